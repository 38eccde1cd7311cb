// Stand-in for XPopup's com.lxj.xpopup.impl.PartShadowPopupView (library not served here).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

/**
 * Full-width popup that drops down from under its anchor (popupInfo.atView), or rises above it when
 * popupPosition is Top; only the part of the screen on that side of the anchor is dimmed.
 */
public class PartShadowPopupView extends BasePopupView {
    private final View shadow;

    public PartShadowPopupView(Context context) {
        super(context);
        shadow = new View(context);
        addView(shadow, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    @Override
    protected int getShadowColor() {
        // The overlay itself stays clear; the shadow view dims the anchor's side only.
        shadow.setBackgroundColor(super.getShadowColor());
        return Color.TRANSPARENT;
    }

    @Override
    protected void placeContent(View frame, int overlayWidth, int overlayHeight) {
        View anchor = popupInfo == null ? null : popupInfo.atView;
        int edge = 0;
        boolean above = popupInfo != null && popupInfo.popupPosition == PopupPosition.Top;
        if (anchor != null && anchor.isAttachedToWindow()) {
            int[] at = locationInOverlay(anchor);
            edge = above ? at[1] : at[1] + anchor.getHeight();
        } else if (above) {
            edge = overlayHeight;
        }
        int h = frame.getMeasuredHeight();
        if (above) {
            shadow.layout(0, 0, overlayWidth, edge);
            frame.layout(0, Math.max(0, edge - h), overlayWidth, edge);
        } else {
            shadow.layout(0, edge, overlayWidth, overlayHeight);
            frame.layout(0, edge, overlayWidth, Math.min(overlayHeight, edge + h));
        }
    }
}

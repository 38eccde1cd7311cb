// Stand-in for XPopup's com.lxj.xpopup.core.AttachPopupView (library not served here).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * Popup placed against its anchor (popupInfo.atView): below it, or above it when popupPosition is
 * Top, left-aligned with it and kept on screen. Without an anchor it shows centred.
 */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent(View frame, int overlayWidth, int overlayHeight) {
        View anchor = popupInfo == null ? null : popupInfo.atView;
        if (anchor == null || !anchor.isAttachedToWindow()) return;
        int[] at = locationInOverlay(anchor);
        int w = frame.getMeasuredWidth();
        int h = frame.getMeasuredHeight();
        int x = Math.max(0, Math.min(at[0], overlayWidth - w));
        int y = popupInfo.popupPosition == PopupPosition.Top
                ? Math.max(0, at[1] - h)
                : Math.min(at[1] + anchor.getHeight(), Math.max(0, overlayHeight - h));
        frame.layout(x, y, x + w, y + h);
    }
}

// Stand-in for XPopup's com.lxj.xpopup.interfaces.OnImageViewerLongPressListener (library not served here).
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/** An image of the viewer was long-pressed. */
public interface OnImageViewerLongPressListener {
    void onLongPressed(BasePopupView popupView, int position);
}

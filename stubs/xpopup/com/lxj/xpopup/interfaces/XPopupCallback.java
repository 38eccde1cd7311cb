// Stand-in for XPopup's com.lxj.xpopup.interfaces.XPopupCallback (library not served here).
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/** Life-cycle events of a popup, in the order they happen. */
public interface XPopupCallback {
    /** The content was inflated and the popup's onCreate() ran. */
    void onCreated(BasePopupView popupView);

    /** The popup is about to be added over the activity. */
    void beforeShow(BasePopupView popupView);

    /** The popup is on screen. */
    void onShow(BasePopupView popupView);

    /** The popup is about to be removed. */
    void beforeDismiss(BasePopupView popupView);

    /** The popup was removed. */
    void onDismiss(BasePopupView popupView);

    /** Back was pressed while the popup showed; true keeps the popup from handling it. */
    boolean onBackPressed(BasePopupView popupView);

    /** A touch landed outside the popup's content. */
    void onClickOutside(BasePopupView popupView);
}

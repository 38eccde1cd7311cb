// Stand-in for XPopup's com.lxj.xpopup.core.PopupInfo (library not served here).
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

/** Options of one popup; XPopup.Builder fills it, or callers set the fields directly. */
public class PopupInfo {
    /** Back press dismisses the popup. */
    public boolean isDismissOnBackPressed = true;
    /** A tap outside the content dismisses the popup. */
    public boolean isDismissOnTouchOutside = true;
    /** List popups dismiss themselves after a row is picked. */
    public boolean autoDismiss = true;
    /** Dims the activity behind the popup with shadowBgColor. */
    public boolean hasShadowBg = true;
    public int shadowBgColor = 0x7F000000;
    /** Drops the inflated content on dismiss, so the next show() inflates and runs onCreate() again. */
    public boolean isDestroyOnDismiss = false;
    /** Drag-to-close of bottom popups and drawers; kept for callers, dragging is not simulated. */
    public boolean enableDrag = true;
    public boolean isDarkTheme = false;
    /** Kept for callers; the overlay lives in the activity window, which resizes for the keyboard. */
    public boolean isMoveUpToKeyboard = true;
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    /** The overlay takes focus, so the back key reaches it. */
    public boolean isRequestFocus = true;
    /** Focuses the first EditText of the content when shown. */
    public boolean autoFocusEditText = true;
    /** Opens the soft keyboard on the focused EditText when shown. */
    public boolean autoOpenSoftInput = false;
    /** Caps on the content size in px; 0 = no cap. */
    public int maxWidth;
    public int maxHeight;
    /** Exact content size in px; 0 = from the layout. */
    public int popupWidth;
    public int popupHeight;
    /** Drawer side (Left/Right) or side of the anchor an attached popup sits on (Top/Bottom). */
    public PopupPosition popupPosition;
    /** Anchor view of attached and part-shadow popups. */
    public View atView;
    public int offsetX;
    public int offsetY;
    public XPopupCallback xPopupCallback;
}

// Stand-in for XPopup's com.lxj.xpopup.enums.PopupPosition (library not served here).
package com.lxj.xpopup.enums;

/** Side a drawer opens from, or where an attached popup sits relative to its anchor. */
public enum PopupPosition {
    Left, Right, Top, Bottom
}

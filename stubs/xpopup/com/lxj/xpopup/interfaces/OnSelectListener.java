// Stand-in for XPopup's com.lxj.xpopup.interfaces.OnSelectListener (library not served here).
package com.lxj.xpopup.interfaces;

/** A row of a list popup was tapped. */
public interface OnSelectListener {
    void onSelect(int position, String text);
}

// Stand-in for XPopup's com.lxj.xpopup.impl.BottomListPopupView (library not served here).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Bottom popup listing strings under an optional title; a tap calls selectListener.onSelect(position,
 * text) and dismisses (popupInfo.autoDismiss). The list is built in code: the custom layout ids of
 * the constructor are kept but not inflated.
 */
public class BottomListPopupView extends BottomPopupView {
    public CharSequence title;
    public String[] data;
    public int[] iconIds;
    public int checkedPosition = -1;
    public OnSelectListener selectListener;
    protected final int bindLayoutId;
    protected final int bindItemLayoutId;

    public BottomListPopupView(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
    }

    public BottomListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public BottomListPopupView setCheckedPosition(int position) {
        this.checkedPosition = position;
        return this;
    }

    public BottomListPopupView setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    @Override
    protected View onCreateContent(ViewGroup frame) {
        return ListRows.build(getContext(), title, data, iconIds, checkedPosition, Gravity.CENTER_HORIZONTAL,
                (position, text) -> {
                    ListRows.notify(selectListener, position, text);
                    if (popupInfo == null || popupInfo.autoDismiss) dismiss();
                });
    }
}

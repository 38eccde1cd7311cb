// Stand-in for XPopup's com.lxj.xpopup.impl.AttachListPopupView (library not served here).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * List of strings attached to an anchor (popupInfo.atView); a tap calls selectListener.onSelect and
 * dismisses (popupInfo.autoDismiss). The list is built in code: the custom layout ids of the
 * constructor are kept but not inflated.
 */
public class AttachListPopupView extends AttachPopupView {
    public String[] data;
    public int[] iconIds;
    public int contentGravity = Gravity.CENTER;
    public OnSelectListener selectListener;
    protected final int bindLayoutId;
    protected final int bindItemLayoutId;

    public AttachListPopupView(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
    }

    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public AttachListPopupView setContentGravity(int gravity) {
        this.contentGravity = gravity;
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    @Override
    protected View onCreateContent(ViewGroup frame) {
        return ListRows.build(getContext(), null, data, iconIds, -1, contentGravity,
                (position, text) -> {
                    ListRows.notify(selectListener, position, text);
                    if (popupInfo == null || popupInfo.autoDismiss) dismiss();
                });
    }
}

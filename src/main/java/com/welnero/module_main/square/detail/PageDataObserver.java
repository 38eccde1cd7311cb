/*
 * Replaces BaoInfoActivity's adapter list with the data list of each emitted PageData, then sets a
 * case-0 BaoInfoItemClickListener on that adapter.
 */
package com.welnero.module_main.square.detail;

import androidx.lifecycle.Observer;

import com.welnero.lib_http.PageData;

public final class PageDataObserver implements Observer {
    public final BaoInfoActivity activity;

    public PageDataObserver(BaoInfoActivity baoInfoActivity) {
        this.activity = baoInfoActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        BaoInfoActivity activity = this.activity;
        PageData data = (PageData) obj;
        activity.getAdapter().setList(data.getDataList());
        // A new listener is created on every emission.
        activity.getAdapter().setOnItemClickListener(new BaoInfoItemClickListener(activity, 0));
    }
}

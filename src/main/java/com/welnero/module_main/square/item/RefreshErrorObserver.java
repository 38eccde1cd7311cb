/*
 * On each emission, whose value is never read, ends both the load-more and refresh states of the
 * fragment's refresh layout, posts a FinishRefresh event on the default EventBus, and sets the
 * result of showEmptyView as adapterV's empty view.
 */
package com.welnero.module_main.square.item;

import androidx.lifecycle.Observer;

import com.welnero.lib_utils.event.FinishRefresh;
import com.welnero.module_main.databinding.FragmentBaoItemDynamicBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

public final class RefreshErrorObserver implements Observer {
    public final BaoDynamicItemFragment fragment;

    public RefreshErrorObserver(BaoDynamicItemFragment baoDynamicItemFragment) {
        this.fragment = baoDynamicItemFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object exception) {
        BaoDynamicItemFragment fragment = this.fragment;
        ((FragmentBaoItemDynamicBinding) fragment.getBinding()).refreshLayout.finishLoadMore();
        ((FragmentBaoItemDynamicBinding) fragment.getBinding()).refreshLayout.finishRefresh();
        EventBus.getDefault().post(new FinishRefresh());
        BaseQuickAdapter adapter = fragment.adapterV;
        adapter.setEmptyView(fragment.showEmptyView());
    }
}

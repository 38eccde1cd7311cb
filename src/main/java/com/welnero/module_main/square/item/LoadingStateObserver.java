/*
 * Passes the loading flag of each emitted UiModel to the fragment's setLoading, reaching the
 * fragment through its BaseFragment type.
 */
package com.welnero.module_main.square.item;

import androidx.lifecycle.Observer;

import com.welnero.lib_common.base.BaseFragment;
import com.welnero.lib_common.base.BaseViewModel;

public final class LoadingStateObserver implements Observer {
    public final BaoDynamicItemFragment fragment;

    public LoadingStateObserver(BaoDynamicItemFragment baoDynamicItemFragment) {
        this.fragment = baoDynamicItemFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object uiModel) {
        BaseFragment fragment = this.fragment;
        // Any emitted value that isn't a UiModel makes this cast throw.
        BaseViewModel.UiModel model = (BaseViewModel.UiModel) uiModel;
        fragment.setLoading(model.getLoading());
    }
}

/*
 * Receives lifecycle Observer updates for VideoDetailActivity and copies each UI model's loading
 * flag into the activity's loading state. pageLoadKind selects a branch, but both branches do the
 * same cast and call, so any value behaves like 0.
 */
package com.welnero.module_shortvideo.detail;

import androidx.lifecycle.Observer;

import com.welnero.lib_common.base.BaseActivity;
import com.welnero.lib_common.base.BaseViewModel;

/**
 * 内容加载对象
 */
public final class LoadingObserver implements Observer {
    public final int pageLoadKind;
    public final VideoDetailActivity activity;

    /**
     * Creates a new LoadingObserver.
     *
     * @param activity     应用上下文对象.
     * @param pageLoadKind 页面加载类型.
     */
    public LoadingObserver(VideoDetailActivity activity, int pageLoadKind) {
        this.pageLoadKind = pageLoadKind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object uiModel) {
        switch (this.pageLoadKind) {
            case 0: {
                BaseActivity activity = this.activity;
                // A value that is not a BaseViewModel.UiModel throws ClassCastException here, and
                // a null value fails at getLoading.
                BaseViewModel.UiModel model = (BaseViewModel.UiModel) uiModel;
                activity.setLoading(model.getLoading());
                return;
            }
            default: {
                BaseActivity activity = this.activity;
                BaseViewModel.UiModel model = (BaseViewModel.UiModel) uiModel;
                activity.setLoading(model.getLoading());
                return;
            }
        }
    }
}

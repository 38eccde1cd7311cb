/*
 * Click handler that opens the search result screen with a bundle built from the captured view,
 * then closes the detail activity; the clicked view argument is ignored.
 */
package com.welnero.module_shortvideo.detail;

import android.view.View;

import com.welnero.lib_common.ExKt;

/**
 * 打开搜索回调
 */
public final class OpenSearchClickListener implements View.OnClickListener {
    public final VideoDetailActivity activity;
    public final View view;

    /**
     * Creates a new OpenSearchClickListener.
     */
    public OpenSearchClickListener(VideoDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View it) {
        ExKt.navigateTo("/video/SearchResultActivity", new SearchDataBundleSetter(this.view));
        this.activity.finish();
    }
}

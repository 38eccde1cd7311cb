/*
 * Handles taps on the speed popup's list items. It marks the tapped position as selected in the
 * adapter, maps that position to a speed multiplier, passes it to the popup's listener when one is
 * set, and then dismisses the popup.
 */
package com.welnero.lib_common.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * 倍速弹窗的条目点击监听。
 */
public final class SpeedPopupClickListener implements OnItemChildClickListener {

    public final SpeedPopupView popup;

    public SpeedPopupClickListener(SpeedPopupView speedPopupView) {
        super();
        popup = speedPopupView;
    }

    /**
     * 条目点击：更新选中项，回调所选倍速并关闭弹窗。
     */
    @Override
    public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
        int margin = SpeedPopupView.MARGIN;
        popup.getAdapter().selectSpeed(i);
        // Position 0 maps to 0.5, 2 to 1.5, 3 to 2.0, and 1 or any other position to 1.0.
        float parseFloat = i != 0 ? i != 2 ? i != 3 ? 1.0f : 2.0f : 1.5f : 0.5f;
        SpeedPopupView.OnSpeedCheckListener onSpeedCheckListener = popup.getOnCheckSpeedClickListener();
        if (onSpeedCheckListener != null) {
            onSpeedCheckListener.onSpeedChecked(parseFloat);
        }
        popup.dismiss();
    }
}

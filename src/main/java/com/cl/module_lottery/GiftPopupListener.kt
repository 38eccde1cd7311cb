package com.cl.module_lottery

import callback.SimpleXPopupCallback
import com.lxj.xpopup.core.BasePopupView

class GiftPopupListener(private val activity: LotteryNewActivity) : SimpleXPopupCallback() {
    override fun onPopupShow(view: BasePopupView?) {
        // Re-enable the buttons once the popup shows, then animate the gift from 0f to 1f.
        activity.mBinding.apply {
            btnStart.isClickable = true
            btnRule.isClickable = true
            btnRecord.isClickable = true
        }
        activity.animateGift(activity.mBinding.imgGift, 0f, 1f)
    }
}

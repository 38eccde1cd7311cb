package com.cl.module_lottery

import callback.SimpleXPopupCallback
import com.lxj.xpopup.core.BasePopupView

class GiftPopupOpenListener(private val activity: LotteryNewActivity) :
    SimpleXPopupCallback() {
    override fun onPopupShow(view: BasePopupView?) {
        // Same steps as GiftPopupListener: buttons become clickable before the gift animates from
        // 0f to 1f.
        activity.mBinding.apply {
            btnStart.isClickable = true
            btnRule.isClickable = true
            btnRecord.isClickable = true
        }
        activity.animateGift(activity.mBinding.imgGift, 0f, 1f)
    }
}

/*
 * When its popup shows, makes the three open buttons clickable again and calls
 * animateGiftScale(0f, 1f) on the activity's gift image.
 */
package com.cl.module_lottery

import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.core.BasePopupView

class GiftPopupListener(private val activity: LotteryNewActivity) : SimpleCallback() {
    override fun onShow(popupView: BasePopupView) {
        activity.mBinding.apply {
            tvOpen1.isClickable = true
            tvOpen2.isClickable = true
            tvOpen3.isClickable = true
        }
        activity.apply { mBinding.imgGift.animateGiftScale(0f, 1f) }
    }
}

/*
 * Serves as the prize list dialog's callback: on show, it makes the three open buttons clickable
 * and runs animateGiftScale(0f, 1f) on the gift image.
 */
package com.cl.module_lottery

import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.core.BasePopupView

class GiftPopupOpenListener(private val activity: LotteryNewActivity) :
    SimpleCallback() {
    override fun onShow(popupView: BasePopupView) {
        activity.mBinding.apply {
            tvOpen1.isClickable = true
            tvOpen2.isClickable = true
            tvOpen3.isClickable = true
        }
        activity.apply { mBinding.imgGift.animateGiftScale(0f, 1f) }
    }
}

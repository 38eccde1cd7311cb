/*
 * Handles the end of the gift animation by choosing a popup for the drawn prizes. If any prize has
 * superFlag 1, the super prizes go to the activity's prize dialog. Otherwise a list dialog is
 * shown, with a callback that re-enables the open buttons.
 */
package com.cl.module_lottery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.lxj.xpopup.core.PopupInfo
import com.welnero.lib_common.entity.OpenPrizeResponse
import com.cl.module_lottery.dialog.LotteryListDialog

class GiftAnimationListener(
    private val prizes: List<OpenPrizeResponse>,
    private val activity: LotteryNewActivity
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        super.onAnimationEnd(animator)

        val superPrize = prizes.filter { it.superFlag == 1 }
        if (superPrize.isNotEmpty()) {
            activity.currentPrizeIndex = 0
            activity.showPrizeDialog(superPrize as MutableList<OpenPrizeResponse>, prizes)
        } else {
            // In this branch no prize has superFlag 1, so this filter only checks that prizes is
            // non-empty; an empty list shows nothing.
            val normalPrizes = prizes.filter { it.superFlag != 1 }
            if (normalPrizes.isNotEmpty()) {
                PopupInfo().apply {
                    isDestroyOnDismiss = true
                    xPopupCallback = GiftPopupOpenListener(activity)
                }.also {
                    LotteryListDialog(activity, prizes).apply {
                        popupInfo = it
                    }.show()
                }
            }
        }
    }
}

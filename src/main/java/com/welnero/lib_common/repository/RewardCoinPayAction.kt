/*
 * Shows a CoinPayDialog with a shadowed background, then switches it to its not-enough-coin state.
 * reward passes an instance as runDelayed's denied argument when tipping fails with code 5100.
 */
package com.welnero.lib_common.repository

import android.content.Context
import com.lxj.xpopup.core.PopupInfo
import com.blankj.utilcode.util.Utils
import com.welnero.lib_common.dialog.CoinPayDialog

class RewardCoinPayAction(private val context: Context): () -> Unit {
    override fun invoke() {
        val coinPayDialog = CoinPayDialog(context)
        Utils.getApp()
        coinPayDialog.popupInfo = PopupInfo().apply { hasShadowBg = true }
        coinPayDialog.show()
        coinPayDialog.showNotEnoughCoin()
    }
}

package com.welnero.lib_common.repository

import android.content.Context
import popup.PopupConfig
import com.blankj.utilcode.util.Utils
import com.welnero.lib_common.dialog.CoinPayDialog

class RewardCoinPayAction(private val context: Context): () -> Unit {
    /**
     * Each call opens a new coin pay dialog with a shadow background.
     */
    override fun invoke() {
        val coinPayDialog = CoinPayDialog(context)
        Utils.getApp()
        coinPayDialog.popupConfig = PopupConfig().apply { hasShadowBg = true }
        coinPayDialog.show()
        // Switched to the not-enough-coin view after show().
        coinPayDialog.showNotEnoughCoin()
    }
}

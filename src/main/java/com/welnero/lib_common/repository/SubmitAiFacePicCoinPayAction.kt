/*
 * Shows a CoinPayDialog with dragging disabled, then switches it to its not-enough-coin state.
 * submitAiFacePic passes an instance to runDelayed when the face-swap submission fails with code
 * 5100.
 */
package com.welnero.lib_common.repository

import android.content.Context
import com.lxj.xpopup.core.PopupInfo
import com.blankj.utilcode.util.Utils
import com.welnero.lib_common.dialog.CoinPayDialog

/*      AI写真金币不足窗口      */
class SubmitAiFacePicCoinPayAction(private val context: Context): () -> Unit {
    override fun invoke() {
        val coinPayDialog = CoinPayDialog(context)
        Utils.getApp()
        coinPayDialog.popupInfo = PopupInfo().apply { enableDrag = false }
        coinPayDialog.show()
        coinPayDialog.showNotEnoughCoin()
    }
}

package com.welnero.module_mine.withdraw

import androidx.lifecycle.Observer
import com.welnero.lib_common.entity.UserWalletResponse

/**
 * Keeps the bound accounts and marks each method "Bound" or "Go to binding"; the submit check reads these labels.
 */
class WalletListObserver(val activity: WithDrawActivity) : Observer<List<UserWalletResponse>> {
    override fun onChanged(value: List<UserWalletResponse>) {
        activity.wallets = value
        value.forEach { wallet ->
            val label = when (wallet.type) {
                "usdt" -> activity.mBinding.tvUsdtRight
                "alipay" -> activity.mBinding.tvAlipayRight
                "wechat" -> activity.mBinding.tvWxRight
                else -> activity.mBinding.tvBankCardRight
            }
            label.text = if (wallet.account.isNullOrEmpty()) "Go to binding" else "Bound"
        }
    }
}

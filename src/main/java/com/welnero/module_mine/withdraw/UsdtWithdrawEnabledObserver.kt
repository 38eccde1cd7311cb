package com.welnero.module_mine.withdraw

import android.view.View
import androidx.lifecycle.Observer

/**
 * Shows the USDT row only while USDT withdrawal is enabled.
 */
class UsdtWithdrawEnabledObserver(val activity: WithDrawActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.mBinding.llUsdt.visibility = if (value) View.VISIBLE else View.GONE
    }
}

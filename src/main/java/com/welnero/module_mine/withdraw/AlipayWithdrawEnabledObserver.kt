package com.welnero.module_mine.withdraw

import android.view.View
import androidx.lifecycle.Observer

/**
 * Shows the Alipay row only while Alipay withdrawal is enabled.
 */
class AlipayWithdrawEnabledObserver(val activity: WithDrawActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.mBinding.llAlipay.visibility = if (value) View.VISIBLE else View.GONE
    }
}

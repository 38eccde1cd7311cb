package com.welnero.module_mine.withdraw

import android.view.View
import androidx.lifecycle.Observer

/**
 * Shows the WeChat row only while WeChat withdrawal is enabled.
 */
class WechatWithdrawEnabledObserver(val activity: WithDrawActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.mBinding.llWx.visibility = if (value) View.VISIBLE else View.GONE
    }
}

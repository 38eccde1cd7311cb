package com.welnero.module_mine.withdraw

import android.view.View
import androidx.lifecycle.Observer

/**
 * Shows the bank card row only while bank withdrawal is enabled.
 */
class BankWithdrawEnabledObserver(val activity: WithDrawActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.mBinding.llBankCard.visibility = if (value) View.VISIBLE else View.GONE
    }
}

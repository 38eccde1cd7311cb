package com.welnero.module_mine.withdraw

import androidx.lifecycle.Observer

/**
 * Keeps the minimum withdrawal amount that the submit check compares with.
 */
class MinimumAmountObserver(val activity: WithDrawActivity) : Observer<String?> {
    override fun onChanged(value: String?) {
        activity.minWithdrawAmount = value ?: ""
    }
}

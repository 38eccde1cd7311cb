package com.welnero.module_mine.withdraw

import androidx.lifecycle.Observer

/**
 * Keeps the USDT amount that the USDT bind dialog shows.
 */
class UsdtMoneyObserver(val activity: WithDrawActivity) : Observer<String?> {
    override fun onChanged(value: String?) {
        activity.usdtPrice = value ?: ""
    }
}

package com.welnero.module_mine.withdraw

import androidx.lifecycle.Observer

/**
 * Keeps the Alipay amount that the Alipay bind dialog shows.
 */
class AlipayMoneyObserver(val activity: WithDrawActivity) : Observer<String?> {
    override fun onChanged(value: String?) {
        activity.alipayPrice = value ?: ""
    }
}

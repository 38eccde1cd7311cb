package com.welnero.module_mine.withdraw

import androidx.lifecycle.Observer

/**
 * Keeps the WeChat amount that the WeChat bind dialog shows.
 */
class WechatMoneyObserver(val activity: WithDrawActivity) : Observer<String?> {
    override fun onChanged(value: String?) {
        activity.wechatPrice = value ?: ""
    }
}

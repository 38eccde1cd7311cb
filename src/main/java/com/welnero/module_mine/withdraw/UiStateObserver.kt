package com.welnero.module_mine.withdraw

import androidx.lifecycle.Observer
import com.welnero.lib_common.base.BaseViewModel

/**
 * Follows the loading state and shows the message that comes with it.
 */
class UiStateObserver(val activity: WithDrawActivity) : Observer<BaseViewModel.UiModel> {
    override fun onChanged(value: BaseViewModel.UiModel) {
        activity.setLoading(value.loading)
        if (value.showMsg.isNotEmpty()) {
            activity.showToast(value.showMsg)
        }
    }
}

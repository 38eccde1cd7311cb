package com.welnero.module_mine.withdraw

import androidx.lifecycle.Observer
import com.welnero.lib_http.APIException

/**
 * Shows the request error as a toast; the screen keeps its state.
 */
class ErrorStateObserver(val activity: WithDrawActivity) : Observer<APIException> {
    override fun onChanged(value: APIException) {
        activity.showToast(value.msg)
    }
}

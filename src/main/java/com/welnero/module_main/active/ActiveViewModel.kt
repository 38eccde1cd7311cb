/*
 * Exposes three LiveData results for the list, detail and join screens, each filled inside launch
 * from a squareRepository call. Each call sets errorState(false) once its request returns, but
 * only the detail load first raises it with errorState(true).
 */
package com.welnero.module_main.active

import androidx.lifecycle.MutableLiveData
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.ActiveResponse
import com.welnero.lib_common.repository.squareRepository

class ActiveViewModel : BaseViewModel() {
    val activeList = MutableLiveData<List<ActiveResponse>>()
    fun getActiveList(pageNum: Int) {
        launch {
            activeList.value = squareRepository.getActiveList(pageNum)
            errorState(false)
        }
    }

    val activeDetail = MutableLiveData<ActiveResponse>()
    fun getActiveForId(id: Int) {
        errorState(true)
        launch {
            activeDetail.value = squareRepository.getActiveForId(id)
            errorState(false)
        }
    }

    val joinResult = MutableLiveData<Boolean>()
    fun joinActive(id: Int) {
        launch {
            squareRepository.joinActive(id)
            // joinResult is only ever set to true, and only once joinActive has returned without
            // throwing.
            joinResult.value = true
            errorState(false)
        }
    }

}

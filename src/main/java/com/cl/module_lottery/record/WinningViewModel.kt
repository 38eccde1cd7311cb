/*
 * Fetches one page of prize records from the repository inside launch and publishes the result
 * through prizeRecords.
 */
package com.cl.module_lottery.record

import androidx.lifecycle.MutableLiveData
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.OpenPrizeResponse
import com.welnero.lib_common.repository.getCommentRepository
import com.welnero.lib_http.PageData

class WinningViewModel :BaseViewModel(){
    val prizeRecords = MutableLiveData<PageData<OpenPrizeResponse>>()
    fun prizeRecord(pageNo:Int) {
        launch {
            prizeRecords.value = getCommentRepository().prizeRecord(pageNo)
            // Reached only if the fetch did not throw, because it follows the call in the same
            // block.
            errorState(false)
        }
    }
}

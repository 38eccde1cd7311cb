/*
 * Holds the pool list for PrizePoolActivity and one pool's prizes for PrizePoolFragment. Each is
 * loaded from the shared repository, with loading flagged on before the request and off after it.
 */
package com.cl.module_lottery.prize

import androidx.lifecycle.MutableLiveData
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.PrizeInfoVO
import com.welnero.lib_common.entity.PrizeResponse
import com.welnero.lib_common.repository.getCommentRepository

class PrizePoolViewModel : BaseViewModel() {

    val prizes = MutableLiveData<List<PrizeResponse>>()

    val prizeInfos = MutableLiveData<List<PrizeInfoVO>>()

    fun prizeList() {
        errorState(loading = true)
        launch {
            prizes.value = getCommentRepository().prizeList()
            // This runs only if the request above returns; a thrown call skips clearing the
            // loading flag here.
            errorState(loading = false)
        }
    }

    fun getPrizeInfoByCode(code: String) {
        errorState(loading = true)
        launch {
            prizeInfos.value = getCommentRepository().getPrizeInfoByCode(code)
            errorState(loading = false)
        }
    }
}

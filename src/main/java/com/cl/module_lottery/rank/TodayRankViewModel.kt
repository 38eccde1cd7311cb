package com.cl.module_lottery.rank

import androidx.lifecycle.MutableLiveData
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.OpenPrizeResponse
import com.welnero.lib_common.repository.getCommentRepository

internal class TodayRankViewModel : BaseViewModel() {
    val prizeList = MutableLiveData<List<OpenPrizeResponse>>()

    fun prizeRank(prizeType: Int) {
        launch {
            // Each result replaces the whole list. errorState(false) runs only after prizeRank returns
            // without throwing.
            prizeList.value = getCommentRepository().prizeRank(prizeType)
            errorState(false)
        }
    }
}

/*
 * Holds the lottery screen's LiveData and fills it from the common repository: the prize list,
 * paged prize notices, draw results and a flag for a draw refused with code 5100.
 */
package com.cl.module_lottery

import androidx.lifecycle.MutableLiveData
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.OpenPrizeResponse
import com.welnero.lib_common.entity.PrizeResponse
import com.welnero.lib_common.repository.getCommentRepository
import com.welnero.lib_http.PageData

class LotteryViewModel : BaseViewModel() {

    //奖品列表
    val prizeList = MutableLiveData<List<PrizeResponse>>()
    //奖品通知列表
    val prizeNotice = MutableLiveData<PageData<OpenPrizeResponse>>()
    //抽奖结果
    val openResult = MutableLiveData<List<OpenPrizeResponse>>()
    //抽奖接口返回5100时置为true
    val limitReached = MutableLiveData<Boolean>()


    /**
     * Draws times prizes for id; loading is turned on before the request and turned off in
     * finallyBlock whether the request succeeds or fails.
     */
    fun open(id: String, times: Int) {
        errorState(loading = true)
        launchOnUITryCatch(
            tryBlock = {
                openResult.value = getCommentRepository().openPrize(id, times)
            },
            catchBlock = {
                if (it.code == 5100) {
                    // Only error code 5100 sets this flag; other failures leave openResult and
                    // limitReached unchanged.
                    limitReached.value = true
                }
            },
            finallyBlock = {
                errorState(loading = false)
            },
            handleCancellationExceptionManually = true
        )
    }

    /**
     * 奖品列表
     */
    fun prizeList() {
        launchOnUI {
            prizeList.value = getCommentRepository().prizeList()
            errorState(loading = false)
        }
    }

    /**
     * 动态通知列表
     */
    fun prizeNotice() {
        launchOnUI {
            prizeNotice.value = getCommentRepository().prizeNotice()
        }
    }
}

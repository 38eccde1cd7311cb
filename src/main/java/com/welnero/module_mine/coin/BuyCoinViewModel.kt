/*
 * Backs the coin-purchase screen with LiveData. Each public method runs one mineRepository call
 * inside launchOnUITryCatch and stores the result in its matching field, which observers read.
 * Only testPost passes an error handler, and that handler puts the failure message into
 * errorMessage.
 */
package com.welnero.module_mine.coin

import androidx.lifecycle.MutableLiveData
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.BuyCoinResponse
import com.welnero.lib_common.entity.IUserInfo
import com.welnero.lib_common.entity.PayTypeResponse
import com.welnero.lib_common.entity.TestPostRequest
import com.welnero.lib_common.entity.TestPostResponse
import com.welnero.lib_common.repository.mineRepository

class BuyCoinViewModel : BaseViewModel() {
    //支付方式列表
    val payTypes = MutableLiveData<List<PayTypeResponse>>()
    //用户个人信息
    val userInfo = MutableLiveData<IUserInfo>()
    //充值列表
    val payList = MutableLiveData<List<BuyCoinResponse>>()

    /**
     * Holds the latest sharkPost response stored by testPost.
     */
    val testPostResult = MutableLiveData<TestPostResponse>()

    val errorMessage = MutableLiveData<String>()

    fun getPayList() {
        launchOnUITryCatch({
            val result = mineRepository.getPayList()
            // The value is assigned directly rather than posted, and LiveData accepts setValue
            // only on the main thread.
            payList.value= result
            errorState()
        })
    }

    fun getPayType() {
        launchOnUITryCatch({
            val result = mineRepository.getPayType()
            payTypes.value = result
        })
    }

    /**
     * 提交请求，成功结果放入testPostResult，失败时错误消息放入errorMessage
     * @param request TestPostRequest
     */
    fun testPost(request: TestPostRequest) {
        // Both the success and the failure path end with errorState, so it runs whichever way the
        // request finishes.
        launchOnUITryCatch({
            val result=mineRepository.sharkPost(request)
            testPostResult.value=result
            errorState()
        }, {
            //把错误消息放入errorMessage中
            errorMessage.value = it.msg
            errorState()
        })
    }

    fun userWallet() {
        launchOnUITryCatch({
            val result = mineRepository.getMyUserInfo()
            userInfo.value = result
        })
    }


}

/*
 * Fetches one dynamic item by id and a recommended list, and sends like and follow requests,
 * posting each result to its own LiveData. Both loads call errorState(true) before the request and
 * errorState(false) on success and on failure.
 */
package com.welnero.module_main.square.detail

import androidx.lifecycle.MutableLiveData
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.repository.commentRepository
import com.welnero.lib_common.repository.squareRepository
import com.welnero.lib_http.PageData
import kotlinx.coroutines.launch

class DynamicInfoViewModel:BaseViewModel() {
    var likeResult = MutableLiveData<Boolean>()
    var attentionResult = MutableLiveData<Boolean>()
    var dynamicInfo = MutableLiveData<ShortVideoItem>()
    var loadError = MutableLiveData<Boolean>()

    var recommendList = MutableLiveData<PageData<ShortVideoItem>>()

    fun getDynamicForId(id:String){
        // This is set before the coroutine starts.
        errorState(true)
        launchOnUITryCatch({
            dynamicInfo.value = squareRepository.getDynamicForId(id)
            errorState(false)
        },{
            // Only this load sets loadError; a failed recommendation load only clears the state.
            loadError.value = true
            errorState(false)
        })
    }

    fun postAttention(userId: String) {
        launch {
            attentionResult.value = commentRepository.postAttention(userId)
        }
    }

    fun putDynamicLike(id: String) {
        launch {
            likeResult.value = squareRepository.putDynamicLike(id)
        }
    }

    fun recommendDynamicList(){
        launchOnUITryCatch({
            errorState(true)
            // The query is fixed: category "3", six items, recommend order, and no page index is
            // passed here.
            recommendList.value = squareRepository.postDynamicList(categoryId = "3", pageSize = 6, orderType = "RECOMMEND")
            errorState(false)
        },{
            errorState(false)
        })
    }
}

/*
 * Holds the LiveData behind a dynamic feed screen: the user strip, the follow result and a paged
 * list of short videos. Each method runs the inherited launch, awaits one repository call and
 * assigns the result to the matching LiveData.
 */
package com.welnero.module_main.square.item

import androidx.lifecycle.MutableLiveData

import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.IUserInfo
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.repository.commentRepository
import com.welnero.lib_common.repository.squareRepository
import com.welnero.lib_common.repository.videoRepository
import com.welnero.lib_http.PageData

/**
 * 动态列表
 */
class DynamicViewModel:BaseViewModel() {

    /**
     * Both search and postDynamicList write here, so a page from either replaces the previous one
     * and observers cannot tell which query produced it.
     */
    val videoPageData = MutableLiveData<PageData<ShortVideoItem>>()

    //获取动态用户列表
    val dynamicUserList = MutableLiveData<List<IUserInfo>?>()

    fun getDynamicUser() {
        launch {
            dynamicUserList.value =
                squareRepository.getDynamicUser()
        }
    }

    //关注或者取消关注
    val attentionResult = MutableLiveData<Boolean>()

    fun postAttention(userId: String?) {
        launch {
            // A null userId is sent as an empty string rather than being skipped.
            attentionResult.value =
                commentRepository.postAttention(userId.orEmpty())
        }
    }

    fun search(pageNo: Int, searchKey: String) {
        launch {
            // The third argument is fixed at 3 for every search made here.
            videoPageData.value =
                videoRepository.search(pageNo, searchKey, 3)
            // This runs only if the repository call returned without throwing, because it follows
            // the assignment.
            errorState(false)
        }
    }

    //获取动态列表
    fun postDynamicList(
        categoryId: String? = null,       //	String	否	分类
        mediaType: Int? = null,           //	Number	否	影片类型
        pageNo: Int = 1,
        pageSize: Int = 10,
        payType: Int? = null,             //payType	Number	否	付费类型
        searchType: String? = null,       //搜索类型
        orderType: String? = null,        //排序类型
        userId: String? = null,           //	String	否	发布用户
        publishStatus: Int = 1            //	Number	否	影片状态
    ) {
        launch {
            // With the defaults, this sends pageNo 1, pageSize 10, publishStatus 1 and null for
            // every optional filter.
            videoPageData.value =
                squareRepository.postDynamicList(
                    categoryId,
                    mediaType,
                    pageNo,
                    pageSize,
                    payType,
                    searchType,
                    orderType,
                    userId,
                    publishStatus
                )
            errorState(false)
        }
    }

}

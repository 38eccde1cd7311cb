/*
 * Loads one page of short-video search results for a keyword in a coroutine and publishes it
 * through videoPages for observers to render.
 */
package com.welnero.module_shortvideo.short_video

import androidx.lifecycle.MutableLiveData
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.repository.videoRepository
import com.welnero.lib_http.PageData

class ShortVideoViewModel : BaseViewModel() {
    var videoPages = MutableLiveData<PageData<ShortVideoItem>>()

    fun getShortVideo(pageNo: Int, searchKey: String) {
        launch {
            videoPages.value = videoRepository.searchShortVideo(pageNo, keyword = searchKey)
        }
    }
}

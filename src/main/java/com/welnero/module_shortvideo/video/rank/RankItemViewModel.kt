/*
 * Fetches one page of short videos from the square repository, ordered by type, and publishes it
 * through videoData.
 */
package com.welnero.module_shortvideo.video.rank

import androidx.lifecycle.MutableLiveData
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.repository.squareRepository
import com.welnero.lib_http.PageData

 class RankItemViewModel: BaseViewModel() {
     var videoData = MutableLiveData<PageData<ShortVideoItem>>()

     fun getVideo(
         pageNo:Int,
         type:Int,
     ) {
         launch {
             // Type 0 requests SORT_VIEW ordering, and any other type requests SORT_FAVOR.
             videoData.value = squareRepository.postDynamicList(pageNo = pageNo, orderType = if(type == 0)"SORT_VIEW" else "SORT_FAVOR")
             showLoading(false)
         }
     }
}

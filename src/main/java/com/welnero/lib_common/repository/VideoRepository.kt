/*
 * Wraps ApiHolder.videoApi, plus one ApiHolder.commentApi call, for video lists, search, labels,
 * banners, play statistics and purchases. Most methods build a request entity, call the API and
 * return unwrap()'s result, so failures reach the caller. Several page sizes come from the SPUtils
 * keys "inADNub" and "shortVideoLength", with 10 as the default. The two purchase methods handle
 * APIException themselves. On success they show a toast and call mineRepository.getMyUserInfo();
 * code 5100 opens a CoinPayDialog through runDelayed; any other code shows the error message. No
 * state is kept between calls.
 */
package com.welnero.lib_common.repository

import android.content.Context
import api.ApiHolder
import com.lxj.xpopup.core.PopupInfo
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.welnero.lib_common.dialog.CoinPayDialog
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.entity.BannerRequest
import com.welnero.lib_common.entity.DatasDictionaryRequest
import com.welnero.lib_common.entity.LabelResponse
import com.welnero.lib_common.entity.PageListRequest
import com.welnero.lib_common.entity.PopularLabelResponse
import com.welnero.lib_common.entity.PostVideoLikeRequest
import com.welnero.lib_common.entity.RandomRequest
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.entity.ShortVideoRequest
import com.welnero.lib_common.entity.StreamRequest
import com.welnero.lib_common.entity.TopicRequest
import com.welnero.lib_common.entity.UpdateUserLabelRequet
import com.welnero.lib_common.entity.VideoHistoryRequest
import com.welnero.lib_common.entity.VideoRequest
import com.welnero.lib_common.runDelayed
import com.welnero.lib_http.APIException
import com.welnero.lib_http.PageData
import kotlinx.coroutines.unwrap

class VideoRepository {

    /**
     * Always requests special area 0.
     */
    suspend fun specialArea()  = ApiHolder.videoApi.getSpecialArea(0).unwrap()

    //获取置顶标签
    suspend fun getDynamicLabels(): List<LabelResponse> {
        // Fetches the full label list and keeps only entries whose top equals 2;
        // getRecommendDynamicLabels below returns the same list unfiltered.
        val result = ApiHolder.videoApi.getDynamicLabels().unwrap()
        return result.filter {
            it.top == 2
        } as MutableList<LabelResponse>
    }

    suspend fun getRecommendDynamicLabels(): List<LabelResponse> {
        return ApiHolder.videoApi.getDynamicLabels().unwrap() as MutableList<LabelResponse>
    }


    //热门推荐
    suspend fun getHotVideo(): PageData<ShortVideoItem> {
        // PageListRequest takes page number and page size as strings, so this asks for page "0"
        // with size "0"; getNewVideo sends the same request.
        return ApiHolder.videoApi.getHotVideo(PageListRequest("0", "0")).unwrap()
    }

    //新的视频
    suspend fun getNewVideo(): PageData<ShortVideoItem> {
        return ApiHolder.videoApi.getNewVideo(PageListRequest("0", "0")).unwrap()
    }

    //猜你喜欢
    suspend fun getRandomLongVideo(): PageData<ShortVideoItem> {
        // Fixed request with vid 0, size 0 and mediaType 1, unlike getRandomVideo, which uses
        // mediaType 2 and a page size stored in SPUtils.
        return ApiHolder.videoApi.getRandomVideo(RandomRequest(0, 0, mediaType = 1)).unwrap()
    }

    //猜你喜欢
    suspend fun getRandomVideo(vid: Int, labelId: String): PageData<ShortVideoItem> {
        //sp 获取短视频数量
        val size = SPUtils.getInstance().getInt("shortVideoLength", 10)
        // The size comes from "shortVideoLength", or 10 if unset, and labelId is sent as
        // categoryId.
        return ApiHolder.videoApi.getRandomVideo(RandomRequest(vid, size, mediaType = 2, categoryId = labelId))
            .unwrap()
    }

    suspend fun search(page: Int, key: String, type: Int): PageData<ShortVideoItem> {
        // Picks the page size by type: 1 reads "inADNub", 2 reads "shortVideoLength", and anything
        // else uses 10. For example, type 3 on page 2 sends pageSize 10.
        val size = when (type) {
            1 -> SPUtils.getInstance().getInt("inADNub", 10)
            2 -> SPUtils.getInstance().getInt("shortVideoLength", 10)
            else -> 10
        }
        return ApiHolder.videoApi.searchVideo(
            ShortVideoRequest(
                key,
                mediaType = type,
                pageNo = page,
                pageSize = size
            )
        ).unwrap()
    }

    suspend fun updateUserLabel(keys: ArrayList<String>): Boolean {
        // The response body is discarded; true is returned only when unwrap() does not throw, and
        // a failure propagates as an exception.
        ApiHolder.videoApi.updateUserLabel(UpdateUserLabelRequet(keys)).unwrap()
        return true
    }

    suspend fun getVideoDetail(id: String, type: Int) =
        ApiHolder.videoApi.getVideoDetail(VideoRequest(mediaId = id, mediaType = type)).unwrap()

    suspend fun getPopularLabel(page: Int): PopularLabelResponse {
        // The page size is fixed at "10" and the third argument is an empty string.
        return ApiHolder.videoApi.getPopularLabel(PageListRequest(page.toString(), "10", "")).unwrap()
    }

    /**
     * Sends an empty MineRepository.EmptyRequest as the body.
     */
    suspend fun getVideoLabels() = ApiHolder.videoApi.getVideoLabels(MineRepository.EmptyRequest()).unwrap()

    suspend fun postCountryList() = ApiHolder.videoApi.postCountryList().unwrap()

    /**
     * Passes null, whereas getDatasDictionary sends a list of group names.
     */
    suspend fun getDataDictionary() = ApiHolder.videoApi.getDataDictionary(null).unwrap()

    //产品点击次数
    suspend fun productClick(id: String) {
        ApiHolder.videoApi.productClick(id).unwrap()
    }


    suspend fun getBanner(position: String, type: Int = 1, positionId: Int? = null): List<BannerBean> {
        return ApiHolder.videoApi.getBanner(BannerRequest(bannerLocation = position, onePicture = type, videoType = positionId))
            .unwrap()
    }

    /**
     * A null position becomes "", with the defaults type 1 and positionId null.
     */
    suspend fun getBannerList(position: String?) = getBanner(position ?: "")

    suspend fun putSumVideoPlay(vid: String, type: Int) {
        ApiHolder.videoApi.putVideoPlay(VideoRequest(mediaId = vid, mediaType = type)).unwrap()
    }

    //有效观看时长
    suspend fun recordEffectiveViewTime(vid: String?, progress: Int, max: Int) {
        // vid may be null and is forwarded unchanged along with progress and max.
        ApiHolder.videoApi.recordEffectiveViewTime(vid, progress, max).unwrap()
    }

    //设置播放权限
    suspend fun setPlayOf(vid: String, degree: Int) {
        ApiHolder.videoApi.setPlayOf(vid, degree).unwrap()
    }

    suspend fun postVideoLike(page: Int, vid: Int): PageData<ShortVideoItem> {
        val size = SPUtils.getInstance().getInt("inADNub", 10)
        // Uses commentApi rather than videoApi, with vid wrapped in PostVideoLikeRequest.
        return ApiHolder.commentApi.getVideoLikes(
            PageListRequest(
                pageNo = page.toString(),
                pageSize = size.toString(),
                param = PostVideoLikeRequest(vid)
            )
        ).unwrap()
    }

    suspend fun getPayVideo(page: Int, sort: Int): PageData<ShortVideoItem> {
        val size = SPUtils.getInstance().getInt("inADNub", 10)
        // getPayVideo and getHistoryVideo call the same endpoint and differ only in
        // VideoHistoryRequest's first value, 0 here and 1 there.
        return ApiHolder.videoApi.getVideoHistory(
            PageListRequest(page.toString(), size.toString(), VideoHistoryRequest(0, sort)),
        ).unwrap()
    }

    //视频付款
    suspend fun buyVideo(id: String, type: Int, context: Context) {
        // Only unwrap() and the steps after it are inside the try, so an exception from the
        // buyVideo call itself reaches the caller.
        val resp = ApiHolder.videoApi.buyVideo(VideoRequest(id, type))
        try {
            resp.unwrap()
            ToastUtils.showShort("Purchase successful")
            // If this throws an APIException, the same catch handles it.
            mineRepository.getMyUserInfo()

        } catch (e: APIException) {
            if (e.code == 5100) {
                // The dialog is built and shown inside runDelayed rather than immediately.
                runDelayed {
                    CoinPayDialog(context).apply {
                        Utils.getApp()
                        popupInfo = PopupInfo().apply {
                            // buyStream sets isDismissOnTouchOutside to false here instead.
                            isDestroyOnDismiss = true
                        }
                        show()
                        // Called after show(), on the shown dialog.
                        showNotEnoughCoin()
                    }
                }
            } else {
                // The method returns normally in every handled case, so callers cannot tell
                // success from failure.
                ToastUtils.showShort(e.msg)
            }
        }
    }


    suspend fun getHistoryVideo(page: Int, sort: Int): PageData<ShortVideoItem> {
        val size = SPUtils.getInstance().getInt("inADNub", 10)
        return ApiHolder.videoApi.getVideoHistory(
            PageListRequest(page.toString(), size.toString(), param = VideoHistoryRequest(1, sort))
        ).unwrap()
    }

    suspend fun searchShortVideo(page: Int, keyword: String): PageData<ShortVideoItem> {
      // Delegates with type 2, so the page size comes from "shortVideoLength".
      return  search(page, keyword,2)
    }

    /**
     * Returns true after success and false after any handled APIException; tipForm is passed
     * through in StreamRequest.
     */
    suspend fun buyStream(id: String, type: Int, context: Context,tipForm : String? = null): Boolean {
        val resp = ApiHolder.videoApi.buyStream(StreamRequest(id, type,tipForm))
        try {
            resp.unwrap()
            // Type 1 shows a purchase message; any other type shows a tip message.
            if (type==1) {
                ToastUtils.showShort("Purchase successful")
            }else{
                ToastUtils.showShort("Tip successfully")
            }
            mineRepository.getMyUserInfo()
            return true
        } catch (e: APIException) {
            if (e.code == 5100) {
                runDelayed {
                    CoinPayDialog(context).apply {
                        Utils.getApp()
                        popupInfo = PopupInfo().apply {
                            isDismissOnTouchOutside = false
                        }
                        show()
                        showNotEnoughCoin()
                    }
                }
            } else {
                ToastUtils.showShort(e.msg)
            }
        }
        // Reached only through the catch branch.
        return false
    }
    /**
     * Wraps the id in a TopicRequest.
     */
    suspend fun getRecommendList(id:String) = ApiHolder.videoApi.getRecommendList(TopicRequest(id)).unwrap()

    //获取所有筛选条件
    suspend fun getScreenData() = ApiHolder.videoApi.getScreenData().unwrap()

    //数据字典
    suspend fun getDatasDictionary(dictionaryGroupNameList: List<String>) =
        ApiHolder.videoApi.getDatasDictionary(DatasDictionaryRequest(dictionaryGroupNameList)).unwrap()

}

/*
 * Loads short-video lists, details, banners and labels through the square, video and mine
 * repositories, and publishes each result into a MutableLiveData field for the UI to observe. Each
 * public method starts one request inside launch (or launchOnUITryCatch) and assigns the response
 * when it completes. Every method that writes videoList shares that one field, so whichever
 * request completes last decides what observers see. Page sizes for the list queries come from the
 * SPUtils key shortVideoLength and fall back to 10. Most methods only hide the loading indicator
 * with showLoading(false); only buyVideo and getDynamicForId also turn it on.
 */
package com.welnero.module_shortvideo.search

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.entity.LabelResponse
import com.welnero.lib_common.entity.MediaLabelResponse
import com.welnero.lib_common.entity.PopularLabelResponse
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.repository.getMineRepository
import com.welnero.lib_common.repository.getSquareRepository
import com.welnero.lib_common.repository.getVideoRepository
import com.welnero.lib_http.PageData

/**
 * Fields declared var can be reassigned, which would leave existing observers attached to the old
 * LiveData instance, so updates should always go through .value.
 */
class SearchViewModel : BaseViewModel() {

    /**
     * 精选标签
     */
    val carefullyLabels = MutableLiveData<List<String>>()

    /**
     * 推荐视频列表
     */
    var recommendDynamicList = MutableLiveData<List<ShortVideoItem>>()

    /**
     * 轮播图
     */
    val banners = MutableLiveData<List<BannerBean>>()

    /**
     * 推荐视频列表
     */
    val recommendVideos = MutableLiveData<List<ShortVideoItem>>()

    /**
     * 根据id获取的视频
     */
    var dynamicForId = MutableLiveData<ShortVideoItem>()

    /**
     * 根据id获取视频失败
     */
    var loadFailed = MutableLiveData<Boolean>()

    /**
     * 最火标签
     */
    val popularLabel = MutableLiveData<PopularLabelResponse>()

    /**
     * 标签列表
     */
    val videoLabels = MutableLiveData<List<LabelResponse>>()

    /**
     * 视频列表
     */
    var videoList = MutableLiveData<PageData<ShortVideoItem>>()

    /**
     * 标签列表
     */
    val mediaLabels = MutableLiveData<List<MediaLabelResponse>>()

    /**
     * 播放权限已设置
     */
    val playSet = MutableLiveData<Boolean>()

    /**
     * 短视频详情
     */
    val videoDetail = MutableLiveData<ShortVideoItem>()

    /**
     * 获取视频列表
     * @param type Int 类型
     */
    fun getVideoList(
        pageNo: Int,
        categoryId: String? = null,
        type: Int = 2,
        chargeType: Int? = null,
        orderType: String? = null,
        searchType: String? = null
    ) {
        // Read once per call and outside the coroutine, so a changed shortVideoLength preference
        // applies from the next page request onward; with nothing stored, each page asks for 10
        // items.
        val maxResults = SPUtils.getInstance().getInt("shortVideoLength", 10)

        launch {
            // Arguments are passed by position, so their order must follow postDynamicList's
            // parameter list whenever either signature changes.
            videoList.value = getSquareRepository().postDynamicList(
                categoryId, type, pageNo, maxResults, chargeType, searchType, orderType
            )
            showLoading(false)
        }
    }

    /**
     * 获取历史记录
     * @param pageNo Int 页码
     */
    fun getHistoryVideo(pageNo: Int) {
        launch {
            val pageSize = SPUtils.getInstance().getInt("shortVideoLength", 10)
            // History, favourites and purchases use the same query and differ only in searchType,
            // so all three write into the same videoList.
            videoList.value =
                getSquareRepository().postDynamicList(type = 2, pageNo = pageNo, pageSize = pageSize, searchType = "USER_VIEW_RECORD")
            showLoading(false)
        }
    }

    /**
     * 获取收藏记录
     * @param pageNo Int 页码
     */
    fun getMyLikeVideo(pageNo: Int) {
        launch {
            val pageSize = SPUtils.getInstance().getInt("shortVideoLength", 10)
            videoList.value =
                getSquareRepository().postDynamicList(type = 2, pageNo = pageNo, pageSize = pageSize, searchType = "USER_FAVOR_RECORD")
            showLoading(false)
        }
    }

    /**
     * 获取支付记录
     * @param pageNo Int 页码
     */
    fun getMyPay(pageNo: Int) {
        launch {
            val pageSize = SPUtils.getInstance().getInt("shortVideoLength", 10)
            videoList.value =
                getSquareRepository().postDynamicList(type = 2, pageNo = pageNo, pageSize = pageSize, searchType = "USER_BUY_RECORD")
            showLoading(false)
        }
    }


    /**
     * 获取随机视频
     * @param pageNo Int 页码
     */
    fun getRandomVideo(pageNo: Int, areaId: String) {
        launch {
            // The page size is left to the repository here rather than taken from
            // shortVideoLength.
            videoList.value = getVideoRepository().getRandomVideo(pageNo, areaId)
            showLoading(false)
        }
    }

    /**
     * 购买视频
     * @param type Int 类型
     */
    fun buyVideo(id: String, type: Int, context: Context) {
        showLoading(true)
        launch {
            // The detail is fetched again after the purchase call returns, so the updated item
            // reaches the UI through videoDetail rather than through a value returned here.
            getVideoRepository().buyVideo(id, type, context)
            //购买成功后立即更新
            getVideoDetail(id)
            showLoading(false)
        }
    }


    /**
     * 短视频模糊搜索
     * @param searchKey String
     */
    fun getShortSearchVideo(pageNo: Int, searchKey: String) {
        launch {
            // getSearchShortVideo makes the same repository call, but this method never calls
            // showLoading(false).
            videoList.value =
                getVideoRepository().searchShortVideo(pageNo, searchKey)

        }
    }

    /**
     * 获取轮播图
     */
    fun getBanner(id: String) {
        launch {
            banners.value = getVideoRepository().getBanner(id)
        }
    }

    /**
     * 累计视频播放次数
     */
    fun putSumVideoPlay(videoId: String) {
        launch {
            getVideoRepository().putSumVideoPlay(videoId, 2)
        }
    }

    /**
     * 获取视频列表
     * @param searchKey String
     */
    fun getShortVideo(pageNo: Int, searchKey: String) {
        // Like getShortSearchVideo, this leaves the loading state untouched once the results
        // arrive.
        launch {
            val pageSize = SPUtils.getInstance().getInt("shortVideoLength", 10)
            // The search key goes in as searchItem rather than searchType, and results are
            // ordered by "SORT_NEW".
            videoList.value = getSquareRepository().postDynamicList(
                searchItem = listOf(searchKey),
                type = 2,
                pageNo = pageNo,
                pageSize = pageSize,
                orderType = "SORT_NEW"
            )
        }
    }


    /**
     * 根据id获取视频
     */
    fun getDynamicForId(id: String) {
        showLoading(true)
        // The first block publishes the item, and the second block sets loadFailed instead; both
        // turn the loading indicator off, so it is not left showing on either path.
        launchOnUITryCatch({
            dynamicForId.value = getSquareRepository().getDynamicForId(id)
            showLoading(false)
        }, {
            loadFailed.value = true
            showLoading(false)
        }
        )

    }


    /**
     * 短视频详情
     */
    fun getVideoDetail(videoId: String) {
        launch {
            // Also called from buyVideo after a purchase, so observers of videoDetail get both
            // explicit loads and post-purchase refreshes.
            videoDetail.value = getVideoRepository().getVideoDetail(videoId, 2)
        }
    }

    /**
     * 获取精选标签
     */
    fun getCarefullyLabel() {
        launch {
            // Only each label's tagName is kept, so an empty label list publishes an empty list.
            carefullyLabels.value =
                getVideoRepository().getRecommendDynamicLabels().map { it.tagName }
        }
    }

    /**
     * 获取最火标签
     */
    fun getPopularLabel() {
        launch {
            popularLabel.value = getVideoRepository().getPopularLabel(1)
        }
    }

    /**
     * 列表获取推荐数据
     */
    fun getRecommendVideo() {
        launch {
            // Only the dataList of the single page fetched with postDynamicList's default paging
            // is kept; recommendDynamicList runs the same query with type 3 and writes into a
            // separate field.
            recommendVideos.value = getSquareRepository().postDynamicList(
                type = 1, searchType = "RECOMMEND"
            ).dataList
            showLoading(false)
        }
    }

    /**
     * 推荐模块
     */
    fun recommendDynamicList() {
        launch {
            recommendDynamicList.value = getSquareRepository().postDynamicList(
                searchType = "RECOMMEND", type = 3
            ).dataList
            showLoading(false)
        }
    }

    /**
     * 短视频搜索
     */
    fun getSearchShortVideo(pageNo: Int, searchKey: String) {
        launch {
            videoList.value = getVideoRepository().searchShortVideo(pageNo, searchKey)
            showLoading(false)
        }
    }

    /**
     * 短视频标签
     */
    fun getVideoLabelsTitles() {
        launch {
            videoLabels.value = getVideoRepository().getVideoLabels()
        }
    }


    /**
     * 根据父id获取媒体标签
     */
    fun mediaListAllByParentId(parent: String) {
        launch {
            // Each result replaces mediaLabels as a whole, so labels loaded earlier for a
            // different parent are not merged in.
            mediaLabels.value = getMineRepository().mediaListAllByParentId(3, parent)
            showLoading(false)
        }
    }

    /**
     * 设置播放权限
     */
    fun setPlayOf(videoId: String, degree: Int) {
        launch {
            getVideoRepository().setPlayOf(videoId, degree)
            //更新
            playSet.value = true
        }
    }

}

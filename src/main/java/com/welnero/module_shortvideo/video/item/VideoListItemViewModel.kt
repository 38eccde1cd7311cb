/*
 * Fetches short video lists, banners, video details, recommendations and labels from the video,
 * square and mine repositories, and publishes each result into a MutableLiveData field that
 * screens observe. Each loader runs its repository call inside launch and then assigns the result
 * to a field. Several loaders write the same field, so listPage and bottomBanners hold whichever
 * call finished last. Some methods turn the loading state on themselves, while others only turn it
 * off and leave turning it on to the caller.
 */
package com.welnero.module_shortvideo.video.item

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.AllScreenResponse
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.entity.MediaLabelResponse
import com.welnero.lib_common.entity.RecommendListResponse
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.repository.getMineRepository
import com.welnero.lib_common.repository.getSquareRepository
import com.welnero.lib_common.repository.getVideoRepository
import com.welnero.lib_http.PageData
import kotlinx.coroutines.GlobalState

class VideoListItemViewModel : BaseViewModel() {

    val screenList = MutableLiveData<List<AllScreenResponse>>()
    val videoPage = MutableLiveData<PageData<ShortVideoItem>>()
    val bannerDetail = MutableLiveData<List<BannerBean>>()
    val banners = MutableLiveData<List<BannerBean>>()
    val bannerTop = MutableLiveData<List<BannerBean>>()
    val bottomBanners = MutableLiveData<List<BannerBean>>()
    /**
     * Declared var, so it can be reassigned; observers attached to the earlier instance would then
     * stop getting updates.
     */
    var listPage = MutableLiveData<PageData<ShortVideoItem>>()
    val videoDetail = MutableLiveData<ShortVideoItem>()
    val recommendList = MutableLiveData<List<RecommendListResponse>>()
    val carefullyLabels = MutableLiveData<List<MediaLabelResponse>>()


    fun loadScreenData() {
        showLoading(true)
        launch {
            screenList.value = getVideoRepository().getScreenData()
            showLoading(false)
        }
    }

    /**
     *  短视频列表
     */
    fun loadVideoList(
        page: Int,
        labels: String? = null,
        type: Int = 1,
        payStatus: Int? = null,
        orderType: String? = null,// 排序方式
        searchType: String? = null,// 搜索类型
    ) {
        // Page size comes from the stored "inADNub" value and falls back to 10 when that key was
        // never saved.
        val pageSize = SPUtils.getInstance().getInt("inADNub", 10)
        launch {
            // The arguments are passed by position, so their order must match getSquareVideoList's
            // parameters; searchType is passed before orderType, the reverse of this method's own
            // parameter order.
            listPage.value = getSquareRepository().getSquareVideoList(
                labels,
                type,
                page,
                pageSize,
                payStatus,
                searchType,
                orderType
            )
            showLoading(false)
        }
    }


    /**
     * 播放视频接⼝
     */
    fun recordVideoPlay(id: String) {
        launch {
            // Each call reports one play, passing a count of 1 for the given id.
            getVideoRepository().putSumVideoPlay(id, 1)
        }
    }

    /**
     * 搜索接⼝
     */
    fun search(page: Int, condition: String, type: Int) {
        launch {
            listPage.value = getVideoRepository().search(page, condition, type)
            showLoading(false)
        }
    }

    /**
     * 广告位
     */
    fun loadBanner(position: String?) {
        launch {
            // Unlike loadBannerTop and loadVideoBottomBanner, the position is chosen by the
            // caller, and null is passed through unchanged.
            banners.value = getVideoRepository().getBannerList(position)
        }
    }

    /**
     * 轮播图
     */
    fun loadBannerTop() {
        launch {
            bannerTop.value = getVideoRepository().getBannerList("recommend_page")
        }
    }

    /**
     * 公告
     */
    fun loadVideoBottomBanner() {
        launch {
            bottomBanners.value = getVideoRepository().getBannerList("notify")
        }
    }


    /**
     * banner位置列表
     */
    fun loadBannerDetail(position: String?) {
        launch {
            bannerDetail.value = getVideoRepository().getBannerList(position)
        }
    }
    /**
     * Loads the newest videos for a label id into videoPage rather than listPage, so it does not
     * overwrite the list, search or history results.
     */
    fun loadRecommendVideo(page: Int, id: String?){
        val pageSize = SPUtils.getInstance().getInt("inADNub", 10)
        launch {
            showLoading(true)
            // Named arguments fix type to 1 and the sort to "SORT_NEW"; the parameters not named
            // here keep the repository's defaults.
            videoPage.value = getSquareRepository().getSquareVideoList(
                labels = id,
                type = 1,
                page = page,
                pageSize = pageSize,
                sortType = "SORT_NEW"
            )
            showLoading(false)
        }
    }


    /**
     * 影视列表广告位
     */
    fun loadVideoListBanner() {
        launch {
            // Writes the same field as loadVideoBottomBanner and requestList, so the screen shows
            // the "notify" or "movie_list" banners depending on which call finishes last.
            bottomBanners.value = getVideoRepository().getBannerList("movie_list")
        }
    }

    /**
     * Loads the list ads of position into bottomBanners, as loadVideoListBanner does for
     * "movie_list"; the shared observers call it when a detail screen gets a new video.
     */
    fun requestList(position: String?) {
        launch {
            bottomBanners.value = getVideoRepository().getBannerList(position)
        }
    }


    fun loadVideoDetail(id: String) {
        showLoading(true)
        launch {
            videoDetail.value = getVideoRepository().getVideoDetail(id, 1)
            showLoading(false)
        }
    }

    fun loadRecommendList(id: String) {
        launch {
            // The banner request runs first in the same block, so recommendList is only set after
            // bannerTop has been filled.
            bannerTop.value = getVideoRepository().getBannerList("recommend_page")
            recommendList.value = getVideoRepository().getRecommendList(id)
            showLoading(false)
        }
    }

    /**
     * 精选标签
     */
    fun loadCarefullyLabel() {
        launch {
            // Requests labels with the fixed first argument 2, under the parent id kept in
            // GlobalState.carefullyParentId.
            carefullyLabels.value = getMineRepository().mediaListAllByParentId(2, GlobalState.carefullyParentId)
        }
    }

    /**
     *  购买视频
     */
    fun buyVideo(id: String, type: Int, context: Context) {
        showLoading(true)
        launch {
            getVideoRepository().buyVideo(id, type, context)
            // Reloads the detail after the purchase so that videoDetail reflects the bought state;
            // loadVideoDetail turns loading on again and turns it off when its own launch block
            // ends.
            loadVideoDetail(id)
            showLoading(false)
        }
    }

    /**
     * 我的浏览记录
     */
    fun getMyHistory(page: Int) {
        launch {
            // The history, like and pay loaders all pass page and 2, and all write listPage, so
            // only the last one to finish is shown.
            listPage.value = getVideoRepository().getHistoryVideo(page, 2)
            showLoading(false)
        }
    }

    /**
     *点赞影视列表
     */
    fun getMyLike(page: Int) {
        launch {
            listPage.value = getVideoRepository().postVideoLike(page, 2)
            showLoading(false)
        }
    }

    /**
     * 我的付费记录
     */
    fun getMyPay(page: Int) {
        launch {
            listPage.value = getVideoRepository().getPayVideo(page, 2)
            showLoading(false)
        }
    }



}

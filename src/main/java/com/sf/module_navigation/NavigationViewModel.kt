/*
 * Loads data for a navigation screen: each public method starts a coroutine through the base
 * class's launch, asks a repository for data and writes the result into one of four LiveData
 * fields for the view to observe. Only getDetail turns the loading state on. getData, getDetail
 * and specialArea clear it after their result is stored, while getBannerTop leaves it untouched.
 */
package com.sf.module_navigation

import androidx.lifecycle.MutableLiveData
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.entity.MediaLabelResponse
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.repository.getMineRepository
import com.welnero.lib_common.repository.getSquareRepository
import com.welnero.lib_common.repository.getVideoRepository
import com.welnero.lib_http.PageData
import kotlinx.coroutines.GlobalState

/**
 * 导航界面ViewModel
 */
class NavigationViewModel : BaseViewModel() {

    // 特殊专区列表LiveData
    val specialAreaLiveData = MutableLiveData<List<MediaLabelResponse>>()
    // 视频列表LiveData
    val videoListLiveData = MutableLiveData<PageData<ShortVideoItem>>()
    // 顶部轮播图LiveData
    val bannerTopLiveData = MutableLiveData<List<BannerBean>>()
    // 视频详情LiveData
    val detailLiveData = MutableLiveData<ShortVideoItem>()

    /**
     * 获取视频列表数据
     */
    fun getData(
        pageNo: Int,
        // 分类id
        categoryId: String? = null,
        // 分类type
        type: Int = 6,
        // 每页大小
        pageSize: Int = 50,
        // 充值用户类型
        chargeType: Int?,
        // 排序类型
        orderType: String? = null,
        // 搜索类型
        searchType: String
    ) {
        launch {
            // The repository result is stored as returned, and chargeType is sent as payType.
            // Assigning through value requires the main thread, so the coroutine started by launch
            // must run there.
            videoListLiveData.value = getSquareRepository().postDynamicList(
                // 分类id
                categoryId = categoryId,
                // 分类type
                type = type,
                // 页号
                pageNo = pageNo,
                // 页大小
                pageSize = pageSize,
                // 充值用户类型
                payType = chargeType,
                // 搜索类型
                searchType = searchType,
                // 排序类型
                orderType = orderType,
            )
            errorState(loading = false)
        }
    }

    /**
     * 获取视频详情
     */
    fun getDetail(id: String) {
        // Loading is switched on before launch so the indicator is already showing while the
        // request runs.
        errorState(loading = true)
        launch {
            detailLiveData.value = getVideoRepository().getVideoDetail(id, 6)
            errorState(loading = false)
        }
    }

    /**
     * 获取顶部轮播图数据
     */
    fun getBannerTop(position: String) {
        launch {
            // This call never touches errorState, so banner loading does not affect the screen's
            // loading state.
            bannerTopLiveData.value = getVideoRepository().getBanner(position)
        }
    }

    /**
     * 获取特殊专区数据
     */
    fun specialArea() {
        launch {
            // GlobalState.navigationParentId is read when the coroutine runs, so it must be set
            // before specialArea is called.
            specialAreaLiveData.value =
                getMineRepository().mediaListAllByParentId(2, GlobalState.navigationParentId)
            errorState(loading = false)
        }
    }

}

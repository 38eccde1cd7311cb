/*
 * Each public method starts a coroutine through the base class's launch, awaits one repository
 * call and assigns the result to one MutableLiveData for observers. Assigning value rather than
 * calling postValue means these blocks must run on the main thread. loadDetail and
 * startAppointment call errorState(true) before launching. Most methods call errorState(false)
 * only after the assignment, so it is not reached if the repository call throws.
 */
package app.rive.runtime.module_pa

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.entity.CommentResponse
import com.welnero.lib_common.entity.MediaLabelResponse
import com.welnero.lib_common.entity.PaLabelResponse
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.repository.getCommentRepository
import com.welnero.lib_common.repository.getMineRepository
import com.welnero.lib_common.repository.getSquareRepository
import com.welnero.lib_common.repository.getVideoRepository
import com.welnero.lib_http.PageData

/** 视图模型：通过各仓库请求数据并写入对应的 LiveData。 */
class PaViewModel : BaseViewModel() {
    val banners = MutableLiveData<List<BannerBean>>()
    val paLabels = MutableLiveData<List<PaLabelResponse>>()
    val videoDetail = MutableLiveData<ShortVideoItem>()
    val commentPage = MutableLiveData<PageData<CommentResponse>>()
    val mediaLabels = MutableLiveData<List<MediaLabelResponse>>()
    /**
     * Shared by followList, postDynamicList and appointment, so an observer cannot tell which
     * request produced a page, and the last response to arrive overwrites the others.
     */
    val videoPage = MutableLiveData<PageData<ShortVideoItem>>()
    val appointmentResult = MutableLiveData<Boolean>()

    /** 查询指定 id 的轮播数据。 */
    fun getBanner(id: String) {
        launch {
            // Unlike most loaders here, no errorState(false) follows the assignment.
            banners.value = getVideoRepository().getBanner(id)
        }
    }

    /** 查询全部标签。 */
    fun nudeListAllType() {
        launch {
            paLabels.value = getMineRepository().nudeListAllType()
        }
    }

    /** 查询收藏列表。 */
    fun followList(categoryId: String, type: Int, pageNo: Int, maxResults: Int, chargeType: Int?, orderType: String) {
        launch {
            // Uses a shorter overload than postDynamicList, with the search type fixed to
            // "USER_FAVOR_RECORD" and type passed where postDynamicList passes mediaType.
            videoPage.value = getSquareRepository().postDynamicList(categoryId, type, pageNo, maxResults, chargeType, "USER_FAVOR_RECORD", orderType)
            errorState(false)
        }
    }

    fun loadComments(pageNo: Int, id: String, type: Int) {
        launch {
            commentPage.value = getCommentRepository().getComment(pageNo, id, type)
            errorState(false)
        }
    }

    fun loadDetail(id: String) {
        // Set before launch, so it already holds when the coroutine starts; the matching
        // errorState(false) runs only if getVideoDetail returns.
        errorState(true)
        launch {
            videoDetail.value = getVideoRepository().getVideoDetail(id, 4)
            errorState(false)
        }
    }

    /** 加载短视频列表，支持多种筛选条件。 */
    fun postDynamicList(
        categoryId: String,
        mediaType: Int?,
        pageNo: Int,
        pageSize: Int,
        payType: Int?,
        searchType: String,
        orderType: String,
        userId: String,
        publishStatus: Int,
        searchItem: List<String>,
    ) {
        launch {
            videoPage.value = getSquareRepository().postDynamicList(
                categoryId, mediaType, pageNo, pageSize, payType, searchType, orderType, userId, publishStatus, searchItem,
            )
            errorState(false)
        }
    }

    /** 加载特定分区下的标签列表。 */
    fun specialArea(secondId: String) {
        launch {
            mediaLabels.value = getMineRepository().mediaListAllByParentId(3, secondId)
            errorState(false)
        }
    }

    /** 查询预约作品列表。 */
    fun appointment(pageNo: Int) {
        launch {
            // Page size is fixed at 10, so callers choose only the page number.
            videoPage.value = getSquareRepository().appointment(pageNo, 10)
            errorState(false)
        }
    }

    fun startAppointment(context: Context, actorId: String, agentId: String, userContact: String) {
        // errorState(true) is set before the request and cleared only after appointmentResult is
        // assigned.
        errorState(true)
        launch {
            appointmentResult.value = getSquareRepository().startAppointment(context, actorId, agentId, userContact)
            errorState(false)
        }
    }
}

/*
 * Wraps the square, activity, appointment and comment endpoints of ApiHolder in suspend calls for
 * callers running in coroutines. Each method builds a request object from its arguments, sends it,
 * and passes the result through unwrap, which returns the payload or throws an APIException. Only
 * startAppointment catches that exception; every other method lets a failure reach its caller. The
 * class holds no state, so calls can be made in any order. Two methods chain other calls:
 * getSquareVideoList forwards to postDynamicList, and getDynamicComment makes a second request for
 * the comment count.
 */
package com.welnero.lib_common.repository

import android.content.Context
import android.text.TextUtils
import api.ApiHolder
import com.lxj.xpopup.core.PopupInfo
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.dialog.CoinPayDialog
import com.welnero.lib_common.entity.ActiveShowRequest
import com.welnero.lib_common.entity.AppointmentRequest
import com.welnero.lib_common.entity.ContentVideoRequest
import com.welnero.lib_common.entity.DynamicCommentRequest
import com.welnero.lib_common.entity.IUserInfo
import com.welnero.lib_common.entity.MediaBodyRequest
import com.welnero.lib_common.entity.PageListRequest
import com.welnero.lib_common.entity.PostDataRequest
import com.welnero.lib_common.entity.PublishVideoRequest
import com.welnero.lib_common.entity.PutColRequest
import com.welnero.lib_common.entity.PutVideoLikeRequest
import com.welnero.lib_common.entity.ShortCommentResponse
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.entity.StartAppointmentRequest
import com.welnero.lib_common.runDelayed
import com.welnero.lib_http.APIException
import com.welnero.lib_http.PageData
import kotlinx.coroutines.unwrap

/**
 * Has no fields, so an instance can be shared between callers or created for each use.
 */
class SquareRepository {

    /**
     * The unwrapped payload is discarded; callers learn only whether the call threw.
     */
    suspend fun joinActive(activeId: Int) {
        ApiHolder.squareApi.joinActive(activeId).unwrap()
    }

    //  获取动态评论数量
    suspend fun getDynamicCommentNum(dynamicId: String?) =
        ApiHolder.commentApi.getDynamicCommentNum(dynamicId).unwrap()

    //  获取动态列表，未传用户 id 时使用当前登录用户
    suspend fun postDynamicList(
        categoryId: String? = null,
        type: Int? = null,
        pageNo: Int = 1,
        pageSize: Int = 10,
        payType: Int? = null,
        searchType: String? = null,
        orderType: String? = null,
        userId: String? = null,
        publishStatus: Int? = 1,
        searchItem: List<String>? = null,
        isLive: Int? = null,
        broadcastGender: String? = null,
        anchorName: String? = null,
        bodyType: String? = null,
        hairColor: String? = null,
        eyeColor: String? = null,
        city: String? = null,
        specifics: String? = null
    ): PageData<ShortVideoItem> {
        // Arguments go in by position, so their order must match the PostDataRequest constructor.
        // getSquareVideoList fills only the first seven: labels becomes categoryId, page becomes
        // pageNo, payStatus becomes payType and sortType becomes orderType. It leaves
        // publishStatus at 1 and userId unset.
        val request = PostDataRequest(
            categoryId,
            type,
            pageNo,
            pageSize,
            payType,
            searchType,
            orderType,
            userId ?: getUserInfo()?.userId?.toString(),
            publishStatus,
            searchItem,
            isLive,
            broadcastGender,
            anchorName,
            bodyType,
            hairColor,
            eyeColor,
            city,
            specifics
        )
        // When no userId is passed, the logged-in user's id is sent as a string. If no user info
        // is available, the field is sent as null.
        return ApiHolder.squareApi.postDynamicList(request).unwrap()
    }

    //  视频列表：标签（分类）、类型、分页、付费类型、搜索类型、排序
    suspend fun getSquareVideoList(
        labels: String?,
        type: Int?,
        page: Int,
        pageSize: Int,
        payStatus: Int? = null,
        searchType: String? = null,
        sortType: String? = null
    ) = postDynamicList(labels, type, page, pageSize, payStatus, searchType, sortType)

    /**
     *  发布视频动态
     */
    suspend fun postPublishVideo(
        description: String,
        picturesList: ArrayList<String>,
        labelsList: ArrayList<String>,
        visibility: Int,
        duration: Long,
        videoUrl: String,
        categoryId: Int
    ) {
        // The first picture doubles as the cover URL, and the whole list is also sent as JSON in
        // picturesListJson.
        val coverUrl = if (picturesList.size > 0) {
            picturesList[0]
        } else ""
        val hotTags = ArrayList<String>()
        val labels = GsonUtils.toJson(hotTags)
        val pictures = arrayListOf<String>()
        val pictureJson = GsonUtils.toJson(pictures)
        val picturesListJson = GsonUtils.toJson(picturesList)
        val labelsJson = GsonUtils.toJson(labelsList)
        // Visibility is reduced to two values. For example, 0 and 2 both send 2, while 1 or 5 send
        // 1.
        val request = PublishVideoRequest(
            categoryId, duration, coverUrl, description, labels,
            pictureJson, picturesListJson, labelsJson, if (visibility != 0) {
                if (visibility == 2) 2 else 1
            } else 2, videoUrl
        )
        ApiHolder.squareApi.publishVideo(request).unwrap()
    }

    suspend fun activeLike(activeId: Int, status: Int) =
        ApiHolder.squareApi.activeLike(activeId, status).unwrap()

    /**
     * The fixed 3 is the same type code putDynamicLike sends for a dynamic.
     */
    suspend fun getDynamicForId(dynamicId: String): ShortVideoItem {
        return ApiHolder.squareApi.getDynamicForId(
            MediaBodyRequest(
                dynamicId,
                3
            )
        ).unwrap()
    }

    //  取消对短视频的收藏
    suspend fun putCancelCollect(targetId: String, collectType: Int) {
        // An empty id returns at once without a request, so nothing is cancelled and no error is
        // raised.
        if (TextUtils.isEmpty(targetId)) return
        ApiHolder.commentApi.cancelCollect(
            PutColRequest(
                targetId,
                collectType
            )
        ).unwrap()
    }

    /**
     * Only the page values come from the caller; the 4 and "USER_APPOINTMENT" are sent on every
     * call.
     */
    suspend fun appointment(page: Int, pageSize: Int): PageData<ShortVideoItem> {
        return ApiHolder.squareApi.appointment(
            AppointmentRequest(
                4,
                page,
                pageSize,
                "USER_APPOINTMENT"
            )
        ).unwrap()
    }

    suspend fun getDynamicUser(): List<IUserInfo> {
        return ApiHolder.squareApi.getDynamicUser().unwrap()
    }

    suspend fun activeShowOrder(
        activeId: Int,
        showType: Int,
        pictures: List<String>,
        remark: String,
        contentVideo: ContentVideoRequest
    ) {
        val request = ActiveShowRequest(
            activeId,
            showType,
            pictures,
            remark,
            contentVideo
        )
        ApiHolder.squareApi.activeShowOrder(request).unwrap()
    }

    suspend fun startAppointment(
        context: Context,
        appointmentId: String,
        startTime: String,
        endTime: String
    ): Boolean {
        // The request is sent before the try block. Only an APIException thrown by unwrap is
        // turned into a false result; any other exception reaches the caller.
        val resp = ApiHolder.squareApi.startAppointment(
            StartAppointmentRequest(
                appointmentId,
                startTime, endTime
            )
        )
        return try {
            resp.unwrap();true
        } catch (e: APIException) {
            // Code 5100 opens CoinPayDialog in its not-enough-coin state, passed as the denied
            // callback of runDelayed. Touching outside the dialog dismisses it.
            if (e.code == 5100) {
                runDelayed (denied = {
                    val xPopup =
                        CoinPayDialog(context).apply {
                            Utils.getApp()
                            popupInfo =
                                PopupInfo().apply { isDismissOnTouchOutside = true }
                        }
                    xPopup.show()
                    xPopup.showNotEnoughCoin()
                })
            } else {
                // Any other error code shows the server message as a short toast. Both branches
                // then return false.
                ToastUtils.showShort(e.msg)
            }
            false
        }
    }

    suspend fun getActiveForId(activeId: Int) =
        ApiHolder.squareApi.getActiveForId(activeId).unwrap()

    //  收藏短视频
    suspend fun putCollect(targetId: String, collectType: Int) {
        // Mirrors putCancelCollect: an empty id skips the request silently.
        if (TextUtils.isEmpty(targetId)) return
        ApiHolder.commentApi.collectMedia(
            PutColRequest(
                targetId,
                collectType
            )
        ).unwrap()
    }

    suspend fun getSquareLabels() = ApiHolder.squareApi.getSquareLabels().unwrap()

    //  动态点赞
    suspend fun putDynamicLike(dynamicId: String): Boolean {
        // The result is always true when this returns. A failed request surfaces as an exception
        // from unwrap, never as false.
        ApiHolder.commentApi.addFavor(
            PutVideoLikeRequest(
                dynamicId,
                3
            )
        ).unwrap()
        return true
    }

    suspend fun getActiveList(pageNum: Int) = ApiHolder.squareApi.getActiveList(pageNum).unwrap()

    //  短视频点赞
    suspend fun putLike(targetId: String, likeType: Int): Boolean {
        // Unlike putDynamicLike, the caller supplies the type code, which is sent as given.
        ApiHolder.commentApi.addFavor(
            PutVideoLikeRequest(
                targetId,
                likeType
            )
        ).unwrap()
        return true
    }

    /**
     * Requests page "0" with size "10" and no dynamic id set in the nested request.
     */
    suspend fun getDynamicComment(): ShortCommentResponse {
        val request = PageListRequest(
            0.toString(),
            "10",
            DynamicCommentRequest(
                ""
            )
        )
        // A second request follows the list call. Its commentNum, fetched with a null dynamic id,
        // replaces the list's own totalElements, so the two values come from separate calls.
        val response = ApiHolder.squareApi.getDynamicComment(request).unwrap() as ShortCommentResponse
        val resp = getDynamicCommentNum(null)
        response.totalElements = resp.commentNum.toString()
        return response
    }

    //  获取短视频评论数量
    suspend fun getVideoCommentNum() = ApiHolder.commentApi.getVideoCommentNum(null).unwrap()
}

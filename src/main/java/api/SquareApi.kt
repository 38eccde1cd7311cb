/*
 * Declares the Retrofit endpoints of the square screens: media and appointment pages, activities,
 * dynamic comments and users, contributions and work-order questions. Every call is a suspend POST
 * whose payload comes wrapped in BaseResp, and paged lists come in PageData. Inputs travel either
 * as a Gson-converted JSON body or as URL query parameters, never both in one call here.
 */
package api

import com.welnero.lib_common.entity.ActiveLikeResponse
import com.welnero.lib_common.entity.ActiveResponse
import com.welnero.lib_common.entity.ActiveShowRequest
import com.welnero.lib_common.entity.AppointmentRequest
import com.welnero.lib_common.entity.DynamicCommentRequest
import com.welnero.lib_common.entity.IUserInfo
import com.welnero.lib_common.entity.LabelResponse
import com.welnero.lib_common.entity.MediaBodyRequest
import com.welnero.lib_common.entity.PageListRequest
import com.welnero.lib_common.entity.PostDataRequest
import com.welnero.lib_common.entity.PublishVideoRequest
import com.welnero.lib_common.entity.QuestionRequest
import com.welnero.lib_common.entity.ShortCommentResponse
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.entity.StartAppointmentRequest
import com.welnero.lib_http.BaseResp
import com.welnero.lib_http.PageData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Keeps Kotlin from adding ? extends wildcards to generic parameter types such as
 * PageListRequest<DynamicCommentRequest>, so Retrofit sees them as declared.
 */
@JvmSuppressWildcards
interface SquareApi {
    /**
     * 动态/视频列表，searchType 选列表（USER_FAVOR_RECORD、USER_VIEW_RECORD、USER_BUY_RECORD …）
     */
    @POST("media/listMediaByPage")
    suspend fun postDynamicList(@Body request: PostDataRequest): BaseResp<PageData<ShortVideoItem>>

    @POST("media/appointment/page")
    suspend fun appointment(@Body request: AppointmentRequest): BaseResp<PageData<ShortVideoItem>>

    @POST("media/getMediaById")
    suspend fun getDynamicForId(@Body request: MediaBodyRequest): BaseResp<ShortVideoItem>

    /**
     * The POST has no body; both values go in the query string.
     */
    @POST("activity/active/like")
    suspend fun activeLike(@Query("activeId") activeId: Int, @Query("status") status: Int): BaseResp<ActiveLikeResponse>

    @POST("activity/active/get")
    suspend fun getActiveForId(@Query("activeId") activeId: Int): BaseResp<ActiveResponse>

    /**
     * Paged by a pageNum query and returned as a bare List, without the PageData wrapper of the
     * media lists.
     */
    @POST("activity/active/list")
    suspend fun getActiveList(@Query("pageNum") pageNum: Int): BaseResp<List<ActiveResponse>>

    @POST("activity/active/join")
    suspend fun joinActive(@Query("activeId") activeId: Int): BaseResp<Any>

    @POST("activity/active/showOrder")
    suspend fun activeShowOrder(@Body request: ActiveShowRequest): BaseResp<Any>

    @POST("media/dynamic/listUser")
    suspend fun getDynamicUser(): BaseResp<List<IUserInfo>>

    /**
     * Declared as ArrayList, so Gson builds that concrete list type.
     */
    @POST("media/label/listSquareLabel")
    suspend fun getSquareLabels(): BaseResp<ArrayList<LabelResponse>>

    @POST("media/dynamic/comment/page")
    suspend fun getDynamicComment(@Body request: PageListRequest<DynamicCommentRequest>): BaseResp<ShortCommentResponse>

    /**
     * 发布投稿（图片或视频）
     */
    @POST("media/contribution/add")
    suspend fun publishVideo(@Body request: PublishVideoRequest): BaseResp<Any>

    @POST("media/appointment/start")
    suspend fun startAppointment(@Body request: StartAppointmentRequest): BaseResp<Any>

    @POST("data/work/order/add/v1")
    suspend fun postQuestion(@Body request: QuestionRequest): BaseResp<Any>
}

/*
 * Declares the Retrofit endpoints of video browsing and playback: labels and categories, paged
 * media lists, detail, banners, dictionary lookups, and play, buy and view-time calls. Each is a
 * suspend POST returning BaseResp, and media pages come as PageData<ShortVideoItem>. Bodies are
 * converted to JSON, while scalar arguments travel as query parameters; Retrofit leaves a null
 * query argument out of the URL.
 */
package api

import com.welnero.lib_common.entity.AllScreenResponse
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.entity.BannerRequest
import com.welnero.lib_common.entity.DataDictionaryResponse
import com.welnero.lib_common.entity.DatasDictionaryRequest
import com.welnero.lib_common.entity.LabelResponse
import com.welnero.lib_common.entity.MediaLabelResponse
import com.welnero.lib_common.entity.PageListRequest
import com.welnero.lib_common.entity.PopularLabelResponse
import com.welnero.lib_common.entity.RandomRequest
import com.welnero.lib_common.entity.RecommendListResponse
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.entity.ShortVideoRequest
import com.welnero.lib_common.entity.StreamRequest
import com.welnero.lib_common.entity.TopicRequest
import com.welnero.lib_common.entity.UpdateUserLabelRequet
import com.welnero.lib_common.entity.VideoHistoryRequest
import com.welnero.lib_common.entity.VideoRequest
import com.welnero.lib_common.repository.MineRepository
import com.welnero.lib_http.BaseResp
import com.welnero.lib_http.PageData
import com.welnero.lib_utils.event.CountryBean
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

@JvmSuppressWildcards
interface VideoApi {
    /**
     * The data is declared nullable, so callers must handle a null list inside BaseResp.
     */
    @POST("media/category/specialArea")
    suspend fun getSpecialArea(@Query("type") type: Int): BaseResp<List<MediaLabelResponse>?>

    @POST("media/label/listDynamicLabel")
    suspend fun getDynamicLabels(): BaseResp<List<LabelResponse>>

    /**
     * Unlike getDynamicLabels, this one posts an EmptyRequest body rather than no body at all.
     */
    @POST("media/label/listVideoLabel")
    suspend fun getVideoLabels(@Body request: MineRepository.EmptyRequest): BaseResp<List<LabelResponse>>

    /**
     * PageListRequest<Any> leaves the filter type open; the hot and new lists share the same
     * request shape.
     */
    @POST("media/listHotMedia")
    suspend fun getHotVideo(@Body request: PageListRequest<Any>): BaseResp<PageData<ShortVideoItem>>

    @POST("media/listNewMedia")
    suspend fun getNewVideo(@Body request: PageListRequest<Any>): BaseResp<PageData<ShortVideoItem>>

    /**
     * param.type 0 = 已购买，1 = 观看记录
     */
    @POST("media/listHistoryMedia")
    suspend fun getVideoHistory(@Body request: PageListRequest<VideoHistoryRequest>): BaseResp<PageData<ShortVideoItem>>

    /**
     * Takes a RandomRequest body in place of PageListRequest, yet the reply is paged like the
     * other lists.
     */
    @POST("media/listRandomMedia")
    suspend fun getRandomVideo(@Body request: RandomRequest): BaseResp<PageData<ShortVideoItem>>

    @POST("media/searchMedia")
    suspend fun searchVideo(@Body request: ShortVideoRequest): BaseResp<PageData<ShortVideoItem>>

    @POST("media/getMediaDetail")
    suspend fun getVideoDetail(@Body request: VideoRequest): BaseResp<ShortVideoItem>

    /**
     * Paged like the media lists, but the reply is a single PopularLabelResponse rather than
     * PageData.
     */
    @POST("media/label/popular")
    suspend fun getPopularLabel(@Body request: PageListRequest<Any>): BaseResp<PopularLabelResponse>

    @POST("system/country/list")
    suspend fun postCountryList(): BaseResp<List<CountryBean>>

    /**
     * 按 key 取字典值，返回 key -> value
     */
    @POST("system/datadictionary/getDatasByKeys")
    suspend fun getDatasDictionary(@Body request: DatasDictionaryRequest): BaseResp<Map<String, String>>

    /**
     * dataKey is nullable; when it is null, Retrofit drops the parameter from the URL, so no key
     * is sent.
     */
    @POST("system/datadictionary/getDataDictionary")
    suspend fun getDataDictionary(@Query("dataKey") dataKey: String?): BaseResp<List<DataDictionaryResponse>>

    @POST("system/bannersetting/getBannerByMerAcct")
    suspend fun getBanner(@Body request: BannerRequest): BaseResp<List<BannerBean>>

    @POST("media/category/recommendList")
    suspend fun getRecommendList(@Body request: TopicRequest): BaseResp<List<RecommendListResponse>>

    @POST("media/screen/listAll")
    suspend fun getScreenData(): BaseResp<List<AllScreenResponse>>

    @POST("cluser/c/user/label/update")
    suspend fun updateUserLabel(@Body request: UpdateUserLabelRequet): BaseResp<Any>

    /**
     * productId is sent as a query string value, not as a number.
     */
    @POST("system/product/click")
    suspend fun productClick(@Query("productId") productId: String): BaseResp<Any>

    /**
     * Takes the same VideoRequest body as getVideoDetail, buyVideo and fetchVideo.
     */
    @POST("media/play")
    suspend fun putVideoPlay(@Body request: VideoRequest): BaseResp<Any>

    /**
     * 金币购买，余额不足返回 5100
     */
    @POST("media/buy")
    suspend fun buyVideo(@Body request: VideoRequest): BaseResp<Any>

    /**
     * Streams are bought with a StreamRequest body, not the VideoRequest that videos use.
     */
    @POST("media/stream/buy")
    suspend fun buyStream(@Body request: StreamRequest): BaseResp<Any>

    @POST("media/fetch")
    suspend fun fetchVideo(@Body request: VideoRequest): BaseResp<Any>

    /**
     * 有效观看时长：播放进度 progress / max，看完时两者为 0
     */
    @POST("media/play/record")
    suspend fun recordEffectiveViewTime(
        @Query("mediaId") mediaId: String?,
        @Query("progress") progress: Int,
        @Query("max") max: Int
    ): BaseResp<Any>

    /**
     * 设置自己作品的播放权限
     */
    @POST("media/setPlayOf")
    suspend fun setPlayOf(@Query("mediaId") mediaId: String, @Query("degree") degree: Int): BaseResp<Any>
}

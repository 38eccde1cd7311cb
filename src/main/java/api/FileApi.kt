/*
 * Declares multipart upload endpoints. Each posts the MultipartBody.Part values it is given and
 * returns BaseResp with either FileResponse records or a plain String, so callers build each part,
 * including its name and media type.
 */
package api

import com.welnero.lib_common.entity.FileResponse
import com.welnero.lib_http.BaseResp
import okhttp3.MultipartBody
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * This interface has no interface-level wildcard suppression, so uploadFiles places it on the list
 * element, and each element is sent as its own part. The chat upload takes its token header per
 * call, and the AI face upload adds aiType and confCode as URL query values beside the part.
 */
interface FileApi {
    /**
     * 单文件上传
     */
    @Multipart
    @POST("file/upload")
    suspend fun uploadFile(
        @Part file: MultipartBody.Part
    ): BaseResp<FileResponse>

    /**
     * 多文件上传
     */
    @Multipart
    @POST("file/upload/files/v1")
    suspend fun uploadFiles(
        @Part files: List<@JvmSuppressWildcards MultipartBody.Part>
    ): BaseResp<List<FileResponse>>

    /**
     * 图片上传
     */
    @Multipart
    @POST("activity/uploadImg")
    suspend fun uploadImage(
        @Part file: MultipartBody.Part
    ): BaseResp<String>

    /**
     * 聊天文件上传
     */
    @Multipart
    @POST("front/chat/upload")
    suspend fun uploadChatFile(
        @Header("token") token: String,
        @Part file: MultipartBody.Part
    ): BaseResp<String>
    /**
     * AI文件上传
     */
    @Multipart
    @POST("activity/face/uploadAiFaceImg")
    suspend fun uploadAiFaceImage(
        @Part file: MultipartBody.Part,
        @Query("aiType") aiType: Int,
        @Query("confCode") confCode: String
    ): BaseResp<String>
    /**
     * AI文件上传
     */
    @Multipart
    @POST("activity/face/uploadAiContentImg")
    suspend fun uploadAiContentImage(
        @Part file: MultipartBody.Part
    ): BaseResp<String>
}

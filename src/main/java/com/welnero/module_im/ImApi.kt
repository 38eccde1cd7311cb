/*
 * Declares the IM module's Retrofit endpoints: each is a suspend POST that takes the caller's
 * token as the "token" header and returns a BaseResp. Paths are relative, so the final URL depends
 * on the base URL of the Retrofit instance that creates this interface.
 */
package com.welnero.module_im

import com.welnero.lib_common.entity.WebSocketResponse
import com.welnero.lib_common.repository.MineRepository
import com.welnero.lib_http.BaseResp
import com.welnero.module_im.entity.ChatResponse
import com.welnero.module_im.entity.ImResponse
import com.welnero.module_im.entity.PriHistoryRequest
import com.welnero.module_im.entity.RoomHistoryRequest
import com.welnero.module_im.entity.RoomResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ImApi {

    /**
     * ImRepository calls this through a client based at the server root, so it resolves to SERVER
     * + "front/chat/upload". The other endpoints go through the "front/" base and land under
     * SERVER + "front/api/chat/".
     */
    @Multipart
    @POST("front/chat/upload")
    suspend fun uploadFile(
        @Header("token") token: String,
        @Part file: MultipartBody.Part
    ): BaseResp<String>

    // 聊天信息
    @POST("api/chat/getCs")
    suspend fun fetchChatInfo(
        @Header("token") token: String,
        @Body request: MineRepository.EmptyRequest
    ): BaseResp<ChatResponse>

    // 聊天用户信息
    @POST("api/chat/gmi")
    suspend fun fetchMemberInfo(@Header("token") token: String): BaseResp<WebSocketResponse.Data.SentMemberInfo>

    // 聊天室列表
    @POST("api/chat/rlist")
    suspend fun fetchChatRoomList(@Header("token") token: String): BaseResp<List<RoomResponse>>

    // 消息记录
    @POST("api/chat/priHisList")
    suspend fun fetchPriHistoryList(
        @Header("token") token: String,
        @Body request: PriHistoryRequest
    ): BaseResp<ImResponse>

    /**
     * Returns the same ImResponse type as the private history call; only the request body differs.
     */
    @POST("api/chat/romHisList")
    suspend fun fetchRoomHistoryList(
        @Header("token") token: String,
        @Body request: RoomHistoryRequest
    ): BaseResp<ImResponse>
}

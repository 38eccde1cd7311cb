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
import v6.class__2
import v6.do_
import v6.super__2
import v6.this__2
import v6.while__2

interface ImApi {

    /**
     * Only this endpoint's path begins with "front/", because uploads are built on the site root
     * rather than on the holder's base.
     */
    @class__2
    @super__2("front/chat/upload")
    suspend fun uploadFile(
        @this__2("token") token: String,
        @while__2 file: MultipartBody.Part
    ): BaseResp<String>

    // 聊天信息
    @super__2("api/chat/getCs")
    suspend fun fetchChatInfo(
        @this__2("token") token: String,
        @do_ request: MineRepository.EmptyRequest
    ): BaseResp<ChatResponse>

    // 聊天用户信息
    @super__2("api/chat/gmi")
    suspend fun fetchMemberInfo(@this__2("token") token: String): BaseResp<WebSocketResponse.Data.SentMemberInfo>

    // 聊天室列表
    @super__2("api/chat/rlist")
    suspend fun fetchChatRoomList(@this__2("token") token: String): BaseResp<List<RoomResponse>>

    // 消息记录
    @super__2("api/chat/priHisList ")
    suspend fun fetchPriHistoryList(
        @this__2("token") token: String,
        @do_ request: PriHistoryRequest
    ): BaseResp<ImResponse>

    /**
     * Shares the ImResponse result type with the private history call.
     */
    @super__2("api/chat/romHisList")
    suspend fun fetchRoomHistoryList(
        @this__2("token") token: String,
        @do_ request: RoomHistoryRequest
    ): BaseResp<ImResponse>
}

/*
 * Fetches chat data and uploads chat files for the IM module. Every method except the upload reads
 * the "token" query parameter from GlobalState.serviceChatId and Base64-decodes it to a UTF-8
 * string. It sends that string as the token header through the shared ImApiHolder.api and passes
 * the reply to unwrap. The upload takes its token as an argument, builds a new Retrofit client on
 * each call and checks the response code itself.
 */
package com.welnero.module_im

import android.net.Uri
import android.util.Base64
import app.progress.ProgressFileBody
import com.welnero.lib_common.entity.WebSocketResponse
import com.welnero.lib_common.manager.NetManager
import com.welnero.lib_common.repository.MineRepository
import com.welnero.lib_http.APIException
import com.welnero.module_im.entity.ChatResponse
import com.welnero.module_im.entity.ImResponse
import com.welnero.module_im.entity.PriHistoryRequest
import com.welnero.module_im.entity.RoomHistoryRequest
import com.welnero.module_im.entity.RoomResponse
import kotlinx.coroutines.GlobalState
import kotlinx.coroutines.unwrap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import java.io.File
import java.net.URLConnection

class ImRepository {

    suspend fun uploadChatFile(file: File, token: String): String {
        // The '#' is removed only for the MIME lookup. The form part below still sends the
        // unmodified name, so "a#b.png" is looked up as "ab.png" but uploaded as "a#b.png".
        val filename = file.name.replace("#", "")
        val mimeType = URLConnection.getFileNameMap().getContentTypeFor(filename)
            ?: "application/octet-stream"
        val requestFile = ProgressFileBody(file, mimeType.toMediaTypeOrNull().toString(), null)
        val part = MultipartBody.Part.createFormData("file", file.name, requestFile)
        // Uploads use the site root as base, not the "front/" base of ImApiHolder
        val rsp = NetManager.createRetrofit(GlobalState.SERVER)
            .create(ImApi::class.java)
            .uploadFile(token, part)
        // Code 0 means success, and a null data field becomes an empty string. Any other code is
        // rethrown as APIException with code 500 and the server's message.
        if (rsp.code == 0) {
            return rsp.data ?: ""
        }
        throw APIException(code = 500, msg = rsp.msg)
    }

    suspend fun chatList(): ChatResponse {
        // If the token parameter is absent, toString() turns the null into the literal text "null"
        // before it is decoded. The other fetch methods below repeat this same derivation on every
        // call.
        val token = String(
            Base64.decode(
                Uri.parse(GlobalState.serviceChatId).getQueryParameter("token").toString(),
                Base64.DEFAULT
            ),
            Charsets.UTF_8
        )
        return ImApiHolder.api.fetchChatInfo(
                token,
                MineRepository.EmptyRequest()
            ).unwrap()
    }

    suspend fun chatUser(): WebSocketResponse.Data.SentMemberInfo {
        val token = String(
            Base64.decode(
                Uri.parse(GlobalState.serviceChatId).getQueryParameter("token").toString(),
                Base64.DEFAULT
            ),
            Charsets.UTF_8
        )
        return ImApiHolder.api.fetchMemberInfo(token).unwrap()
    }

    suspend fun chatRoomList(): List<RoomResponse> {
        val token = String(
            Base64.decode(
                Uri.parse(GlobalState.serviceChatId).getQueryParameter("token").toString(),
                Base64.DEFAULT
            ),
            Charsets.UTF_8
        )
        return ImApiHolder.api.fetchChatRoomList(token).unwrap()
    }

    suspend fun priHistoryList(userId: String, page: Int, pageSize: Int): ImResponse {
        val token = String(
            Base64.decode(
                Uri.parse(GlobalState.serviceChatId).getQueryParameter("token").toString(),
                Base64.DEFAULT
            ),
            Charsets.UTF_8
        )
        // The first request field is always the fixed "cls"; userId, page and pageSize pass
        // through unchanged.
        return ImApiHolder.api.fetchPriHistoryList(
                token,
                PriHistoryRequest("cls", userId, page, pageSize)
            ).unwrap()
    }

    suspend fun roomHistoryList(
        roomId: String,
        userId: String,
        page: Int,
        pageSize: Int,
        time: Int
    ): ImResponse {
        val token = String(
            Base64.decode(
                Uri.parse(GlobalState.serviceChatId).getQueryParameter("token").toString(),
                Base64.DEFAULT
            ),
            Charsets.UTF_8
        )
        // Uses the same fixed "cls" first field as the private history call, and adds the room id
        // and time.
        return ImApiHolder.api.fetchRoomHistoryList(
                token,
                RoomHistoryRequest("cls", roomId, userId, page, pageSize, time)
            ).unwrap()
    }

}

/**
 * Created on first access. Kotlin's default lazy is synchronized, so concurrent first callers get
 * the same instance.
 */
val imRepository by lazy {
    ImRepository()
}

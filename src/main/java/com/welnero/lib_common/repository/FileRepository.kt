/*
 * Uploads local files to server endpoints as multipart form data, wrapping each file in a
 * ProgressFileBody so a listener can follow upload progress. Each method first derives a MIME type
 * from the file name with getMediaType, then builds a part named "file" (or "files" for a batch)
 * and sends it through ApiHolder.fileApi. uploadChatFile is the one exception: it builds its own
 * FileApi on a separate base URL. The methods differ in how they return the response: most pass it
 * through unwrap, doUploadFileBase returns the raw BaseResp, and uploadChatFile checks the code
 * itself.
 */
package com.welnero.lib_common.repository

import android.content.Context
import api.ApiHolder
import api.FileApi
import app.progress.ProgressFileBody
import app.progress.ProgressListener
import com.lxj.xpopup.core.PopupInfo
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.welnero.lib_common.dialog.CoinPayDialog
import com.welnero.lib_common.entity.FileResponse
import com.welnero.lib_common.manager.RetrofitClient
import com.welnero.lib_common.runDelayed
import com.welnero.lib_http.APIException
import com.welnero.lib_http.BaseResp
import kotlinx.coroutines.unwrap
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import java.io.File
import java.net.URLConnection

class FileRepository {
    suspend fun uploadAiContentImg(file: File, listener: ProgressListener): String? {
        val mediaType = getMediaType(file.name)
        val body = ProgressFileBody(file, mediaType.toString(), listener)
        val part = MultipartBody.Part.createFormData("file", file.name, body)
        return ApiHolder.fileApi.uploadAiContentImage(part).unwrap()
    }

    suspend fun uploadChatFile(
        file: File,
        senderId: String
    ): String? {
        val mediaType = getMediaType(file.name)
        // No progress listener is passed here, unlike the other upload methods.
        val body = ProgressFileBody(file, mediaType.toString(), null)
        val part = MultipartBody.Part.createFormData("file", file.name, body)
        val aiBaseUrl = "https://upload-host.example/"
        // A fresh FileApi is created from a Retrofit for a different upload host on every call,
        // instead of the shared ApiHolder instance.
        val resp = RetrofitClient.instance.getRetrofit(aiBaseUrl).create(FileApi::class.java).uploadChatFile(senderId, part)
        // Any non-zero code becomes an APIException with code 500 carrying the server message; on
        // success the returned data may still be null.
        if (resp.code != 0) {
            throw APIException(500, resp.msg)
        }
        return resp.data
    }

    suspend fun doUploadAIFile(file: File, listener: ProgressListener): String {
        val mediaType = getMediaType(file.name)
        val body = ProgressFileBody(file, mediaType.toString(), listener)
        val part = MultipartBody.Part.createFormData("file", file.name, body)
        return ApiHolder.fileApi.uploadImage(part).unwrap()
    }



    suspend fun doUploadFileBase(file: File, listener: ProgressListener): BaseResp<FileResponse> {
        val mediaType = getMediaType(file.name)
        val body = ProgressFileBody(file, mediaType.toString(), listener)
        val part = MultipartBody.Part.createFormData("file", file.name, body)
        // The response envelope is returned without unwrap, so the caller inspects its code and
        // message itself.
        return ApiHolder.fileApi.uploadFile(part)
    }

    suspend fun uploadFacePIc(
        ctx: Context,
        file: File,
        roleId: Int,
        taskId: String,
        listener: ProgressListener
    ): String? {
        try {
            val mediaType = getMediaType(file.name)
            val body = ProgressFileBody(file, mediaType.toString(), listener)
            val part = MultipartBody.Part.createFormData("file", file.name, body)
            return ApiHolder.fileApi.uploadAiFaceImage(part, roleId, taskId).unwrap()
        } catch (e: APIException) {
            // Code 5100 opens a coin payment dialog; any other APIException shows its message as a
            // toast, while other exception types propagate.
            if (e.code == 5100) {
                // 余额不够拉兄弟
                runDelayed {
                    val dialog = CoinPayDialog(ctx).apply {
                        Utils.getApp()
                        // Tapping outside cannot dismiss the dialog; it is shown before
                        // showNotEnoughCoin is called on it.
                        popupInfo = PopupInfo().apply { isDismissOnTouchOutside = false }
                    }
                    dialog.show()
                    dialog.showNotEnoughCoin()
                }
            } else {
                ToastUtils.showShort(e.msg)
            }
        }

        // Both handled failures fall through to an empty string, so callers must treat "" as a
        // failed upload.
        return ""
    }


    suspend fun doUploadFile(file: File, listener: ProgressListener): FileResponse {
        val mediaType = getMediaType(file.name)
        val body = ProgressFileBody(file, mediaType.toString(), listener)
        val part = MultipartBody.Part.createFormData("file", file.name, body)
        return ApiHolder.fileApi.uploadFile(part).unwrap()
    }

    suspend fun doUploadFiles(files: ArrayList<File>, listener: ProgressListener): List<FileResponse> {
        val parts = ArrayList<MultipartBody.Part>()
        for (f in files) {
            val mediaType = getMediaType(f.name)
            val body = ProgressFileBody(f, mediaType.toString(), listener)
            // Every part shares the field name "files" and the same listener, so progress from all
            // files reaches one callback.
            parts.add(MultipartBody.Part.createFormData("files", f.name, body))
        }
        return ApiHolder.fileApi.uploadFiles(parts).unwrap()
    }

    fun getMediaType(name: String): MediaType? {
        val mime = URLConnection.getFileNameMap()
        // The lookup goes by the extension at the end of the name; for example, "a#b.png" becomes
        // "ab.png" and maps to image/png.
        val extension = name.replace("#", "")
        // Names whose extension is not in the platform map, such as "data.xyz", fall back to
        // application/octet-stream.
        val contentType = mime.getContentTypeFor(extension) ?: "application/octet-stream"
        return try {
            contentType.toMediaType()
        } catch (e: IllegalArgumentException) {
            // A content type that okhttp cannot parse yields null instead of throwing.
            null
        }
    }
}

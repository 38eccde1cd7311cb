/*
 * Uploads an image picked in WebActivity: doUploadFile shows loading, takes the token query
 * parameter of GlobalState.orderDetail, Base64-decodes it into a UTF-8 string and sends it with
 * the file through fileRepository.uploadChatFile, posting the returned string to uploadResult for
 * the activity's observer.
 */
package com.welnero.module_shortvideo.web

import android.net.Uri
import android.util.Base64

import androidx.lifecycle.MutableLiveData

import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.repository.fileRepository
import kotlinx.coroutines.GlobalState

import java.io.File

class WebViewModel : BaseViewModel() {
    val uploadResult: MutableLiveData<String> =
        MutableLiveData<String>()

    fun doUploadFile(file: File) {
        showLoading(true)
        launch {
            // The upload token is carried Base64-encoded in the "token" query parameter
            val uri = Uri.parse(GlobalState.orderDetail)
            val tokenStr = uri.getQueryParameter("token")
            // Without a token nothing is uploaded and uploadResult keeps its value, but loading is
            // still hidden.
            if (tokenStr != null) {
                val decode = Base64.decode(tokenStr, Base64.DEFAULT)
                val decodeToken = String(decode, Charsets.UTF_8)
                val result = fileRepository.uploadChatFile(file, decodeToken)
                uploadResult.value = result
            }
            showLoading(false)
        }
    }
}

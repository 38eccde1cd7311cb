/*
 * Holds the square screen's observable state: each method passes its arguments to a repository
 * inside launch and writes what comes back into a MutableLiveData field for observers. Nullable
 * strings become empty strings through orEmpty before the call. Some methods set errorState(true)
 * before the request and errorState(false) after it; others only clear the state or send a message
 * afterwards.
 */
package com.welnero.module_main.square

import androidx.lifecycle.MutableLiveData
import app.progress.ProgressListener
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.FileResponse
import com.welnero.lib_common.entity.IUserInfo
import com.welnero.lib_common.entity.LabelResponse
import com.welnero.lib_common.entity.RecommendListResponse
import com.welnero.lib_common.repository.commentRepository
import com.welnero.lib_common.repository.fileRepository
import com.welnero.lib_common.repository.videoRepository
import java.io.File

class SquareViewModel : BaseViewModel() {


    /**
     * Null when the repository returns none; filled by getRecommendList.
     */
    val recommendList: MutableLiveData<List<RecommendListResponse>?> = MutableLiveData()
    var squareLabels: MutableLiveData<ArrayList<LabelResponse>> =
        MutableLiveData<ArrayList<LabelResponse>>()
    var reportSuccess: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var uploadedFile: MutableLiveData<FileResponse?> = MutableLiveData<FileResponse?>()
    var uploadedFiles: MutableLiveData<List<FileResponse>?> =
        MutableLiveData<List<FileResponse>?>()
    /**
     * Written only by postAttentionCurrentUser, while postAttention writes attentionResult, so the
     * same repository call reaches separate observers.
     */
    var currentUserAttention: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    /**
     * Filled by both getUserInfo and getUserInfoByCode, so a value does not show which lookup
     * produced it.
     */
    var userInfo: MutableLiveData<IUserInfo?> = MutableLiveData<IUserInfo?>()
    val updateUserResult = MutableLiveData<Boolean?>()
    var attentionResult: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()


    fun postAttention(userId: String?) {
        errorState(true)
        launch {
            // A null userId is sent as an empty string.
            attentionResult.value = commentRepository.postAttention(userId.orEmpty())
            errorState(false)
        }
    }

    fun postReport(
        reportType: Int,
        reason: String,
        reportId: String,
        fieldNo: String,
        reportContent: String?,
        reportImageUrl: String?
    ) {
        errorState(true)
        launch {
            commentRepository.postReport(
                reportType,
                reason,
                reportId,
                fieldNo,
                reportContent.orEmpty(),
                reportImageUrl.orEmpty()
            )
            // The success message is sent before reportSuccess turns true, and errorState(false)
            // ends the request last.
            errorState(message = "Report successful")
            reportSuccess.value = true
            errorState(false)
        }
    }

    fun updateBackGround(background: String?) {
        launch {
            // No errorState(true) precedes this; only the message follows the call.
            commentRepository.updateBackground(background.orEmpty())
            errorState(message = "Successfully modified")
        }
    }

    /**
     * 回复上传文件响应文件名
     */
    fun doUploadFile(file: File?, listener: ProgressListener?) {
        launch {
            errorState(true)
            // file and listener must be non-null here, since !! throws on null.
            uploadedFile.value = fileRepository.doUploadFile(file!!, listener!!)
            errorState(false)
        }
    }

    /**
     * 获取推荐广场视频列表
     */
    fun getRecommendList(id: String?) {
        launch {
            recommendList.value = videoRepository.getRecommendList(id.orEmpty())
            errorState(false)
        }
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(userId: String?) {
        launch {
            userInfo.value = commentRepository.getUserInfo(userId.orEmpty())
            errorState(false)
        }
    }
}

/*
 * Backs the send screens with file uploads, label loading and publishing, and exposes each result
 * through MutableLiveData for observers. Each action runs its repository call inside launch from
 * BaseViewModel. The upload and publish methods first call errorState(true). Only the publish
 * methods call errorState(false), show a toast and set publishSuccess, and they do so after the
 * repository call returns.
 */
package com.welnero.module_main.send

import androidx.lifecycle.MutableLiveData
import app.progress.ProgressListener
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.ContentVideoRequest
import com.welnero.lib_common.entity.FileResponse
import com.welnero.lib_common.entity.LabelResponse
import com.welnero.lib_common.repository.fileRepository
import com.welnero.lib_common.repository.squareRepository
import com.welnero.lib_common.repository.videoRepository
import java.io.File

class SendVideoViewModel : BaseViewModel() {

    var labels = MutableLiveData<List<LabelResponse>>()

    var uploadResult = MutableLiveData<FileResponse>()

    var uploadedFiles = MutableLiveData<List<FileResponse>>()

    val publishSuccess = MutableLiveData<Boolean>()

    fun doUploadFile(file: File, listener: ProgressListener) {
        errorState(true)
        launch {
            uploadResult.value = fileRepository.doUploadFile(file, listener)
        }
    }

    fun getDynamicLabel() {
        launch {
            labels.value = videoRepository.getVideoLabels()
        }
    }

    fun postShowOrder(
        id: Int,
        fileType: Int,
        pics: List<String>,
        text: String,
        video: String,
        videoCover: String,
        duration: Long
    ) {
        errorState(true)
        launch {
            // The video URL, cover and duration travel together as one ContentVideoRequest beside
            // the other order fields.
            squareRepository.activeShowOrder(id,fileType,pics,text,ContentVideoRequest(video,videoCover,duration))
            ToastUtils.showShort("Posted successfully")
            errorState(false)
            publishSuccess.value = true
        }
    }
    fun doUploadFiles(files: ArrayList<File>, listener: ProgressListener) {
        errorState(true)
        // The results are collected locally and handed to uploadedFiles in one assignment, in the
        // same order as files, so observers see the whole batch at once. An empty files list posts
        // an empty list.
        val arrays = ArrayList<FileResponse>()
        launch {
            files.forEach { file ->
                val uploadRes = fileRepository.doUploadFile(file, listener)
                arrays.add(uploadRes)
            }
            uploadedFiles.value = arrays
        }
    }

    fun postPublishVideo(
        chargeCoins: String?,
        chargeType: Int,
        videoCover: String,
        positionDescribe: String,
        content: String,
        videoUrl: String,
        picturesList: ArrayList<String>,
        labelsList: List<String>?,
        type: Int,
        saveStatus: Int = 2,
        duration: Long=0,
        title: String="",
        classify: Int=0,
        videoType: Int=0
    ) {
        errorState(true)
        launch {
            // A null labelsList is sent as a new empty ArrayList, and a non-null one is copied
            // into an ArrayList.
            squareRepository.postPublishVideo(content,picturesList, ArrayList(labelsList ?: emptyList()), type, duration, videoUrl, videoType)
            ToastUtils.showShort("Posted successfully")
            errorState(false)
            publishSuccess.value = true
        }
    }
}

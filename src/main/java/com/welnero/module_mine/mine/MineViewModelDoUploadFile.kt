/*
 * Uploads a file, passing the listener for progress, and publishes the repository's result.
 */
package com.welnero.module_mine.mine

import app.progress.ProgressListener
import com.welnero.lib_common.repository.fileRepository
import java.io.File

/**
 * 上传文件的功能接口
 *
 * @param file File
 * @param listener ProgressListener
 */
internal suspend fun MineViewModel.doUploadFileRequest(
    file: File,
    listener: ProgressListener
) {
    // Assigned only after the upload returns, so an exception leaves uploadResult unchanged.
    uploadResult.value = fileRepository.doUploadFile(file, listener)
}

/*
 * Uploads several files in one repository call and publishes the resulting list to uploadedFiles.
 */
package com.welnero.module_main.square

import app.progress.ProgressListener
import com.welnero.lib_common.repository.fileRepository
import java.io.File

fun SquareViewModel.doUploadFiles(files: ArrayList<File>, listener: ProgressListener) {
    launch { uploadedFiles.value = fileRepository.doUploadFiles(files, listener) }
}

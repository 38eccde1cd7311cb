/*
 * Carries a status code, message and success flag with a list of FileResponse items.
 */
package com.welnero.lib_common.entity

data class UploadFilesResponse(
    val code: Int,
    val msg: String,
    val success: Boolean,
    val data: List<FileResponse>
)

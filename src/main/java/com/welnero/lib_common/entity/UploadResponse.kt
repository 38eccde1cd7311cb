/*
 * Carries the same status fields alongside exactly one non-null FileResponse.
 */
package com.welnero.lib_common.entity

data class UploadResponse(
    val code: Int,
    val success: Boolean,
    val data: FileResponse,
    val msg: String
)

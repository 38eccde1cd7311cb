/*
 * Describes a file by name, a reassignable url, a preview url and an integer duration.
 */
package com.welnero.lib_common.entity

data class FileResponse(
    val name: String,
    var url: String,
    val previewUrl: String,
    val duration: Int
)

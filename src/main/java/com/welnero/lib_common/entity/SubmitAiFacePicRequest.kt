/*
 * Read-only request where videoName and userContentImg may be null and the other three are
 * required.
 */
package com.welnero.lib_common.entity

data class SubmitAiFacePicRequest(
    val userFaceImg: String,
    val faceConfCode: String,
    val aiType: Int,
    val videoName: String?,
    val userContentImg: String?
)

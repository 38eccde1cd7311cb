/*
 * Carries mediaId and mediaType; publishStatus defaults to 0 and userId to null.
 */
package com.welnero.lib_common.entity

data class MediaBodyRequest(
    val mediaId: String,
    val mediaType: Int,
    val publishStatus: Int? = 0,
    val userId:String? = null
)

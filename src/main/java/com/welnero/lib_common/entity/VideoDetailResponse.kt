/*
 * Carries a video id and its cover string, both required and non-null.
 */
package com.welnero.lib_common.entity

data class VideoDetailResponse(
    val id: String,
    val cover:String,//封面
)

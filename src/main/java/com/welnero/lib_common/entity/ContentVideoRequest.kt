package com.welnero.lib_common.entity

/**
 * @desc 发布视频
 **/

data class ContentVideoRequest(
    val videoUrl: String,
    val cover: String,
    val duration: Long,
)

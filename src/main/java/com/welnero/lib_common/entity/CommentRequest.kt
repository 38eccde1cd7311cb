package com.welnero.lib_common.entity

/**
 * 评论请求
 */
data class CommentRequest(
    val pageNo: Int,
    val pageSize: Int,
    val mediaId: String,
    val commentType: Int
)

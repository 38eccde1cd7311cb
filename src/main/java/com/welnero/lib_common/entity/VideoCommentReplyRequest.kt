/*
 * Paging request whose nested Param identifies a comment by commentId and videoId.
 */
package com.welnero.lib_common.entity

data class VideoCommentReplyRequest(
    val maxResults: Int,
    val pageNo: Int,
    val param: Param
) {
    data class Param(
        val commentId: String,
        val videoId: String
    )
}

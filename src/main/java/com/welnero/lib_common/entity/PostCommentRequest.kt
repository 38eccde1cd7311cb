/*
 * Comment content for a media item; parentId and rootCommentId default to null.
 */
package com.welnero.lib_common.entity

data class PostCommentRequest(
    val mediaId: String,
    val content: String,
    val  parentId: String? = null,
    val  rootCommentId: String? = null,
    val  commentType: Int,
)

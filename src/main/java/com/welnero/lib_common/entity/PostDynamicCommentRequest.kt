/*
 * Immutable data class holding a comment's text with the dynamic ID and comment ID.
 */
package com.welnero.lib_common.entity

data class PostDynamicCommentRequest(
    val dynamicId: String,
    val commentId:String,
    val content: String,
)

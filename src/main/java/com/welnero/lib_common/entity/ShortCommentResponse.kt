/*
 * One page of comments; totalElements is a mutable string, not a number.
 */
package com.welnero.lib_common.entity

data class ShortCommentResponse(
    val hasNext: Boolean,
    var totalElements: String,
    val dataList: ArrayList<CommentResponse>
)

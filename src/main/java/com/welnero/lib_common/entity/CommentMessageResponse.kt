/*
 * Container whose dataList field holds the CommentMessage entries, kept in order.
 */
package com.welnero.lib_common.entity

data class CommentMessageResponse(
    var dataList: List<CommentMessage>
)

/*
 * Models one comment whose mutable child list holds nested CommentResponse objects, forming a
 * tree; num defaults to 1.
 */
package com.welnero.lib_common.entity

data class CommentResponse(
    val mediaId: String,
    val commentId: String,
    val content: String,
    val userAcct: String,
    val createTime: String,
    val parentId: String,
    val rootCommentId: String,
    var child: MutableList<CommentResponse>,
    val userInfoPo: IUserInfo,
    var num: Int = 1
)

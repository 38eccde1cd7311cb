/*
 * Bundles the reply items for one comment id with hasNext, a total count and num, which defaults
 * to 1.
 */
package com.welnero.lib_common.entity

data class CommentReplayResponse(
    var dataList: ArrayList<CommentReplayItem>,
    var hasNext: Boolean,
    var totalElements: String,
    var commentId: String,
    var num: Int = 1
)

/*
 * Nests a comment id and dynamic id under page number and result limit fields.
 */
package com.welnero.lib_common.entity

data class DynamicCommentReplyRequest (
    val maxResults: Int,
    val pageNo: Int,
    val param: Param
) {
    data class Param (
        val commentId: String,
        val dynamicId: String
    )
}

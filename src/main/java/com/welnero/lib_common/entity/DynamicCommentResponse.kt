/*
 * Pairs a dynamic id with its comment count as immutable values.
 */
package com.welnero.lib_common.entity

data class DynamicCommentResponse(
    val commentNum: Int,
    val dynamicId: String
)

/*
 * Carries a target user id, a boolean flag and a type string.
 */
package com.welnero.lib_common.entity

data class PostAttentionRequest(
    val toUserId: String,
    val fc: Boolean,
    val type: String
)

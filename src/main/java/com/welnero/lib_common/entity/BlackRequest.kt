/*
 * Immutable data class carrying a user id, a Boolean status and an integer type.
 */
package com.welnero.lib_common.entity

data class BlackRequest(
    val blackUserId: String,
    val status: Boolean,
    val type: Int
)

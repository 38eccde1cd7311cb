/*
 * Request body holding a target id, a boolean status and an integer type.
 */
package com.welnero.lib_common.entity

data class ShieldUserRequest(
    val shieldId: String,
    val status: Boolean,
    val type: Int
)

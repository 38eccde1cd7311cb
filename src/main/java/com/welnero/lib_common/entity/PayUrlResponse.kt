/*
 * Holds a deposit URL with its code, name and status text.
 */
package com.welnero.lib_common.entity

data class PayUrlResponse(
    val code: String,
    val depositUrl: String,
    val name: String,
    val status: String
)

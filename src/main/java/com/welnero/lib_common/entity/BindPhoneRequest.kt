/*
 * Immutable data class pairing a mobile string with a code string.
 */
package com.welnero.lib_common.entity

data class BindPhoneRequest(
    val mobile: String,
    val code: String
)

/*
 * Login payload keyed by mac; inviteCode and tips may be null, os defaults to 1.
 */
package com.welnero.lib_common.entity

data class LoginRequest(
    val mac: String,
    val inviteCode: String?,
    val tips: String?,
    val os: Int = 1
)

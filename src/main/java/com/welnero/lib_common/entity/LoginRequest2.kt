/*
 * Same fields as LoginRequest, except agentCode replaces inviteCode; os still defaults to 1.
 */
package com.welnero.lib_common.entity

data class LoginRequest2(
    val mac: String,
    val agentCode: String?,
    val tips: String?,
    val os: Int = 1
)

/*
 * Password-change request: mobile number, new password and SMS verification code.
 */
package com.welnero.lib_common.entity

data class ChangePwdRequest(
    val mobile: String,
    val newPassword: String,
    val smsCode: String
)

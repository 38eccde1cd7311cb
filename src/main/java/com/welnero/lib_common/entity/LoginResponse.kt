/*
 * Pairs a token, empty by default, with a required IUserInfo value.
 */
package com.welnero.lib_common.entity

data class LoginResponse(
    var token: String = "",
    var infoPo: IUserInfo,
)

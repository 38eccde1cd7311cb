/*
 * Holds three optional profile text values, any of which may be null.
 */
package com.welnero.lib_common.entity

data class UpdateUserInfoRequest(
    val headUrl: String?,
    val signature: String?,
    val nickName: String?,
)

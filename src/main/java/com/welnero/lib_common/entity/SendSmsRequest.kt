/*
 * Request body carrying a single mobile number string.
 */
package com.welnero.lib_common.entity

data class SendSmsRequest(
    val mobile: String
)

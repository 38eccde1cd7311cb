/*
 * Response body whose only field is the string named encrypt.
 */
package com.welnero.lib_http

import androidx.annotation.Keep

@Keep
data class Responses(
    val encrypt: String,
)

/*
 * Wraps one encrypt string as the sole field of this request.
 */
package com.welnero.lib_common.entity

data class LoginRequests(
    val encrypt: String
)

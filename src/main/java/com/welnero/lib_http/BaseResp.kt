/*
 * Generic response envelope: code, msg and desc, plus a nullable data payload.
 */
package com.welnero.lib_http

import androidx.annotation.Keep

@Keep
data class BaseResp<T>(
    var code: Int = 0,
    var msg: String = "",
    var desc: String = "",
    var data: T?
)

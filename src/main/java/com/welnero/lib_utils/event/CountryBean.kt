/*
 * Record of id, code and name; every field is var and required.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
data class CountryBean(
    var id: Int,
    var code: String,
    var name: String
)

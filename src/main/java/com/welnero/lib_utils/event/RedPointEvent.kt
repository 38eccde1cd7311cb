/*
 * Data class carrying a single show flag; two instances are equal when the flags match.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
data class RedPointEvent(
    val show: Boolean
)

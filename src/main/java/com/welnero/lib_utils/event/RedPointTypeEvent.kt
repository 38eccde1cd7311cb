/*
 * Carries a show flag with an Int type; equality needs both fields to match.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
data class RedPointTypeEvent(
    val show: Boolean,
    val type: Int
)

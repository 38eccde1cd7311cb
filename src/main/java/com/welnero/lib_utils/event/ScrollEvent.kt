/*
 * Holds an index, and isUserCenter defaults to false when it is omitted.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
data class ScrollEvent(
    val index: Int,
    val isUserCenter: Boolean = false,
)

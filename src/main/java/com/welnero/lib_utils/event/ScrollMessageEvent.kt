/*
 * Data class wrapping a single Int index, compared by value.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
data class ScrollMessageEvent(
    val index: Int
)

/*
 * Data class wrapping a single name String, compared by value.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
data class ScrollVideoEvent(
    val name: String
)

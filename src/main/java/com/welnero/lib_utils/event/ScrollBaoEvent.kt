/*
 * Data class of an index and an isUserCenter flag, with both required.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
data class ScrollBaoEvent(
    val index: Int,
    val isUserCenter: Boolean
)

/*
 * Data class carrying one canScroll flag, compared by value.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
data class VideoCanScroll(val canScroll: Boolean)

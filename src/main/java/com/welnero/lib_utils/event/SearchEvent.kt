/*
 * Data class wrapping a single String named s, compared by value.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
data class SearchEvent(
    val s: String
)

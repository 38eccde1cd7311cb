/*
 * Immutable value carrying one dynamicId string, compared by value as a data class.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
data class DynamicDeleteEvent(
    val dynamicId: String
)

/*
 * Pairs a follow flag with a dynamicId; data-class equality compares both fields.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
data class DynamicFollowEvent(
    val follow: Boolean,
    val dynamicId: String
)

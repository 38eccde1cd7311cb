/*
 * Carries only an id; two instances are equal when their ids match.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
data class DeleteActiveEvent(val id: Int)

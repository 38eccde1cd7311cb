/*
 * Wraps one search key string; equality and hashCode depend only on that key.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
data class BaoScrollEvent(val searchKey: String)

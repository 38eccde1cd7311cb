/*
 * Pairs num with a videoId string; data-class equality compares both values.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
data class CommentEvent(val num: Int, val videoId: String)

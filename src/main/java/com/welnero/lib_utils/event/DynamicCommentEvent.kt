/*
 * Same shape as CommentEvent but keyed by dynamicId; equality compares num and dynamicId.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
data class DynamicCommentEvent(val num: Int, val dynamicId: String)

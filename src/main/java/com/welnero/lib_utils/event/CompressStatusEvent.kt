/*
 * Only status is required; cover and progress have defaults, so status alone builds it.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
data class CompressStatusEvent(val status: Int, val cover: String = "", val progress: Int =0)

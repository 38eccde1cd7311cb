/*
 * Holds id, joined and activityStatus; joined defaults to false, so skipping it requires naming
 * activityStatus.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
data class ActiveStatusEvent( val id: Int, val joined: Boolean = false, val activityStatus: Int)

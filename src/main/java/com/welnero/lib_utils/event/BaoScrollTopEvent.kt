/*
 * Marker with no fields; not a data class, so two instances are never equal.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
class BaoScrollTopEvent

/*
 * Fieldless marker type whose class alone tells it apart from other markers.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
class LongSearchVideoEvent

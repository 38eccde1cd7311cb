/*
 * Fieldless marker type known only by its class.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
class VideoScrollTopEvent

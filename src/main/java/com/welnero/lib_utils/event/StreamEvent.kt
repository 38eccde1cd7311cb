/*
 * Fieldless marker type that @Keep keeps intact.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
class StreamEvent

/*
 * Fieldless marker class; every instance is alike, so only its type carries meaning.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
class DynamicEvent

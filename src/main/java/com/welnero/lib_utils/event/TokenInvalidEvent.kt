/*
 * Fieldless marker type that carries no data.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
class TokenInvalidEvent

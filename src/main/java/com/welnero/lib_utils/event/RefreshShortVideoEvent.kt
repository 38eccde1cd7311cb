/*
 * Fieldless marker type, meaningful only through its class identity.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
class RefreshShortVideoEvent

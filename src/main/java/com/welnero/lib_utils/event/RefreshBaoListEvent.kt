/*
 * Holds one immutable String key; as a plain class it has no value equality.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
class RefreshBaoListEvent(val key: String)

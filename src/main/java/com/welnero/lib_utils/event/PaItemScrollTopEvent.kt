/*
 * Holds one Int index; as a plain class, instances compare by reference.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
class PaItemScrollTopEvent(val index: Int)

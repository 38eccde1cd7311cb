/*
 * Mutable holder of an Int code and a non-null value of any type; as a plain class it compares by
 * reference.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
class MessageEvent constructor(
    var code: Int,
    var value: Any
)

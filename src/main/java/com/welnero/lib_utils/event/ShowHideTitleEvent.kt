/*
 * Holds a var show flag in a plain class that is compared by reference.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
class ShowHideTitleEvent(var show: Boolean)

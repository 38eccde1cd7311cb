/*
 * Holds a show flag declared var, so it can change after construction; no value equality.
 */
package com.welnero.lib_utils.event

import androidx.annotation.Keep

@Keep
class ShowHideProxyEvent(var show: Boolean)

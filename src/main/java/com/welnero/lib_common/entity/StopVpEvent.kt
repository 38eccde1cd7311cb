/*
 * Event carrying a single boolean stop flag.
 */
package com.welnero.lib_common.entity

data class StopVpEvent(
    val stop: Boolean
)

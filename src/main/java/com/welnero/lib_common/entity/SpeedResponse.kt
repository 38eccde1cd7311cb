/*
 * A titled option whose check flag is mutable and starts false.
 */
package com.welnero.lib_common.entity

data class SpeedResponse(
    val title: String,
    var check: Boolean = false
)

/*
 * Pairs a list of ids with a position, and isUserCenter defaults to false.
 */
package com.welnero.lib_common.entity

data class ScreenEntity(
    val ids: ArrayList<String>,
    val position: Int,
    val isUserCenter: Boolean = false
)

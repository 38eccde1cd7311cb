/*
 * Holds an experience count and level plus begin and end integers, with no check tying them
 * together.
 */
package com.welnero.lib_common.entity

data class UserExpResponse(
    val currentExp: Int,
    val level: Int,
    val begin: Int,
    val end: Int
)

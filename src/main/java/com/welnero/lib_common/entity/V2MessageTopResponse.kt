/*
 * Title and two Int picture values are fixed, while red and check are mutable flags that default
 * to false and count toward equality.
 */
package com.welnero.lib_common.entity

data class V2MessageTopResponse(
    val title: String,
    val pic: Int,
    val normalPic: Int,
    var red: Boolean = false,
    var check: Boolean = false,
)

/*
 * Pairs a cdnName and cdnLine with a time value that can be reassigned.
 */
package com.welnero.lib_common.entity

data class LineResponse(
    val cdnName: String,
    val cdnLine: String,
    var time: Long
)

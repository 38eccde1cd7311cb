/*
 * Immutable record pairing a giveType string with invitedNum and shouldGetNum counts, all
 * non-null.
 */
package com.welnero.lib_common.entity

data class AvailableRecordResponse(
    val giveType: String,
    val invitedNum: Int,
    val shouldGetNum: Int
)

/*
 * Holds two invite totals, people and days, both as strings.
 */
package com.welnero.lib_common.entity

data class InviteSumResponse(
    val peopleNumber: String,
    val dayNumber: String,
)

/*
 * Holds one invite earning record, with every amount, rate, time and code kept as a string.
 */
package com.welnero.lib_common.entity

data class RecordInviteEarningResponse(
    val createdDate: String,
    val payOrderAmount: String,
    val incomMoney: String,
    val payOrderTime: String,
    val payOrderType: String,
    val incomeRate: String,
    val inviteUserCode: String
)

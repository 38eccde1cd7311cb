/*
 * Holds invite earnings figures as strings, plus the invite code and its url.
 */
package com.welnero.lib_common.entity

data class InviteEarningResponse(
    val todayIncome: String,
    val currentRate: String,
    val inviteCode: String,
    val inviteUrl: String,
    val allMember: String,
    val allIncome: String,
    val yesterdayIncome: String
)

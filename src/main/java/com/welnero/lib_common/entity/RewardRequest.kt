/*
 * Groups a coin amount, a target user id and tips, all as strings.
 */
package com.welnero.lib_common.entity

data class RewardRequest(
    val goldCoins: String,
    val targetUserId: String,
    val tips: String
)

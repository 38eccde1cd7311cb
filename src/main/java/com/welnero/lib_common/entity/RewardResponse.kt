/*
 * Holds an id, paid coins, update time and user id, all as strings.
 */
package com.welnero.lib_common.entity

data class RewardResponse(
    val id: String,
    val payCoins: String,
    val updateTime: String,
    val userId: String,
)

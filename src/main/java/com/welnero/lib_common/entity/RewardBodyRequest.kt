/*
 * Names a target user by id, with coins and referId left null unless given.
 */
package com.welnero.lib_common.entity

data class RewardBodyRequest(
    val toUserId: String,
    val coins: String? = null,
    val referId: String? = null
)

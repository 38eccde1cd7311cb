/*
 * Video purchase result; every field, coins included, is a String.
 */
package com.welnero.lib_common.entity

data class BuyVideoResponse(
    val id: String,
    val userId: String,
    val payCoins: String,
    val updateTime: String
)

/*
 * One coin transaction record: amount and time are strings, type codes Int.
 */
package com.welnero.lib_common.entity

data class CoinListResponse(
    val balanceType: Int,
    val recordNo: String,
    val transactionType: Int,
    val createTime: String,
    val transactionAmount: String,
    val userId: String,
    val categoryName: String,
    val category: Int
)

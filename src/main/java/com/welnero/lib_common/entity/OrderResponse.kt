/*
 * Holds one order record as an immutable data class; amounts, coin counts and timestamps stay as
 * unparsed strings.
 */
package com.welnero.lib_common.entity

/**
 * firstRechargeFlag and payCoins are typed Any, so they can hold any non-null value and must be
 * type-checked before use.
 */
data class OrderResponse(
    val amount: String,
    val createTime: String,
    val currencyCode: String,
    val firstRechargeFlag: Any,
    val giveTicket: Int,
    val givingCoins: String,
    val id: String,
    val memberType: Int,
    val orderDescribe: String,
    val orderNo: String,
    val orgin: Int,
    val payCoins: Any,
    val payMoney: String,
    val paySetId: String,
    val payTime: String,
    val payType: Int,
    val saleId: String,
    val settingId: String,
    val status: Int,
    val updateTime: String,
    val userId: String,
    val version: Int
)

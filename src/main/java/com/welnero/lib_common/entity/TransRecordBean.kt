/*
 * Immutable record of one recharge order: its amounts, coin count, creation and arrival times,
 * identifiers, status and granted VIP days.
 */
package com.welnero.lib_common.entity

/**
 * Every field must be supplied and none is nullable; only status is numeric, so amounts and times
 * stay strings.
 */
data class TransRecordBean(
    val agentCode: String,
    /**充值金额 */
    val amount: String,
    /**充值金币数 */
    val coin: String,
    /**订单创建时间 */
    val createTime: String,
    val merchantAcct: String,
    val nickname: String,
    /**订单到账时间 */
    val notifyTime: String,
    /**订单ID */
    val orderId: String,
    /**订单类型 */
    val orderType: String,
    val porderId: String,
    val productName: String,
    /**返点 */
    val realAmount: String,
    /**实际支付 */
    val realMoney: String,
    /**订单状态 */
    val status: Int,
    val userCode: String,
    /**充值用户 */
    val userId: String,
    /**赠送的VIP天数 */
    val vipDays: String,
)

/*
 * Describes one withdrawal record with payee, bank, amount, status and time fields, all strings
 * except the integer role and status.
 */
package com.welnero.lib_common.entity

/**
 * No property has a default or is nullable, unlike the Data class of visit records.
 */
data class WithDrawHistoryResponse(
    val withdrawProfit: String,
    val bankAddress: String,
    val bankCode: String,
    val bankName: String,
    val cardNumber: String,
    val code: String,
    val completeTime: String,
    val createTime: String,
    val exchangeCash: String,
    val id: String,
    val nickName: String,
    val payeeName: String,
    val paymentType: String,
    val refuseReason: String,
    val reviewTime: String,
    val role: Int,
    val status: Int,
    val userId: String,
    val amount: String,
    val updateTime: String,
    val userName: String,
    val withdrawDiamond: String,//提现数量
    val worldFirst:String )

/*
//提现记录
*/

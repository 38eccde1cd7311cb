/*
 * Every field is fixed except check, which can be flipped later and still takes part in the
 * generated equals and hashCode.
 */
package com.welnero.lib_common.entity

data class BuyCoinResponse(
    val giveDayNum: Int,
    val goldNum: Int,
    val goldCode: String,
    val orderNo: String,
    val payDescribe: String,
    val goldPrice: String,
    val status: Boolean,
    val vipLevelNum: Int,
    var check: Boolean
)

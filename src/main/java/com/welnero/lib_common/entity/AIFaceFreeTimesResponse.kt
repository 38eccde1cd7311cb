/*
 * Carries AI face free-use counts, coin prices and card-free status; every field has a default
 * value.
 */
package com.welnero.lib_common.entity

data class AIFaceFreeTimesResponse(
    val merchantAcct: String = "",
    val userCode: String = "",
    val aiType: Int = 0,
    val freeTime: Int = 0,
    val coin: Int = 0,
    val downloadVideCoin: Int = 0,
    // 会员卡免费期内不扣次数
    val isCardFree: Boolean = false,
    val cardFreeDays: Int = 0,
)

package com.welnero.lib_common.entity

/*
提现请求体
*/
data class WithDrawRequest(
    val withdrawalWay: String,
    val amount: String
)

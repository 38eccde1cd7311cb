/*
 * Immutable response of six required strings, including payUrl, tradeNo and sign.
 */
package com.welnero.lib_common.entity

data class TestPostResponse(
    val mode: String,
    val oid: String,
    val payUrl: String,
    val rebate: String,
    val tradeNo: String,
    val sign: String
)

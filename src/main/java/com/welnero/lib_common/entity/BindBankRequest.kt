/*
 * Plain data holder for bank card fields; cardId defaults to null when the caller omits it.
 */
package com.welnero.lib_common.entity

data class BindBankRequest(
    val bankAddr: String,
    val bankName: String,
    val cardNumber: String,
    val cardholder: String,
    val expiryDate: String,
    val phone: String,
    val securityCode: String,
    val cardId: String? = null
)

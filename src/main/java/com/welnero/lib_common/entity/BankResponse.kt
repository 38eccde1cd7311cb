/*
 * Card record in which only expiryDate can be reassigned; cardId and cardNumber stay fixed.
 */
package com.welnero.lib_common.entity

data class BankResponse(
    val cardId: String,
    val cardNumber: String,
    var expiryDate: String) {
}

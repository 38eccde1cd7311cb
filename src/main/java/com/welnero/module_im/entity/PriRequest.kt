/*
 * Immutable envelope that wraps a command type and send time around a Data payload naming the
 * dialogue, sender and recipient.
 */
package com.welnero.module_im.entity

data class PriRequest(
    val commandType: String,
    val data: Data,
    val sentTime: Long
) {
    data class Data(
        val companyAcct: String,
        val dialogueId: String,
        val acctType: Int,
        val sendMemberId:String,
        val recvMemberId:String,
    )
}

/*
 * Holds a websocket request: a command type, a send time and an optional Data payload of chat
 * fields, where recvMemberId defaults to null.
 */
package com.welnero.module_im.entity

data class WebSocketRequest(
    val commandType: String,
    val data: Data?,
    val sentTime: Long
) {
    data class Data(
        val chatType: Int,
        val companyAcct: String,
        val content: String,
        val dialogueId: String,
        val msgType: Int,
        val roomId: String,
        val sentMemberId: String,
        val sentMemberInfo: String?,
        val sentVipLevel: String,
        val recvMemberId: String? = null
    )
}

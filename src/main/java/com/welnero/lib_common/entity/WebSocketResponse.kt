/*
 * Models a websocket message envelope: a command type and sent time wrap an optional Data1, whose
 * Data holds one chat message. Data implements the adapter library's MultiItemEntity, imported
 * under an alias, so a multi-type list adapter picks each message's view type from msgType.
 * SentMemberInfo describes sender details, while the sentMemberInfo field stays a nullable String.
 */
package com.welnero.lib_common.entity

import com.chad.library.adapter.base.entity.MultiItemEntity as ItemTypeProvider

/**
 * data is nullable, so readers must handle envelopes that carry no payload.
 */
data class WebSocketResponse(
    val commandType: String,
    val data: Data1?,
    val sentTime: Long
) {

    data class Data1(
        val code: Int,
        val data: Data,
        val roomId: String,
        val msg: String,
        val messageIds: List<String>,
    )

    data class Data(
        var width: Int,
        var height: Int,
        val chatType: Int,
        val companyAcct:String,
        val content: String,
        val dialogueId: String,
        val isRead: Int,
        val msgStatus: Int,
        val msgType: Int,
        val recvMemberId: String,
        val roomId: String,
        val sentMemberId: String,
        val sentMemberInfo: String?,
        val sentVipLevel: String,
        val messageId:String,
        var sentTime: Long,
    ): ItemTypeProvider {
        /**
         * Each call reads msgType directly, so every message with the same msgType gets the same
         * view type.
         */
        override val itemType: Int get() {
            return msgType
        }

        data class SentMemberInfo(
            val acctType: String,
            val avatar: String,
            val companyAcct: String,
            val loginArea: String,
            val loginIp: String,
            val memberId: String,
            val nickName: String,
            val roleId: String,
            val roleName: String,
            val sign: String,
            val token: String,
            val username: String,
            val vipLevel: String
        )

    }
}

/*
 * Immutable room entry that combines room and dialogue identity, the friend's profile and online
 * flag, and the last message. Unread count, VIP level and both times are strings, so parse them
 * before comparing numerically.
 */
package com.welnero.module_im.entity

data class RoomResponse(
    val companyAcct: String,
    val createTime: String,
    val dialogueId: String,
    val dialogueType: Int,
    val friendAvatar: String,
    val friendId: String,
    val friendNickName: String,
    val friendUserName: String,
    val friendVipLevel: String,
    val isOnline: Int,
    val lastMessage: String,
    val lastMessageType: Int,
    val memberId: String,
    val roomAvatar: String,
    val roomId: String,
    val roomName: String,
    val roomTitle: String,
    val unReadCount: String,
    val updateTime: String
)

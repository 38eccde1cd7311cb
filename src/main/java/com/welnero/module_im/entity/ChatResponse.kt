package com.welnero.module_im.entity

/**
 * @Description:   聊天绑定用户返回
 */
data class ChatResponse(
    val companyAcct: String,
    val dialogueId: String,
    val sendMemberId: String,
    val sendMemberInfo: String,
    val recvMemberId: String,
    val recvMemberInfo: String,
    val acctType: String,
    val newDialogue: String
)

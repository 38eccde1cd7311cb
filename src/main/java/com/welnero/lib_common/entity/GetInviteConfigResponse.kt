package com.welnero.lib_common.entity

/**
 * 邀请奖励配置：邀请 inviteNum 人奖励 giveNum，giveType 为奖励类型
 */
data class GetInviteConfigResponse(
    val giveType: String? = null,
    val inviteNum: Int = 0,
    val giveNum: Int = 0
)

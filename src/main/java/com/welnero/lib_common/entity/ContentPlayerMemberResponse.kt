package com.welnero.lib_common.entity

/**
 *@Description  播放机会
 */

data class ContentPlayerMemberResponse(
    val longFreePlayNum: Int,
    val longUseNum: Int,
    val shortFreePlayNum: Int,
    val shortUseNum: Int,
    val vipFlag: Boolean
)

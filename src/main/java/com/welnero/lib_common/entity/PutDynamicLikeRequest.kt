package com.welnero.lib_common.entity

/**
 * @project: APPAndroid
 * @name: PutDynamicLikeRequest
 * @description: 点赞动态
 * ---------------------------------------------------------------------
 * @param type 1:点赞 2:踩
 * @param dynamicId 发布id
 */
data class PutDynamicLikeRequest(
    val dynamicId:String,
    val type:String
)

package com.welnero.lib_common.entity

/**
 * @project: APPAndroid
 * @name: PutVideoLikeRequest
 * @description: 视频点赞/取消
 * ---------------------------------------------------------------------
 * @param mediaId mediaId:视频/资讯id
 * @param favorType favorType: 点赞类型：0-取消点赞；1-点赞；2-点踩；
 */
data class PutVideoLikeRequest(
    val mediaId:String,
    val favorType:Int
)

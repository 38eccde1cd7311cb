package com.welnero.lib_common.entity

/**
 * @project: APPAndroid
 * @name: PutColRequest
 * @description: 收藏
 * ---------------------------------------------------------------------
 * @param mediaType 类型：1-视频，2-动漫，3-资讯
 * @param mediaId 视频或资讯的Id
 */
data class PutColRequest(
    val mediaId:String,
    val mediaType:Int
)

package com.welnero.lib_common.entity

/**
 * @project: APPAndroid
 * @name: PublishVideoRequest
 * @description: 上传视频
 * ---------------------------------------------------------------------
 * @param videoType 视频类型 1--视频 2--动漫 3--vr
 * @param videoDuration 视频时长，单位：毫秒
 * @param mediaCoverImg 封面图片链接
 * @param videoUrl 视频链接
 * @param title 文章标题
 * @param articleContent 文章内容
 * @param articleType 文章类型
 * @param articlePictureUrl 文章图片列表,多个用；隔开
 * @param videoPreviewUrl 视频预览链接
 * @param expand 扩展字段
 */
data class PublishVideoRequest(
    val videoType:Int,
    val videoDuration:Long,
    val mediaCoverImg : String,
    val articleContent : String,
    val videoUrl: String,
    val videoPreviewUrl: String,
    val articlePictureUrl: String,
    val expand: String,
    val articleType: Int,
    val title: String,
)

package com.welnero.lib_common.adapter

/**
 * 发布页已选的图片/视频。type 0 为已选条目，1 为添加按钮；time 为视频时长（毫秒）；moreNum 为第9格上未显示的条数
 */
data class SendVideoEntity(
    var path: String = "",
    var type: Int = 0,
    var fileName: String? = null,
    var isVideo: Boolean = false,
    var time: Long = 0,
    var moreNum: Int = 0,
)

/*
 * Plain mutable holder; JvmField exposes both properties to Java as bare fields.
 */
package com.welnero.lib_utils.model

/**
 * 剪辑页的一帧缩略图：图片路径和所在时间（毫秒）
 */
class VideoEditInfo {
    @JvmField
    var path: String? = null

    @JvmField
    var time: Long = 0
}

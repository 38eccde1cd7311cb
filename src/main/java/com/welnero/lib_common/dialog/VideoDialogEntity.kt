/*
 * Holds one media item's path, cover, type, duration and selection state. order and check are
 * mutable while the other fields are fixed at construction, and toString prints them all under the
 * label SendVideoDialogEntity2.
 */
package com.welnero.lib_common.dialog

data class VideoDialogEntity(
    var order: String = "",     //排序
    var check:Boolean = false,   //是否選取
    val type: Int = 0,
    val duration: Long = 0L,
    val path: String = "",
    val cover: String = "",
    val fileName: String = "",
    val isVideo: Boolean = false
) {
    override fun toString(): String {
        return "SendVideoDialogEntity2(order=$order, check=$check, type=$type, duration=$duration, path=$path, cover=$cover, fileName=$fileName, isVideo=$isVideo)"
    }
}

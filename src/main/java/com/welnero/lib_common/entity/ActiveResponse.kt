/*
 * Holds an activity record with nested label and entry types. The image fields keep their raw
 * values and pass them through resolveUrl on every read, so callers see converted values while the
 * stored ones stay unchanged. The status, join and like fields are var, so they can change after
 * construction.
 */
package com.welnero.lib_common.entity

import android.text.TextUtils
import com.welnero.lib_common.resolveUrl

data class ActiveResponse(
    var activityStatus: Int,
    val comments: Int,
    val contentText: String,
    val contentType: Int,
    val contentVideos: List<ShortVideoItem>,
    val enable: Boolean,
    val id: Int,
    var joined: Boolean,
    val joins: Int,
    val labels: List<Label>,
    var liked: Boolean,
    var likes: Int,
    val list: List<ActiveOrderShow>,
    val offlineDate: String,
    val onlineDate: String,
    val text: String,
    val title: String,
    val vipLevel: Int
) {
    /**
     * Empty stays empty instead of going through resolveUrl; any other stored value is converted on
     * every read, while the field keeps what was set.
     */
    var cover: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else resolveUrl(field)

    /**
     * Unlike cover, this has no empty check: each element, even an empty string, goes through
     * resolveUrl, and each read builds a new list.
     */
    var contentPics: List<String> = arrayListOf()
        get() = field.map { resolveUrl(it) }

    data class Label(
        val hot: Int,
        val id: Int,
        val labelName: String,
        val labelUrl: String,
        val origin: Int,
        val removeNote: String,
        val sortNo: Int,
        val status: Int,
        val traditionalLabelName: String,
        val type: Int
    )

    /**
     * Its liked and likes are var, like those of the outer class.
     */
    data class ActiveOrderShow(
        val activityId: Int,
        val createdDate: String,//时间
        val fileType: Int,
        val id: Int,
        val joinDate: String,//加入时间
        var liked: Boolean,
        var likes: Int,
        val text: String,
        val userInfo: IUserInfo,
        val video: ShortVideoItem,
    ) {
        /**
         * Mapped on each read, as contentPics is.
         */
        var pics: List<String> = arrayListOf()
            get() = field.map { resolveUrl(it) }
    }
}

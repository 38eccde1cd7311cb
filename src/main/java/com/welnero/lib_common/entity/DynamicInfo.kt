/*
 * Serializable data class describing a dynamic post; the video, cover and picture properties store
 * raw strings and pass them through resolveUrl on each read. Properties declared in the class body
 * are left out of the generated equals, hashCode, toString and copy, so two instances differing
 * only there compare equal.
 */
package com.welnero.lib_common.entity

import android.text.TextUtils
import com.welnero.lib_common.resolveUrl
import java.io.Serializable

data class DynamicInfo(
    var commentNum: Int,
    var content: String,
    var title: String,
    var id: String,
    var like: Boolean,
    var likeNum: Int,
    var labels: List<String>?,
    var positionDescribe: String,
    var positionId: String,
    var pubDate: String,
    var shouTime: String,
    var type: Int,
    var vipLevel: Int,
    var userId: String,
    val duration: Long,
    val saveStatus: Int,
    val classify: Int,
    val chargeType: Int,
    val preview: Boolean,
    var videoType: Int = 2
) : Serializable {
    // Falls back to a default name when no position name is set
    var positionName: String = ""
        get() {
            if (TextUtils.isEmpty(field)) {
                return "Mars"
            }

            return field
        }

    var video: String = ""
        get() {
            return resolveUrl(field)
        }

    var videoCover: String = ""
        get() {
            return resolveUrl(field)
        }

    var pictures: List<String> = arrayListOf()
        get() {
            // Builds a new list on every read, so the stored raw entries are never rewritten.
            return field.map {
                resolveUrl(it)
            }
        }

}

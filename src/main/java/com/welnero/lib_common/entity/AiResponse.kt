/*
 * Holds one generated-image record whose two image properties resolve stored paths when read.
 */
package com.welnero.lib_common.entity

import android.text.TextUtils
import com.welnero.lib_common.resolveUrl

/**
 * uploadImg and generateImg sit in the class body, so equals, hashCode, toString and copy ignore
 * them.
 */
data class AiResponse(
    val recordCode: String,
    val merchantAcct: String,
    val pythonImg: String,
    val userCode: String,
    val generateTime: String,
    val uploadTime: String,

    val payType: Int,
    val costGoin: Int,
    var aiStatus: Int
) {

    // Stored as a path; read back through resolveUrl unless empty.
    var uploadImg: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else resolveUrl(field)
        }

    var generateImg: String = ""
        get() {
            // Reads return empty for an empty field, otherwise resolveUrl(field).
            return if (TextUtils.isEmpty(field)) "" else resolveUrl(field)
        }
}

/*
 * Describes one prize pool with a selectable check flag and two URLs resolved on read.
 */
package com.welnero.lib_common.entity

import android.text.TextUtils
import com.welnero.lib_common.resolveUrl

/**
 * check is a var, so selection can flip in place; both URLs stay out of equals and copy.
 */
data class PrizeResponse(
    val poolCode: String,
    val poolName: String,
    val poolPrice: String,
    var check: Boolean
) {
    // Stored as given; resolved when read, empty stays empty
    var poolPictureUrl: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else resolveUrl(field)

    var poolEffectUrl: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else resolveUrl(field)
}

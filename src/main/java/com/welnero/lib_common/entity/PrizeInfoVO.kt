package com.welnero.lib_common.entity

import android.text.TextUtils
import com.welnero.lib_common.resolveUrl

/**
 * prizePictureUrl sits in the body, so equals, copy and toString leave it out.
 */
data class PrizeInfoVO(
    val id: String,
    val prizeName: String,
    val prizeType: Int,
    val realCost: String,
    val typeValue: String
) {
    // Stored as given; resolved when read, empty stays empty
    var prizePictureUrl: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else resolveUrl(field)
}

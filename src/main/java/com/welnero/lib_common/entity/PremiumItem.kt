/*
 * Describes one membership pay term: prices, discount window, VIP code, days and status, plus an
 * image URL resolved through resolveUrl when read.
 */
package com.welnero.lib_common.entity

import android.text.TextUtils
import com.welnero.lib_common.resolveUrl

/**
 * Prices and times are raw strings; vipImgUrl sits outside the constructor, so equals, hashCode
 * and copy ignore it.
 */
data class PremiumItem(
    val coinsFree: Int,
    val discountDescription: String,
    val discountEndTime: String,
    val discountPrice: String,
    val discountStartTime: String,
    val efficientTime: String,
    val givingCoins: String,
    val invalidTime: String,
    val merchantAcct: String,
    val originalPrice: String,
    val sortNo: Int,
    val vipCode: String,
    val vipDays: Int,
    val vipStatus: Int,
    val vipTitle: String
) {
    // Stored as given; resolved when read, empty stays empty
    var vipImgUrl: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else resolveUrl(field)
}

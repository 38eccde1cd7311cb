package com.welnero.lib_common.entity

import com.welnero.lib_common.resolveUrl

/**
 * bannerImageUrl is outside the constructor, so equals, hashCode, copy and toString ignore it;
 * jumpType must be passed.
 */
data class BannerBean(
    var bannerName: String? = null,
    var remark: String? = null,
    // 跳转The target URL
    var jumpUrl: String? = null,
    var jumpType: Int,
    var bannerCode: String = "",
    var resId: Int = 0,
    var type: Int = 0,
    var advertiseTime: Int = 0,
    var whetherSkip: Int = 0,
    val merchantAcct: String = "",
    val videoType:String = "",

) {
    // Stored as given; read back as a full image URL
    var bannerImageUrl:  String = ""
        get() = resolveUrl(field)
}

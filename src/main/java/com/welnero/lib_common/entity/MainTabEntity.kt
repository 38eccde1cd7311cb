package com.welnero.lib_common.entity

import com.welnero.lib_common.resolveUrl

// 主页tab
data class MainTabEntity(
    val categoryCoverImg: String,
    val categoryId: String,
    val categoryLevel: Int,
    val childCount: Int,
    val createTime: String,               //创建时间
    val firstCategoryId: String,
    val firstCategoryName: String,
    val layout: Any,
    val mediaType: Any,
    val merchantAcct: String,
    val parentId: String,
    val position: Int,
    val secondCategoryId: String,
    val secondCategoryName: String,
    val status: Int,
    val thirdCategoryId: Any,
    val thirdCategoryName: Any,
    val updateTime: String,
    val expand: String,
    val weight: Int,
    val checkPic: Int,
    val pic: Int,
    var check: Boolean = false,
    var showRed: Boolean = false,
) {
    /**
     * Declared outside the constructor, so these icons are left out of equals, hashCode, copy and
     * toString.
     */
    var clickOnIcon: String = ""
        get() {
            // Values starting with "http" in any case, including "https", are returned as is;
            // anything else, even an empty string, goes through resolveUrl.
            return if (field.startsWith("http", ignoreCase = true)) field else resolveUrl(field)
        }

    var clickOutIcon: String = ""
        get() {
            return if (field.startsWith("http", ignoreCase = true)) field else resolveUrl(field)
        }
}

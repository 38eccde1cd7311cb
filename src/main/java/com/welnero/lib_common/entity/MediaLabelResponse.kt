/*
 * Holds one media category label, with a default on every field so that a partly filled label can
 * be built, such as a local label with only a name and flag. The label records its own level and
 * the ids and names of up to three ancestor categories.
 */
package com.welnero.lib_common.entity

/**
 * check is the only var, so selection can change in place; data-class equality still compares it.
 */
data class MediaLabelResponse(
    val categoryCoverImg: String = "",
    val categoryId: String = "",
    val categoryLevel: Int = 0,
    val childCount: Int = 0,
    val createTime: String = "",
    val firstCategoryId: String = "",
    val firstCategoryName: String = "",
    val layout: Int = 0,
    val mediaType: Int = 0,
    val merchantAcct: String = "",
    val parentId: String = "",
    val position: Int = 0,
    val secondCategoryId: String = "",
    val secondCategoryName: String = "",
    val status: Int = 0,
    val thirdCategoryId: String = "",
    val thirdCategoryName: String = "",
    val expand: String = "",
    val updateTime: String = "",
    val weight: Int = 0,
    var check: Boolean = false,
    // 本地添加的标签（如“今日更新”）只带名称和标记
    val categoryFlag: String = "",
    val categoryName: String = "",
    // 标题栏右侧按钮的可见性（View.VISIBLE/GONE）
    val fixedLayout: Int = 0
)

/*
 * Describes one category and its media items, and reports style as the item type for a multi-item
 * list adapter.
 */
package com.welnero.lib_common.entity

import com.chad.library.adapter.base.entity.MultiItemEntity as ItemTypeProvider

data class RecommendListResponse(
    val categoryName: String,
    val categoryId: String,
    val mediaType: Int,
    val style: Int,
    val categoryLevel: Int,
    val mediaList: MutableList<ShortVideoItem>
) : ItemTypeProvider {
    /**
     * Categories with equal style values get the same item type.
     */
    override val itemType: Int
        get() = style
}

/*
 * Exposes the item type for a multi-item adapter: 0 when comment is null, otherwise 1, regardless
 * of dynamicInfo.
 */
package com.welnero.lib_common.entity

import com.chad.library.adapter.base.entity.MultiItemEntity as ItemTypeProvider

data class DynamicInfoEntity (
    var comment: CommentResponse?,
    var dynamicInfo: DynamicItem?
) : ItemTypeProvider {
    override val itemType: Int
        get() {
            return when (comment) {
                null -> 0
                else -> 1
            }
        }

}

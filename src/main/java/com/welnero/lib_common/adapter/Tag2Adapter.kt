/*
 * Horizontal category tags whose selection is stored in each item's check flag. convert reads that
 * flag to choose the text color, and setSelectedPosition rewrites the flag on every item and
 * redraws the list. selectItem and setSelectedIndex only forward to it.
 */
package com.welnero.lib_common.adapter

import com.welnero.lib_common.R
import com.welnero.lib_common.entity.MediaLabelResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 分类标签（横向），选中的标签高亮
 */
class Tag2Adapter : BaseQuickAdapter<MediaLabelResponse, BaseViewHolder>(R.layout.item_tag2) {

    override fun convert(holder: BaseViewHolder, item: MediaLabelResponse) {
        // The first non-empty name wins. If the second and third names are both empty,
        // categoryName is shown.
        holder.setText(R.id.tv, item.secondCategoryName.ifEmpty { item.thirdCategoryName.ifEmpty { item.categoryName } })
        holder.setTextColor(
            R.id.tv,
            context.resources.getColor(
                if (item.check) com.welnero.lib_resource.R.color.colorAccent else com.welnero.lib_resource.R.color.color_999999
            )
        )
    }

    /**
     * 只选中 position 一项，超出范围时全部取消
     */
    fun setSelectedPosition(position: Int) {
        data.forEachIndexed { index, item -> item.check = index == position }
        // Every row's flag may change, so the whole list is redrawn, not one item.
        notifyDataSetChanged()
    }

    fun selectItem(position: Int) = setSelectedPosition(position)

    /** The name ItemClickDispatcher uses for [setSelectedPosition]. */
    fun setSelectedIndex(position: Int) = setSelectedPosition(position)

    fun getItems(): List<MediaLabelResponse> = data

    fun removeItem(item: MediaLabelResponse) = remove(item)
}

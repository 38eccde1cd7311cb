/*
 * Single-choice tag list: each item's check flag sets its text colour (accent or grey) and whether
 * the selection mark shows. selectPosition is the way to move the selection.
 */
package com.welnero.module_shortvideo.adapter

import com.welnero.lib_common.entity.ScreenResponse
import com.welnero.module_shortvideo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TagAdapter : BaseQuickAdapter<ScreenResponse.ScreenItemResponse, BaseViewHolder>(R.layout.item_tag) {
    override fun convert(
        holder: BaseViewHolder,
        item: ScreenResponse.ScreenItemResponse
    ) {
        item.run {
            holder.setText(R.id.tv, title)
            holder.setTextColor(
                R.id.tv,
                if (check) {
                    context.resources.getColor(com.welnero.lib_resource.R.color.colorAccent)
                } else {
                    context.resources.getColor(com.welnero.lib_resource.R.color.color_999999)
                }
            )
            holder.setVisible(R.id.img_select, check)
        }
    }

    /**
     * Sets check true at the given position only and false everywhere else. A position outside the
     * list clears every tag. The whole list is redrawn, not just the two rows that changed.
     */
    fun selectPosition(position: Int) {
        data.indices.forEach {
            data[it].check = it == position
        }
        notifyDataSetChanged()
    }
}

/*
 * Binds each MineBtnEntity in the list to an item_mine_btn row: title, icon, red-dot visibility,
 * and a bind-state label whose visibility, text and color all follow isBind.
 */
package com.welnero.module_mine.mine.adapter

import com.welnero.lib_common.entity.MineBtnEntity
import com.welnero.module_mine.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MineBtnAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_mine_btn) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // The adapter is typed Any, so every item in its list must be a MineBtnEntity; any other
        // type makes this cast throw ClassCastException.
        val data = item as MineBtnEntity
        holder.setText(R.id.tv, data.title)
        holder.setImageResource(R.id.img, data.icon)
        holder.setVisible(R.id.view_question_red, data.showRed)
        // isBind 0 hides the label. For 1 it reads "Not bound" in colorAccent, and any other value
        // reads "Bound" in color_white_40.
        holder.setGone(R.id.tv_state, data.isBind == 0)
        holder.setText(
            R.id.tv_state,
            if (data.isBind == 1) {
                "Not bound"

            } else {
                "Bound"
            }
        )

        holder.setTextColor(
            R.id.tv_state, context.resources.getColor(
                if (data.isBind == 1) {
                    com.welnero.lib_resource.R.color.colorAccent
                } else {
                    com.welnero.lib_resource.R.color.color_white_40
                }
            )
        )
    }
}

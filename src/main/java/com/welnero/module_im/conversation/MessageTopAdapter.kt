/*
 * Binds top-bar entries. Each row shows a title, the selected or normal icon depending on its
 * check flag, and a red dot when red is set. selectItem keeps one entry checked and redraws the
 * whole list.
 */
package com.welnero.module_im.conversation

import com.welnero.lib_common.entity.V2MessageTopResponse
import com.welnero.module_im.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MessageTopAdapter :
    BaseQuickAdapter<V2MessageTopResponse, BaseViewHolder>(R.layout.item_message_top) {
    override fun convert(holder: BaseViewHolder, item: V2MessageTopResponse) {
        holder.setText(R.id.tv, item.title)
        holder.setImageResource(R.id.img, if (item.check) item.pic else item.normalPic)
        holder.setVisible(R.id.view_red, item.red)
    }

    /**
     * An index outside data.indices clears every check flag, leaving nothing selected.
     */
    fun selectItem(index: Int) {
        for (i in data.indices) {
            data[i].check = index == i
        }
        notifyDataSetChanged()
    }
}

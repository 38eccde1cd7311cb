/*
 * Binds one ranked OpenPrizeResponse row: a user line, an amount line whose prefix and unit depend
 * on type, and a rank marker. The marker is a medal image for the top three rows and a number for
 * every row below them.
 */
package com.cl.module_lottery.rank

import com.welnero.lib_common.entity.OpenPrizeResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cl.module_lottery.R

internal class TodayItemRankAdapter(val type: Int?) :
    BaseQuickAdapter<OpenPrizeResponse, BaseViewHolder>(R.layout.item_today_item_rank) {
    override fun convert(holder: BaseViewHolder, item: OpenPrizeResponse) {
        holder.setText(R.id.tv_id, "User ID:${item.userName}")
        // For example, type 3 with valueScore 100 gives "get100gold", and a null or unlisted type
        // adds no unit.
        holder.setText(R.id.tv_msg, "${if (type == 5) "消耗" else "get"}${item.valueScore}${when(type) {
            1,2 -> "元"
            3 -> "gold"
            4 -> "天"
            5 -> "gold"
            else -> ""
        }}")
        // Visibility is reset on every bind because a recycled holder may still show the other
        // marker.
        holder.setGone(R.id.tv_no,true)
        holder.setGone(R.id.img_no,false)
        when (holder.absoluteAdapterPosition) {
            0 -> {
                holder.setImageResource(R.id.img_no, com.welnero.lib_resource.R.drawable.ic_icon_rank1_32)
            }

            1 -> {
                holder.setImageResource(R.id.img_no, com.welnero.lib_resource.R.drawable.ic_icon_rank2_32)
            }

            2 -> {
                holder.setImageResource(R.id.img_no, com.welnero.lib_resource.R.drawable.ic_icon_rank3_32)
            }

            else -> {
                holder.setGone(R.id.img_no, true)
                holder.setGone(R.id.tv_no,false)
                // The number is one-based, so position 3 shows "4".
                holder.setText(R.id.tv_no, "${holder.absoluteAdapterPosition + 1}")
            }
        }
    }

}

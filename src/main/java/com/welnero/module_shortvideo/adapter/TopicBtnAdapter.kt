/*
 * Binds a row of topic buttons, each with a title and an image resource. Taps are routed by the
 * row's adapter position, not by anything in the item.
 */
package com.welnero.module_shortvideo.adapter

import com.welnero.lib_common.entity.TopicBtn
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_shortvideo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TopicBtnAdapter : BaseQuickAdapter<TopicBtn, BaseViewHolder>(R.layout.item_topic_btn) {
    override fun convert(
        holder: BaseViewHolder,
        item: TopicBtn
    ) {
        item.run {
            holder.setText(R.id.tv, title)
            holder.setImageResource(R.id.img, pic)
            holder.itemView.setSingleClickListener {
                // Positions 0 and 1 open RankActivity, and 2 and 3 open VideoVipActivity; the odd
                // position of each pair adds type 1. Any position above 3 does nothing, and
                // reordering the data changes where each button leads.
                when (holder.absoluteAdapterPosition) {
                    0 -> navigateTo("/video/RankActivity")
                    1 -> navigateTo("/video/RankActivity") { b ->
                        b.putInt("type", 1)
                    }

                    2 -> navigateTo("/video/VideoVipActivity")
                    3 -> navigateTo("/video/VideoVipActivity") { b ->
                        b.putInt("type", 1)
                    }
                }
            }
        }
    }
}

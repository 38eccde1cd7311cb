package com.welnero.module_shortvideo.adapter

import com.welnero.lib_common.entity.TopicBtn
import com.welnero.lib_common.navigate
import com.welnero.lib_common.navigateWithBundle
import com.welnero.lib_common.onSafeClick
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
            holder.itemView.onSafeClick {
                // The target comes from the row position at click time, not from the item.
                // Positions 0–1 open RankActivity and 2–3 open VideoVipActivity. Odd positions add
                // type 1. Other positions, including -1, do nothing.
                when (holder.absoluteAdapterPosition) {
                    0 -> navigate("/video/RankActivity")
                    1 -> navigateWithBundle("/video/RankActivity") {
                        putInt("type", 1)
                    }

                    2 -> navigate("/video/VideoVipActivity")
                    3 -> navigateWithBundle("/video/VideoVipActivity") {
                        putInt("type", 1)
                    }
                }
            }
        }
    }
}

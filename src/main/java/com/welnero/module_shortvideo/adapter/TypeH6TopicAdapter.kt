/*
 * Binds video topic rows with cover, duration and the shared fields from bindItem, and routes taps
 * by mediaType. Type 1 opens the detail page with mediaId. Type 2 opens the list player with the
 * adapter data as JSON and the tapped row's absolute position as the start index. Any other value
 * does nothing.
 */
package com.welnero.module_shortvideo.adapter

import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_shortvideo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import binding.bindItem
import format.formatVideoDuration

class TypeH6TopicAdapter : BaseQuickAdapter<ShortVideoItem, BaseViewHolder>(R.layout.item_topic_h6) {
    override fun convert(holder: BaseViewHolder, item: ShortVideoItem) {
        bindItem(holder, item)
        holder.getView<ImageView>(R.id.img).loadImage(
            item.video?.videoCoverImg,
            com.welnero.lib_resource.R.drawable.ic_empty_long_s,
            placeId = com.welnero.lib_resource.R.drawable.ic_empty_long_s
        )
        holder.setText(R.id.tv_time, item.video?.let { it.videoDuration.formatVideoDuration() })
        holder.itemView.setSingleClickListener {
            when (item.mediaType) {
                1 -> {
                    navigateTo("/video/VideoDetailActivity") { b ->
                        b.putString("id", item.mediaId)
                    }
                }

                2 -> {
                    navigateTo("/video/PlaySearchListActivity") { b ->
                        b.putInt("pageNum", 1)
                        // No offset is added, so adapter position 3 maps to index 3 of the JSON
                        // list built from data.
                        b.putInt("currentPosition", holder.absoluteAdapterPosition)
                        b.putInt("type", 6)
                        b.putString("videoList", GsonUtils.toJson(data))
                    }
                }
            }
        }
    }
}

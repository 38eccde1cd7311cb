package com.welnero.module_shortvideo.adapter

import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.navigate
import com.welnero.lib_common.setClickListener
import com.welnero.module_shortvideo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import util.format

/**
 * Video-only topic rows. A tap opens the detail screen for mediaType 1 or the list player for 2,
 * and does nothing for other types.
 */
class TypeH6TopicAdapter : BaseQuickAdapter<ShortVideoItem, BaseViewHolder>(R.layout.item_topic_h6) {
    override fun convert(holder: BaseViewHolder, item: ShortVideoItem) {
        holder.bindItem(item)
        holder.getView<ImageView>(R.id.img).loadImage(
            item.video?.videoCoverImg,
            com.welnero.lib_resource.R.drawable.ic_empty_long_s,
            error = com.welnero.lib_resource.R.drawable.ic_empty_long_s
        )
        holder.setText(R.id.tv_time, item.video?.let { it.videoDuration.format() })
        holder.itemView.setClickListener {
            when (item.mediaType) {
                1 -> {
                    navigate("/video/VideoDetailActivity") {
                        putString("id", item.mediaId)
                    }
                }

                2 -> {
                    navigate("/video/PlaySearchListActivity") {
                        putInt("pageNum", 1)
                        // The whole data list is sent, and this row's adapter position is its
                        // index in it, so both must keep the same order.
                        putInt("currentPosition", holder.absoluteAdapterPosition)
                        putInt("type", 6)
                        putString("videoList", GsonUtils.toJson(data))
                    }
                }
            }
        }
    }
}

/*
 * Binds short topic rows that are either a banner or a video. A banner row shows the banner image
 * and name and opens the banner through activity on tap. A video row shows the cover, the
 * duration, the shared fields from bindItem and a like icon picked from hasFavor.
 */
package com.welnero.module_shortvideo.adapter

import android.app.Activity
import android.widget.ImageView
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.openBanner
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_shortvideo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import binding.bindItem
import format.formatVideoDuration

class TypeS4TopicAdapter(var activity: Activity? = null) :
    BaseQuickAdapter<ShortVideoItem, BaseViewHolder>(R.layout.item_topic_s4) {
    override fun convert(holder: BaseViewHolder, item: ShortVideoItem) {
        holder.setVisible(R.id.tv_type, item.bannerBean == null)
        holder.setVisible(R.id.ll_like, item.bannerBean == null)
        // Both kinds draw into the same img view, so each branch loads an image to overwrite what
        // a recycled row showed.
        if (item.bannerBean != null) {
            holder.setText(R.id.tv_content, item.bannerBean?.bannerName)
            holder.getView<ImageView>(R.id.img).loadImage(
                item.bannerBean?.bannerImageUrl,
                com.welnero.lib_resource.R.drawable.ic_empty_short,
                placeId = com.welnero.lib_resource.R.drawable.ic_empty_short
            )
            holder.itemView.setSingleClickListener {
                activity?.openBanner(item.bannerBean!!)
            }
        } else {
            // A row that showed a banner before holds its listener: the adapter's own item click is put back.
            bindViewClickListener(holder, holder.itemViewType)
            holder.setText(R.id.tv_time, item.video?.let { it.videoDuration.formatVideoDuration() })
            holder.getView<ImageView>(R.id.img).loadImage(
                item.video?.videoCoverImg,
                com.welnero.lib_resource.R.drawable.ic_empty_short,
                placeId = com.welnero.lib_resource.R.drawable.ic_empty_short
            )
            bindItem(holder, item)
            // One drawable is used when hasFavor is true and the other when it is false. It is set
            // on every bind so a recycled row never keeps a stale icon.
            holder.setImageResource(
                R.id.img_like,
                if (item.hasFavor) com.welnero.lib_resource.R.drawable.ic_iconliked_1
                else com.welnero.lib_resource.R.drawable.ic_iconlike_1
            )
        }
    }
}

/*
 * Binds short video rows with no click handling of its own: a cover image with a placeholder, the
 * shared fields from bindItem, a like icon chosen by hasFavor and the formatted duration.
 */
package com.welnero.module_shortvideo.adapter

import android.widget.ImageView
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.loadImage
import com.welnero.module_shortvideo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import binding.bindItem
import format.formatVideoDuration

class TypeS5TopicAdapter : BaseQuickAdapter<ShortVideoItem, BaseViewHolder>(R.layout.item_topic_type_s5) {
    override fun convert(holder: BaseViewHolder, item: ShortVideoItem) {
        holder.getView<ImageView>(R.id.img).loadImage(
            item.video?.videoCoverImg,
            com.welnero.lib_resource.R.drawable.ic_empty_short,
            placeId = com.welnero.lib_resource.R.drawable.ic_empty_short
        )
        bindItem(holder, item)
        holder.setImageResource(
            R.id.img_like,
            if (item.hasFavor) com.welnero.lib_resource.R.drawable.ic_iconliked_1
            else com.welnero.lib_resource.R.drawable.ic_iconlike_1
        )
        // With no video the text is null, so a recycled row does not keep the previous duration.
        holder.setText(R.id.tv_time, item.video?.let { it.videoDuration.formatVideoDuration() })
    }
}

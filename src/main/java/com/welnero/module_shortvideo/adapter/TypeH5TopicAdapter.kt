/*
 * Binds topic rows that are either a banner or a video. A row with a bannerBean shows the banner
 * image and name, and opens the banner on tap. Any other row shows the video cover, the duration
 * and the shared fields from bindItem. Tapping a video row either opens a detail page by id or
 * opens a list player. The list player gets the adapter data as JSON plus the tapped position, so
 * it can page through the same items.
 */
package com.welnero.module_shortvideo.adapter

import android.app.Activity
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.openBanner
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_shortvideo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import binding.bindItem
import format.formatVideoDuration

/**
 * activity is used only to open banners, so when it is null a banner tap does nothing.
 */
class TypeH5TopicAdapter(var activity: Activity? = null) :
    BaseQuickAdapter<ShortVideoItem, BaseViewHolder>(R.layout.item_topic_h5) {
    val headerItem: ShortVideoItem? = null
    override fun convert(holder: BaseViewHolder, item: ShortVideoItem) {
        // A non-null bannerBean marks a banner row, and these views are hidden for it; they are
        // set on every bind because recycled rows switch between the two kinds.
        holder.setVisible(R.id.tv_type, item.bannerBean == null)
        holder.setVisible(R.id.ll_like, item.bannerBean == null)
        holder.setVisible(R.id.tv_time, item.bannerBean == null)
        if (item.bannerBean != null) {
            // Banner and video rows use separate image views, so each branch shows one and hides
            // the other.
            holder.setVisible(R.id.img_banner, true)
            holder.setVisible(R.id.img, false)
            holder.setText(R.id.tv_content, item.bannerBean?.bannerName)
            holder.getView<ImageView>(R.id.img_banner).loadImage(
                item.bannerBean?.bannerImageUrl,
                com.welnero.lib_resource.R.drawable.ic_empty_long_s,
                placeId = com.welnero.lib_resource.R.drawable.ic_empty_long_s
            )
            holder.itemView.setSingleClickListener {
                activity?.openBanner(item.bannerBean!!)
            }
        } else {
            holder.setVisible(R.id.img_banner, false)
            holder.setVisible(R.id.img, true)
            // When video is null the text is null, which clears the duration a recycled row showed
            // before.
            holder.setText(R.id.tv_time, item.video?.let { it.videoDuration.formatVideoDuration() })
            holder.getView<RoundedImageView>(R.id.img).loadImage(
                item.video?.videoCoverImg,
                com.welnero.lib_resource.R.drawable.ic_empty_long_s,
                context.resources.getDimensionPixelOffset(com.welnero.lib_jzvideo.R.dimen.dp_4),
                com.welnero.lib_resource.R.drawable.ic_empty_long_s
            )
            bindItem(holder, item)
            holder.itemView.setSingleClickListener {
                // A mediaType other than 1 or 2 leaves the tap without effect.
                when (item.mediaType) {
                    1 -> {
                        navigateTo("/video/VideoDetailActivity") { b ->
                            b.putString("id", item.mediaId)
                        }
                    }

                    2 -> {
                        val list = mutableListOf<ShortVideoItem>()
                        // shifts the position when the header item is put in front of the list
                        var add = 0
                        if (headerItem != null) {
                            add = 1
                            list.add(headerItem!!)
                        }
                        // The data is serialized when the row is tapped, so later changes to the
                        // adapter are not seen by the opened page.
                        list.addAll(this.data)
                        navigateTo("/video/PlaySearchListActivity") { b ->
                            b.putInt("pageNum", 1)
                            b.putInt("currentPosition", holder.absoluteAdapterPosition + add)
                            b.putInt("type", 6)
                            b.putString("videoList", GsonUtils.toJson(list))
                        }
                    }
                }
            }
        }
    }
}

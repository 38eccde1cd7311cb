/*
 * Binds a grid tile that is either a banner or a video, chosen by whether bannerBean is null. A
 * banner tile hides the type, like and time views and shows the banner's name and image. A tap
 * hands the banner to openBanner on the given activity. A video tile shows the duration, cover and
 * like icon, and a tap routes by mediaType.
 */
package com.welnero.module_shortvideo.adapter

import android.app.Activity
import android.widget.ImageView
import format.DurationFormatter
import com.blankj.utilcode.util.GsonUtils
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.openBanner
import com.welnero.module_shortvideo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TypeBigTopicAdapter(
    var activity: Activity? = null
) : BaseQuickAdapter<ShortVideoItem, BaseViewHolder>(R.layout.item_topic_big) {
    override fun convert(
        holder: BaseViewHolder,
        item: ShortVideoItem
    ) {
        item.run {
            // The visibility is set on every bind because view holders are reused. Without it, a
            // banner tile could keep the views left visible by a video tile.
            holder.setVisible(R.id.tv_type, bannerBean == null)
            holder.setVisible(R.id.ll_like, bannerBean == null)
            holder.setVisible(R.id.tv_time, bannerBean == null)
            if (bannerBean != null) {
                holder.setText(R.id.tv_content, bannerBean?.bannerName)
                holder.getView<ImageView>(R.id.img)
                    .loadImage(
                        bannerBean?.bannerImageUrl,
                        com.welnero.lib_resource.R.drawable.ic_empty_short
                    )
                holder.itemView.setSingleClickListener {
                    // When no activity was passed to the constructor, tapping a banner does
                    // nothing.
                    activity?.openBanner(bannerBean!!)
                }
            } else {
                // The duration is formatted only when a video is present; without one the text is
                // set to null.
                holder.setText(R.id.tv_time, video?.let { DurationFormatter.format(it.videoDuration) })
                holder.getView<ImageView>(R.id.img)
                    .loadImage(
                        video?.videoCoverImg,
                        com.welnero.lib_resource.R.drawable.ic_empty_short
                    )
                holder.setImageResource(
                    R.id.img_like, if (hasFavor) {
                        com.welnero.lib_resource.R.drawable.ic_iconliked_1
                    } else {
                        com.welnero.lib_resource.R.drawable.ic_iconlike_1
                    }
                )
                holder.itemView.setSingleClickListener {
                    // mediaType 1 opens the detail screen with mediaId, and mediaType 2 opens the
                    // list player. Any other mediaType ignores the tap.
                    if (mediaType == 1) {
                        navigateTo("/video/VideoDetailActivity") { b ->
                            b.putString("id", mediaId)
                        }
                    } else if (mediaType == 2) {
                        // All items the adapter holds at tap time are copied, sent as JSON with
                        // pageNum 1 and type 6, and the tapped item's current adapter position is
                        // passed as the start position.
                        val list = ArrayList<ShortVideoItem>()
                        list.addAll(data)
                        navigateTo("/video/PlaySearchListActivity") { b ->
                            b.putInt("pageNum", 1)
                            b.putInt("currentPosition", holder.absoluteAdapterPosition)
                            b.putInt("type", 6)
                            b.putString("videoList", GsonUtils.toJson(list))
                        }
                    }
                }
            }
        }
    }
}

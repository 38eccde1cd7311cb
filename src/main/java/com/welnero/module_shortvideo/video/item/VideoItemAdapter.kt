/*
 * Binds short-video list rows: a row with a null bannerBean shows a video card (cover, access
 * badge, title, like count and duration), and any other row shows a banner with only its name and
 * image. Each card's height is scaled from the screen width. Video clicks go to a detail screen or
 * a playlist screen chosen by mediaType and then notify an optional OnLaunchListener. Banner
 * clicks go through activity.openBanner. When showNumber is set, rows get a rank number taken from
 * their adapter position, and only the first three ranks are visible.
 */
package com.welnero.module_shortvideo.video.item

import android.app.Activity
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.image.ViewHelper
import format.DurationFormatter
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.welnero.lib_common.formatCount
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.openBanner
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.module_shortvideo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VideoItemAdapter(
    val activity: Activity? = null,
    var showNumber: Boolean = false
) :
    BaseQuickAdapter<ShortVideoItem, BaseViewHolder>(R.layout.item_video_item, null), LoadMoreModule {

    private var launchListener: OnLaunchListener? = null
    override fun convert(holder: BaseViewHolder, item: ShortVideoItem) {
        // The card fills the screen width less 32dp and keeps a 343:190 shape; for example, a
        // width of 1000px gives a height of 190*1000/343 ≈ 553.9, which becomes 553.
        val width= ScreenUtils.getScreenWidth()-context.resources.getDimensionPixelOffset(com.welnero.lib_resource.R.dimen.dp_32)
        val height=190f*width/343f
        val iconLike = holder.getView<CardView>(R.id.card)
        val layoutParams = iconLike.layoutParams
        layoutParams.height = height.toInt()
        iconLike.layoutParams = layoutParams
        // Visibility is set on every bind in both directions because holders are recycled between
        // video and banner rows. tv_time uses setVisible, so it keeps its space when hidden, while
        // the others collapse with setGone.
        holder.setGone(R.id.img_like, item.bannerBean != null)
        holder.setGone(R.id.tv_like_num, item.bannerBean != null)
        holder.setVisible(R.id.tv_time, item.bannerBean == null)
        holder.setGone(R.id.tv_type, item.bannerBean != null)
        if (item.bannerBean == null) {
            holder.setImageResource(
                R.id.img_like,
                if (item.hasFavor) com.welnero.lib_resource.R.drawable.ic_iconliked_1 else com.welnero.lib_resource.R.drawable.ic_iconlike_3
            )
            val imageView = holder.getView<ImageView>(R.id.img_cover)
            imageView.loadImage(
                item.video?.videoCoverImg,
                com.welnero.lib_resource.R.drawable.ic_empty_long_l,
                0,
                com.welnero.lib_resource.R.drawable.ic_empty_long_l
            )
            val textView = holder.getView<TextView>(R.id.tv_type)
            // The colour and drawables are reset first because a recycled badge may still carry
            // the gold icon or the VIP colour from an earlier item.
            textView.setTextColor(Color.WHITE)
            textView.setCompoundDrawables(null, null, null, null)
            when (item.payType) {
                1 -> {
                    holder.setBackgroundResource(R.id.tv_type, com.welnero.lib_resource.R.drawable.rec_10_30d158)
                    holder.setText(R.id.tv_type, "FREE")
                }

                2 -> {
                    // A gold price of 0 is shown as FREE, the same as payType 1; otherwise the
                    // icon and the number appear, so goldPayUnit 30 shows "30".
                    if (item.goldPayUnit == 0) {
                        holder.setBackgroundResource(R.id.tv_type, com.welnero.lib_resource.R.drawable.rec_10_30d158)
                        holder.setText(R.id.tv_type, "FREE")
                    } else {
                        ViewHelper.setIcon(textView.context, textView, com.welnero.lib_resource.R.drawable.movie1)
                        holder.setBackgroundResource(R.id.tv_type, com.welnero.lib_resource.R.drawable.rec_10_3597f9)
                        holder.setText(R.id.tv_type, item.goldPayUnit.toString())
                    }
                }

                3 -> {
                    textView.setTextColor(Color.WHITE)
                    holder.setBackgroundResource(R.id.tv_type, com.welnero.lib_resource.R.drawable.rec_8_lv)
                    // A userLevel of 0 shows just "Lv", and 5 shows "Lv5".
                    holder.setText(
                        R.id.tv_type,
                        "Lv" + if (item.userLevel == 0) "" else item.userLevel.toString()
                    )
                }

                else -> {
                    // Every payType other than 1, 2 and 3, including 0, falls through to the VIP
                    // badge.
                    textView.setTextColor(Color.parseColor("#743b00"))
                    holder.setBackgroundResource(R.id.tv_type, com.welnero.lib_resource.R.drawable.rec_10_ff9500)
                    holder.setText(R.id.tv_type, "VIP")
                }
            }
            holder.setText(R.id.tv_title, item.video?.videoTitle)
            // The shown count is the sum of favorCount and fakeFavorCount, passed through
            // formatCount.
            holder.setText(
                R.id.tv_like_num,
                formatCount(item.favorCount + item.fakeFavorCount)
            )
            //视频时长格式
            holder.setText(R.id.tv_time, item.video?.videoDuration?.let { DurationFormatter.format(it) })
            // The listener is replaced on every bind so it captures the current item. A mediaType
            // other than 1 or 2 navigates nowhere, but launchListener still fires.
            holder.itemView.setSingleClickListener {
                if (item.mediaType == 1) {
                    navigateTo("/video/VideoDetailActivity") { b ->
                        b.putString("id", item.mediaId)
                    }
                } else if (item.mediaType == 2) {
                    // The player receives a one-element list serialized with Gson, together with
                    // page 1 and position 0, so it opens on this item.
                    navigateTo("/video/PlaySearchListActivity") { b ->
                        b.putInt("pageNum", 1)
                        b.putInt("type", 3)
                        b.putInt("currentPosition", 0)
                        b.putString(
                            "videoList",
                            GsonUtils.toJson(listOf(item))
                        )
                    }
                }
                launchListener?.onLaunch()
            }
        } else {
            val itemBannerBean = item.bannerBean
            if (itemBannerBean != null) {
                holder.setText(R.id.tv_title, itemBannerBean.bannerName)
                holder.setText(R.id.tv_time, "")
                val imageView = holder.getView<ImageView>(R.id.img_cover)
                imageView.loadImage(
                    itemBannerBean.bannerImageUrl,
                    com.welnero.lib_resource.R.drawable.ic_empty_long_l,
                    0,
                    com.welnero.lib_resource.R.drawable.ic_empty_long_l
                )
                // If the adapter was built without an activity, banner clicks do nothing.
                holder.itemView.setSingleClickListener { activity?.openBanner(itemBannerBean) }
            }
        }
        if (showNumber) {
            // The rank is the position less one when a header is present, plus one; with a header,
            // position 1 is rank 1 and position 4 is rank 4, which is hidden. The text is still
            // set on hidden rows.
            if (holder.absoluteAdapterPosition - (if (hasHeaderLayout()) 1 else 0) + 1 > 3) {
                holder.setVisible(R.id.tv_no, false)
            } else {
                holder.setVisible(R.id.tv_no, true)
            }
            holder.setText(
                R.id.tv_no,
                (holder.absoluteAdapterPosition - (if (hasHeaderLayout()) 1 else 0) + 1).toString()
            )
        } else {
            // Unranked lists hide both number views on every bind, clearing any state a recycled
            // holder may have kept.
            holder.setVisible(R.id.img_no, false)
            holder.setVisible(R.id.tv_no, false)
        }
    }

    /**
     * Only one listener is kept; passing null removes it.
     */
    fun setOnLaunchListener(listener: OnLaunchListener?) {
        launchListener = listener
    }

    /**
     * Fired after a video row's click handler has run its navigation step.
     */
    interface OnLaunchListener {
        fun onLaunch()
    }
}

/*
 * Binds each ShortVideoItem to a row that is either a banner ad or a looping video player with its
 * overlay controller. For video rows convert builds a JZDataSource from the item's video URL,
 * gives it to the JzvdStdTikTok player with the ExoPlayer-based media class, and connects the
 * controller's cover, loading view, seek bar, time label and fullscreen button to that player. The
 * adapter-level flags fullScreen and cropCover are read on every bind, so changing them affects
 * rows bound afterwards. Banner clicks do nothing while activity is null.
 */
package com.welnero.module_shortvideo.home

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.openBanner
import com.welnero.lib_common.scaleLayoutParams
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_jzvideo.custom.JzvdStdCustom
import com.welnero.lib_jzvideo.ijk.JZMediaExo
import com.welnero.lib_jzvideo.tiktok.JzvdStdTikTok
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.controller.ShortController
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import format.DurationFormatter
import mt.DebugLog
import com.welnero.lib_resource.R as LibResourceR

class TikTokRecyclerViewAdapter :
    BaseQuickAdapter<ShortVideoItem, BaseViewHolder>(R.layout.item_tiktok_recyclerview_adapter) {
    /**
     * These adapter-wide fields are shared by all rows; convert resets lastProgress and loaded on
     * each bind.
     */
    var fullScreen = false
    var lastProgress: Long = 0
    var loaded = false
    var activity: Activity? = null
    var cropCover = true//是否是裁剪模式，默认是裁剪
    override fun convert(holder: BaseViewHolder, item: ShortVideoItem) {
        loaded = false
        lastProgress = 0
        val clickView = holder.getView<ImageView>(R.id.clickView)

        val player = holder.getView<JzvdStdTikTok>(R.id.player)

        val controller = holder.getView<ShortController>(R.id.controller)
        if (item.mediaId != null) {
            player.tag = item.mediaId.toString()
        }
        // Rows are recycled, so every bind sets the ad block and, in the else branch, restores the
        // player and controller that an earlier ad row hid.
        holder.setGone(R.id.ll_ad, item.bannerBean == null)
        if (item.bannerBean != null) {
            controller.visibility = View.GONE
            player.visibility = View.GONE
            holder.getView<ImageView>(R.id.img_ad).loadImage(item.bannerBean?.bannerImageUrl, 0, 0)
            holder.getView<ImageView>(R.id.img_ad).setSingleClickListener {
                activity?.let { it1 -> it1.openBanner(item.bannerBean!!) }
            }
            // Ad rows return before any player setup, so no data source is attached to their
            // hidden player.
            return
        } else {
            controller.visibility = View.VISIBLE
            player.visibility = View.VISIBLE
        }
        controller.activity = activity
        val dataSource =
            JZDataSource(
                item.video?.run {
                    videoUrl.also { DebugLog.log(it) }
                }, ""
            )
        // Looping makes the clip restart at the end, and the same data source is reused for
        // fullscreen below.
        dataSource.looping = true
        if (cropCover) controller.img_cover.scaleType = ImageView.ScaleType.CENTER_CROP
        else controller.img_cover.scaleType = ImageView.ScaleType.FIT_CENTER
        controller.img_cover.loadImage(
            item.video?.videoCoverImg
        )
        player.setUp(dataSource, 0, JZMediaExo::class.java)
        controller.setData(item, player)

        // In fullscreen mode the controller's info block is lifted by the dp_48 dimension and the
        // vv view is hidden.
        if (fullScreen) {
            val layoutParams = controller.ll.layoutParams
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = controller.context.resources
                .getDimensionPixelOffset(LibResourceR.dimen.dp_48)
            controller.ll.layoutParams = params
            controller.vv.visibility = View.GONE
            controller.ll_bottom_ad.scaleLayoutParams(375, 0, 0, 0, 0, 0)
        }

        // A missing video or zero duration gives a seek bar max of 0, and the same zero is what
        // the next call treats as live.
        controller.seekBar.max = item.video?.videoDuration ?: 0
        player.setLoading(controller.loading)
        player.setSeekbar(
            controller.seekBar,
            (item.video?.videoDuration
                ?: 0) == 0
        )//是否直播（是否可拖动进度条）
        player.setCover(controller.img_cover)
        player.setNeedCrop(cropCover)
        controller.setLevel(item, null)
        controller.imgScreen.setSingleClickListener {
            Jzvd.startFullscreenDirectly(
                context,
                JzvdStdCustom::class.java,
                dataSource
            )
        }

        // The label starts at zero over the full duration; both sides format 0 when the item has
        // no video.
        controller.tvTime.text = DurationFormatter.format(0)
            .toString() + "/" + DurationFormatter.format(item.video?.videoDuration ?: 0)
        controller.seekBar.progress = 0
        // The listener receives the adapter, item, player, controller and holder, so it can act on
        // this row during seeking.
        controller.seekBar.setOnSeekBarChangeListener(
            PlayerSeekBarListener(
                this,
                item,
                player,
                controller,
                holder
            )
        )
    }
}

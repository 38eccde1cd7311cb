/*
 * Handles dragging the seek bar of a short video. While a finger is down it hides the side buttons
 * and captions and shows a time readout; on release it restores them and seeks the player.
 * adapter.playPosition carries the chosen position from the drag to onStopTrackingTouch, which
 * multiplies it by 1000 before seeking, and adapter.isPrepared is true only while a drag lasts.
 * onProgressChanged keeps the start and end labels and the controller's time text in step with the
 * bar.
 */
package com.welnero.module_shortvideo.search

import android.widget.SeekBar
import cn.jzvd.Jzvd
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.canWatchVideo
import com.welnero.lib_jzvideo.tiktok.JzvdStdTikTok
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.controller.DynamicController
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import format.DurationFormatter

class TikTokSeekListener(
    private val adapter: DynamicTikTokAdapter,
    private val item: ShortVideoItem,
    private val videoPlayer: JzvdStdTikTok,
    private val controller: DynamicController,
    private val holder: BaseViewHolder
) : SeekBar.OnSeekBarChangeListener {


    override fun onProgressChanged(bar: SeekBar?, i: Int, b: Boolean) {
        // Only user touches and drags move playPosition. Progress set by code leaves it unchanged.
        if (b) {
            adapter.playPosition = i.toLong()
        }
        // If the item has no article, the labels are not updated.
        item.article?.let { article ->
            val duration =
                if (article.articleVideoDuration == 0) (videoPlayer.duration / 1000)
                else article.articleVideoDuration
            // The elapsed time scales the duration by the bar's fraction: with a duration of 120,
            // progress 30 and max 100 it gives 36, so the time text reads the formatted 36 over
            // the formatted 120.
            val newPosition =
                (duration.toInt().toFloat() * controller.seekBar.progress / controller.seekBar.max).toInt()
            holder.setText(R.id.tv_start_time, DurationFormatter.format(newPosition))
            holder.setText(R.id.tv_end_time, DurationFormatter.format(duration.toInt()))
            controller.tvTime.text =
                DurationFormatter.format(newPosition) + "/" + DurationFormatter.format(duration.toInt())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        holder.setGone(R.id.ll_all_video, true)
        adapter.isPrepared = true
        // The current progress is stored here, so a tap without any movement still seeks to where
        // the bar is on release.
        adapter.playPosition = controller.seekBar.progress.toLong()
        videoPlayer.setIsUser(true)
        // Touch-style thumb and track are shown while dragging; onStopTrackingTouch puts the
        // normal drawables back.
        controller.seekBar.thumb =
            adapter.context.resources.getDrawable(com.welnero.lib_resource.R.drawable.seek_thumb_touch)
        controller.seekBar.progressDrawable =
            adapter.context.resources.getDrawable(com.welnero.lib_resource.R.drawable.seekbar_progress_touch)
        holder.setGone(R.id.ll_show_time, false)

        holder.setGone(R.id.ll_heart, true)
        holder.setGone(R.id.ll_comment, true)
        holder.setGone(R.id.ll_share, true)
        holder.setGone(R.id.ll_change, true)
        holder.setGone(R.id.ll, true)
        holder.setGone(R.id.flow, true)
        holder.setGone(R.id.tv_time, true)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        holder.setGone(R.id.ll_heart, false)
        holder.setGone(R.id.ll_comment, false)
        holder.setGone(R.id.ll_share, false)
        holder.setGone(R.id.ll_change, false)
        holder.setGone(R.id.ll, false)
        // The panel stays hidden when canWatchVideo is true for this row's item, and is shown
        // otherwise.
        holder.setGone(
            R.id.ll_all_video,
            if (canWatchVideo(adapter.data[holder.absoluteAdapterPosition])) true else false
        )
        holder.setGone(R.id.tv_time, false)
        holder.setGone(R.id.flow, false)

        holder.setGone(R.id.ll_show_time, true)
        controller.seekBar.thumb =
            adapter.context.resources.getDrawable(R.drawable.seek_thumb)
        controller.seekBar.progressDrawable =
            adapter.context.resources.getDrawable(com.welnero.lib_resource.R.drawable.seekbar_progress)
        adapter.isPrepared = false
        videoPlayer.setIsUser(false)
        // playPosition is multiplied by 1000 before seeking: a position of 36 seeks to 36000.
        videoPlayer.mediaInterface.seekTo((adapter.playPosition * 1000).toLong())
        // If a current player exists, it is marked playing and its media restarted; otherwise this
        // row's player starts after preloading.
        Jzvd.CURRENT_JZVD?.let {
            it.onStatePlaying()
            Jzvd.CURRENT_JZVD.mediaInterface.start()
        } ?: videoPlayer.startVideoAfterPreloading()
    }
}

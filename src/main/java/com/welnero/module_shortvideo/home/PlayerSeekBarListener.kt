/*
 * Drives one short-video item's seek bar through drag and release. While the user drags, it
 * records the chosen progress in the adapter's lastProgress, shows elapsed and total time, hides
 * the item's side and overlay controls, and swaps in touch-style drawables. On release it restores
 * those views and drawables, seeks the player to lastProgress times 1000, and resumes playback.
 * The adapter's lastProgress and loaded fields are shared state, set true or refreshed in
 * onStartTrackingTouch and consumed or reset in onStopTrackingTouch.
 */
package com.welnero.module_shortvideo.home

import android.widget.SeekBar
import cn.jzvd.Jzvd
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.canWatchVideo
import com.welnero.lib_jzvideo.tiktok.JzvdStdTikTok
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.controller.ShortController
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import format.DurationFormatter

/**
 * Holds one item's holder, player and controller, so each bound item needs its own instance.
 */
class PlayerSeekBarListener(private val adapter: TikTokRecyclerViewAdapter,
                            private val item: ShortVideoItem,
                            private val videoPlayer: JzvdStdTikTok,
                            private val shortController: ShortController,
                            private val holder: BaseViewHolder) : SeekBar.OnSeekBarChangeListener {

    /**
     * Only touches and drags by the user update lastProgress, so programmatic progress changes never overwrite
     * the target that onStopTrackingTouch seeks to.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser)
            adapter.lastProgress = progress.toLong()
        if (item.video?.videoDuration != null) {
            // A stored duration of 0 falls back to the player's duration divided by 1000, for
            // example 125000 becomes 125.
            val videoDuration = if (item.video!!.videoDuration == 0) videoPlayer.duration/1000 else item.video!!.videoDuration
            // The time is scaled by the controller's seek bar fraction, not by the progress
            // argument: duration 120, progress 30 and max 100 give 36.0.
            val currentTime = videoDuration.toInt().toFloat() * shortController.seekBar.progress / shortController.seekBar.max
            holder.setText(R.id.tv_start_time, DurationFormatter.format(currentTime.toInt()))
            holder.setText(R.id.tv_end_time, DurationFormatter.format(videoDuration.toInt()))
            shortController.tvTime.text = DurationFormatter.format(currentTime.toInt()).plus("/").plus(DurationFormatter.format(videoDuration.toInt()))
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        holder.setGone(R.id.ll_all_video, true)
        adapter.loaded = true
        // Seeding the target with the current progress means a tap that never moves the thumb
        // seeks back to where it already was.
        adapter.lastProgress = shortController.seekBar.progress.toLong()
        videoPlayer.setIsUser(true)
        shortController.seekBar.thumb = adapter.context.resources.getDrawable(com.welnero.lib_resource.R.drawable.seek_thumb_touch)
        shortController.seekBar.progressDrawable = adapter.context.resources.getDrawable(com.welnero.lib_resource.R.drawable.seekbar_progress_touch)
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
        // ll_all_video was hidden on every drag, so it comes back only for items that are
        // still locked.
        if (canWatchVideo(adapter.data[holder.absoluteAdapterPosition])) {
            holder.setGone(R.id.ll_all_video, true)
        } else {
            holder.setGone(R.id.ll_all_video, false)
        }
        holder.setGone(R.id.tv_time, false)
        holder.setGone(R.id.flow, false)
        holder.setGone(R.id.ll_show_time, true)
        shortController.seekBar.thumb = adapter.context.resources.getDrawable(R.drawable.seek_thumb)
        shortController.seekBar.progressDrawable = adapter.context.resources.getDrawable(com.welnero.lib_resource.R.drawable.seekbar_progress)
        adapter.loaded = false
        videoPlayer.setIsUser(false)
        // The stored progress is multiplied by 1000 before seeking, so a progress of 45 seeks to
        // 45000.
        videoPlayer.mediaInterface.seekTo(adapter.lastProgress*1000)
        // Playback resumes on whichever player is current if there is one, and only otherwise on
        // this item's player.
        if (Jzvd.CURRENT_JZVD != null) {
            Jzvd.CURRENT_JZVD.onStatePlaying()
            Jzvd.CURRENT_JZVD.mediaInterface.start()
        } else {
            videoPlayer.startVideoAfterPreloading()
        }
    }
}

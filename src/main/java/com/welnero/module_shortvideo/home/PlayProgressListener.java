package com.welnero.module_shortvideo.home;

import com.welnero.lib_common.ExKt;
import com.welnero.lib_common.entity.ShortVideoItem;
import com.welnero.lib_jzvideo.tiktok.JzvdStdTikTok;
import com.welnero.module_shortvideo.controller.ShortController;

/**
 * 播放进度上报
 */
public final class PlayProgressListener implements JzvdStdTikTok.VideoPositionListener {
    public final V4HomeFragment fragment;
    public final JzvdStdTikTok player;
    public final ShortVideoItem shortVideoItem;
    public final ShortController controller;

    /**
     * Creates a new PlayProgressListener.
     *
     * @param player          播放器.
     * @param shortVideoItem  短视频 item.
     * @param controller      播放控制对象.
     */
    public PlayProgressListener(V4HomeFragment fragment, JzvdStdTikTok player, ShortVideoItem shortVideoItem, ShortController controller) {
        this.fragment = fragment;
        this.player = player;
        this.shortVideoItem = shortVideoItem;
        this.controller = controller;
    }

    @Override
    public final void onPositionChanged(long position, long duration) {
        // Report each tag once, after three seconds of playback
        if (position >= 3000L && fragment.getCheckedMap().get(player.getTag().toString()) == null) {
            // The tag string keys both the report and checkedMap. A null tag throws before any
            // report is sent.
            fragment.getViewModel().putSumVideoPlay(player.getTag().toString());
            fragment.getCheckedMap().put(player.getTag().toString(), Boolean.TRUE);
        }
        // Locked items stop and rewind once the preview limit is reached
        if (!ExKt.canWatchVideo(shortVideoItem) && position >= ExKt.getVideoLookDuration() * 1000) {
            if (player.screen == 1) {
                player.fullscreen.performClick();
            }
            // After the pause below, isPlaying is false, so later ticks past the limit do not
            // notify the fragment again.
            if (player.mediaInterface.isPlaying()) {
                fragment.showNoTimeDialog();
            }
            player.onStatePause();
            player.cancelProgressTimer();
            player.mediaInterface.pause();
            // The seek bar takes seconds while position is in milliseconds. For example, a 15
            // second preview sets progress 15 at position 15000.
            controller.getSeekBar().setProgress(ExKt.getVideoLookDuration());
            // Rewinds to 0 so that resuming replays the preview from its start.
            player.mediaInterface.seekTo(0L);
        }
    }
}

package com.welnero.module_shortvideo.home;

import com.welnero.lib_common.ExKt;
import com.welnero.lib_common.entity.ShortVideoItem;
import com.welnero.lib_jzvideo.tiktok.JzvdStdTikTok;
import com.welnero.module_shortvideo.controller.ShortController;

/**
 * 播放进度回调上报
 */
public final class PlayProgressReporter implements JzvdStdTikTok.VideoPositionListener {
    public final V4HomeFragment fragment;
    public final JzvdStdTikTok player;
    public final ShortVideoItem shortVideoItem;
    public final ShortController controller;

    /**
     * Creates a new PlayProgressReporter.
     *
     * @param fragment         页面
     * @param player          播放器
     * @param shortVideoItem  短视频 item.
     * @param controller      播放控制对象.
     */
    public PlayProgressReporter(V4HomeFragment fragment, JzvdStdTikTok player, ShortVideoItem shortVideoItem, ShortController controller) {
        this.fragment = fragment;
        this.player = player;
        this.shortVideoItem = shortVideoItem;
        this.controller = controller;
    }

    @Override
    public final void onPositionChanged(long position, long duration) {
        // Report each tag once, after three seconds of playback
        if (position >= 3000L && fragment.getCheckedMap().get(player.getTag().toString()) == null) {
            // The same tag string is used for the report and for the checkedMap key. A null tag
            // throws NullPointerException in the check above.
            fragment.getViewModel().putSumVideoPlay(player.getTag().toString());
            fragment.getCheckedMap().put(player.getTag().toString(), Boolean.TRUE);
        }
        // Locked items stop and rewind once the preview limit is reached
        if (!ExKt.canWatchVideo(shortVideoItem) && position >= ExKt.getVideoLookDuration() * 1000) {
            if (player.screen == 1) {
                player.fullscreen.performClick();
            }
            // The fragment is notified only while media is still playing. Once paused, repeated
            // ticks past the limit skip this call.
            if (player.mediaInterface.isPlaying()) {
                fragment.showNoTimeDialog();
            }
            player.onStatePause();
            player.cancelProgressTimer();
            player.mediaInterface.pause();
            // Progress is in seconds but position is in milliseconds. For example, a 10 second
            // preview gives progress 10 at position 10000.
            controller.getSeekBar().setProgress(ExKt.getVideoLookDuration());
            // Seeking to 0 makes a resumed locked video restart the preview.
            player.mediaInterface.seekTo(0L);
        }
    }
}

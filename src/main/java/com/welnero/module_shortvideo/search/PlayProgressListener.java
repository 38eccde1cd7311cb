/*
 * A video position callback enforces the free preview limit for items that ExKt.canWatchVideo
 * rejects. Once the position reaches the limit, it leaves fullscreen if needed and shows the
 * no-time dialog only while media is still playing. It then pauses, stops the progress timer, sets
 * the seek bar to the limit and rewinds to 0.
 */
package com.welnero.module_shortvideo.search;

import com.welnero.lib_common.ExKt;
import com.welnero.lib_common.entity.ShortVideoItem;
import com.welnero.lib_jzvideo.tiktok.JzvdStdTikTok;
import com.welnero.module_shortvideo.controller.DynamicController;

/**
 * Stops playback and rewinds once the free preview time of the video is used up.
 */
public final class PlayProgressListener implements JzvdStdTikTok.VideoPositionListener {
    public final ShortVideoItem item;
    public final JzvdStdTikTok player;
    public final DynamicListActivity activity;
    public final DynamicController controller;

    public PlayProgressListener(ShortVideoItem item, JzvdStdTikTok player, DynamicListActivity activity, DynamicController controller) {
        this.item = item;
        this.player = player;
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public final void onPositionChanged(long currentPosition, long duration) {
        ShortVideoItem item = this.item;
        JzvdStdTikTok player = this.player;
        DynamicListActivity activity = this.activity;
        DynamicController controller = this.controller;
        int i = DynamicListActivity.INITIAL_POSITION;
        if (!ExKt.canWatchVideo(item)) {
            // The limit is multiplied by 1000 before it is compared with the position. For
            // example, a limit of 15 gives a threshold of 15000.
            if (currentPosition >= ExKt.getVideoLookDuration() * 1000) {
                if (player.screen == 1) {
                    player.fullscreen.performClick();
                }
                // The dialog is tied to the media still playing, so a callback that comes after
                // the pause below does not show it again.
                if (player.mediaInterface.isPlaying()) {
                    activity.showNoTimeDialog();
                }
                player.onStatePause();
                player.cancelProgressTimer();
                player.mediaInterface.pause();
                // The seek bar gets the limit without the 1000 factor used for the position check.
                controller.getSeekBar().setProgress(ExKt.getVideoLookDuration());
                player.mediaInterface.seekTo(0L);
            }
        }
    }
}

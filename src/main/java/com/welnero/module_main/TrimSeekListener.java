/*
 * Forwards a finished seek on the media player to the activity's onSeekCompleted handler, skipping
 * the call whenever the activity's seekCompleted flag is already true.
 */
package com.welnero.module_main;

import android.media.MediaPlayer;

public final class TrimSeekListener implements MediaPlayer.OnSeekCompleteListener {
    public final TrimVideoActivity activity;

    public TrimSeekListener(TrimVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        TrimVideoActivity activity = this.activity;
        if (!activity.seekCompleted) {
            activity.onSeekCompleted();
        }
    }
}

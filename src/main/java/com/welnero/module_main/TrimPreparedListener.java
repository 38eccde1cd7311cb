/*
 * Once the media player is prepared, this sizes the preview surface to fit the video inside its
 * container while keeping the video's aspect ratio. It then records the video's dimensions on the
 * activity and installs a seek-complete listener, so later seeks report back to the activity.
 */
package com.welnero.module_main;

import android.media.MediaPlayer;
import android.view.ViewGroup;

public final class TrimPreparedListener implements MediaPlayer.OnPreparedListener {
    public final TrimVideoActivity activity;

    public TrimPreparedListener(TrimVideoActivity activity) {
        this.activity = activity;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        TrimVideoActivity trimVideoActivity = this.activity;
        ViewGroup.LayoutParams layoutParams = trimVideoActivity.getBinding().mSurfaceView.getLayoutParams();

        // Get video dimensions.
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        float videoProportion = videoWidth / (float) videoHeight;

        // Get dimensions of the video container.
        int mScreenWidth = trimVideoActivity.getBinding().mRlVideo.getWidth();
        int mScreenHeight = trimVideoActivity.getBinding().mRlVideo.getHeight();
        float screenProportion = mScreenWidth / (float) mScreenHeight;

        // Set dimensions of the SurfaceView.
        if (videoProportion > screenProportion) {
            layoutParams.width = mScreenWidth;
            layoutParams.height = (int) ((float) mScreenWidth / videoProportion);
        } else {
            layoutParams.width = (int) (videoProportion * (float) mScreenHeight);
            layoutParams.height = mScreenHeight;
        }
        trimVideoActivity.getBinding().mSurfaceView.setLayoutParams(layoutParams);

        trimVideoActivity.videoWidth = videoWidth;
        trimVideoActivity.videoHeight = videoHeight;

        mediaPlayer.setOnSeekCompleteListener(new TrimSeekListener(trimVideoActivity));
    }
}

/*
 * Extends the JzvdStd player for the stream screen. It uses its own layout, keeps a resolution
 * label while the player is normal size, picks the fullscreen orientation from the video's shape,
 * and passes errors and playback progress to listeners set from outside. Progress is passed on by
 * casting the position listener to StreamPlayerListener. An error reaches through the
 * StreamErrorHandler listener into its StreamActivity to change that screen's views, so both
 * listeners must really be those types or the casts throw. The resolution label is found in
 * init(), so the screen-mode overrides depend on init having run first.
 */
package com.welnero.lib_jzvideo.stream;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.widget.TextView;

import app.a.syronex.databinding.ActivityStreamBinding;
import app.syronex.detail.StreamActivity;
import app.syronex.detail.StreamPlayerListener;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.welnero.lib_common.base.BaseActivity;
import com.welnero.lib_jzvideo.R;

import handler.StreamErrorHandler;

public class JzvdStream extends JzvdStd {
    public StreamErrorListener errorListener;
    public StreamPositionListener positionListener;
    /**
     * Shows the current clarity text while the player is normal size and is hidden in fullscreen;
     * stays null until init() looks it up.
     */
    public TextView resolutionView;

    public JzvdStream(Context context) {
        super(context);
    }

    public JzvdStream(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void clickClarity() {
        super.clickClarity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lock_screen_jz_layout_stream;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        resolutionView = findViewById(R.id.tv_resolution);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        if (errorListener != null) {
            // The error listener is the stream screen's handler: leave fullscreen and show its error view.
            BaseActivity activity = (StreamActivity) ((StreamErrorHandler) errorListener).activity;
            // Only screen 1 triggers the button click; in any other screen value the error layout
            // is simply made visible.
            if (((ActivityStreamBinding) activity.getMBinding()).videoPlayer.screen == 1) {
                ((ActivityStreamBinding) activity.getMBinding()).videoPlayer.fullscreenButton.performClick();
            }
            ((ActivityStreamBinding) activity.getMBinding()).errorLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        // Position and duration are taken as they come from the base player's progress callback;
        // with no listener set, progress only reaches the player's own controls.
        if (positionListener != null) {
            ((StreamPlayerListener) positionListener).onPositionChanged(position, duration);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);
        // Zero sizes leave the previous orientation in place. Example: 720 by 1280 gives portrait,
        // while 1280 by 720 and a square 1000 by 1000 both give landscape. FULLSCREEN_ORIENTATION
        // is a static on Jzvd, so the choice applies to the next fullscreen of any player.
        if (width > 0 && height > 0) {
            if (height > width) {
                Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else {
                Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingProgressBar, int thumbImg, int bottomProgressBar, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingProgressBar, thumbImg, bottomProgressBar, retryLayout);
    }

    public void setOnErrorListener(StreamErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setOnPositionListener(StreamPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        // Hidden here and shown again in setScreenNormal.
        resolutionView.setVisibility(GONE);
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        // The clarity control's text is copied when the player returns to normal size, so a
        // clarity change made in fullscreen shows up on the label.
        resolutionView.setText(clarity.getText().toString());
        resolutionView.setVisibility(VISIBLE);
    }

    public interface StreamPositionListener {
    }

    public interface StreamErrorListener {
    }
}

/*
 * Adapts JzvdStd for a full-screen feed item. Outside screen 1 it keeps the top and bottom bars
 * and loading bar hidden and uses a single play image, and a single tap toggles playback while a
 * double tap goes to an optional listener. Hosts attach their own views and callbacks through the
 * setters: a cover image hidden once playback moves, an external loading view and seek bar that
 * follow the player's state, and listeners for size, loading and position. Volume is held in
 * volumeOpen and applied again on prepare and on return to normal size, while screen 1 always gets
 * full volume. A landscape video shows imgScreen, whose click hides it and enters fullscreen, and
 * needCrop picks the display type from the video's shape.
 */
package com.welnero.lib_jzvideo.tiktok;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.welnero.lib_jzvideo.R;

public class JzvdStdTikTok extends JzvdStd {
    public ImageView fullscreen;
    public ImageView imgCover;
    public ImageView imgScreen;
    private VideoPrepareListener onPrepareListener;
    public View loadings;
    public SeekBar seek;
    public TextView tvSpeed;
    private VideoPositionListener onPositionListener;
    /**
     * Whether sound is on outside screen 1. It starts on and is flipped by volumeClick.
     */
    public boolean volumeOpen = true;
    /**
     * While true, onProgress leaves the external seek bar's progress alone, so a value the host
     * sets during a drag is not overwritten by playback ticks.
     */
    public boolean isUser = false;
    /**
     * When true, the external seek bar's max is reset to the duration in whole seconds on every
     * progress tick.
     */
    public boolean changeDuration = false;
    public boolean needCrop = false;

    public interface VideoPositionListener {
        void onPositionChanged(long position, long duration);
    }

    /**
     * Double tap on the video (the feed likes the video on it).
     */
    public interface OnDoubleTapListener {
        void onDoubleTap();
    }

    private OnDoubleTapListener onDoubleTapListener;

    public interface VideoPrepareListener {
        /**
         * Called on every controls update with true when the requested loading bar visibility is
         * 0, which is View.VISIBLE.
         */
        void onLoadingChanged(boolean isLoading);

        /**
         * Called from onPrepared with the texture view's current video size.
         */
        void onVideoSizeKnown(int width, int height);
    }

    public JzvdStdTikTok(Context context) {
        super(context);
        initDoubleTap(context);
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDoubleTap(context);
    }

    /**
     * Replaces JzvdStd's gesture detector (set by its field initialiser, so after init()): a double
     * tap goes to onDoubleTapListener when one is set, otherwise it toggles playback as before; a
     * single tap still toggles the UI.
     */
    private void initDoubleTap(Context context) {
        this.gestureDetector = new GestureDetector(context.getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onDoubleTapListener != null) {
                    onDoubleTapListener.onDoubleTap();
                } else if (state == STATE_PLAYING || state == STATE_PAUSE) {
                    startButton.performClick();
                }
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Ignored while a drag is changing position or volume, so finishing such a gesture
                // does not also toggle playback.
                if (!mChangePosition && !mChangeVolume) {
                    onClickUiToggle();
                }
                return super.onSingleTapConfirmed(e);
            }
        });
    }

    /**
     * Hides the bars and start button and closes any open clarity popup; dissmissControlView
     * queues it with post instead of calling it directly.
     */
    private void hideControls() {
        this.bottomContainer.setVisibility(INVISIBLE);
        this.topContainer.setVisibility(INVISIBLE);
        this.startButton.setVisibility(INVISIBLE);
        PopupWindow popupWindow = this.clarityPopWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (this.screen != 2) {
            this.bottomProgressBar.setVisibility(GONE);
        }
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        // Outside screen 1 the bars stay gone even after the base class sets up the normal UI.
        if (this.screen != 1) {
            this.bottomContainer.setVisibility(GONE);
            this.topContainer.setVisibility(GONE);
        }
    }

    @Override
    public void dissmissControlView() {
        // In screen 1 the base dismiss runs. Otherwise controls are hidden only when state is not
        // 0, 7 or 8.
        if (this.screen == 1) {
            super.dissmissControlView();
        } else if (this.state != 0 && this.state != 8 && this.state != 7) {
            post(this::hideControls);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lock_screen_jz_layout_std;
    }

    @Override
    public void gotoNormalScreen() {
        super.gotoNormalScreen();
        // After the base return from fullscreen, hides the bars and loading bar again to match the
        // feed's bare layout.
        this.topContainer.setVisibility(INVISIBLE);
        this.bottomContainer.setVisibility(INVISIBLE);
        this.loadingProgressBar.setVisibility(INVISIBLE);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        this.tvSpeed = findViewById(R.id.tv_speed);
        this.fullscreen = findViewById(R.id.fullscreen);
        this.imgScreen = findViewById(R.id.img_screen);
        // The fullscreen button and bottom progress bar also stay gone afterwards, because
        // setAllControlsVisiblity sets both to GONE on every update.
        this.fullscreen.setVisibility(GONE);
        this.bottomContainer.setVisibility(GONE);
        this.topContainer.setVisibility(GONE);
        this.bottomProgressBar.setVisibility(GONE);
        // FIT_CENTER scales the poster to fit inside the view, keeping its aspect ratio, so no
        // part of it is cropped.
        this.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.startButton.setImageResource(R.drawable.tiktok_play_tiktok);
        this.imgScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button hides itself on click; setScreenNormal shows it again for a landscape
                // video once fullscreen ends.
                view.setVisibility(GONE);
                gotoFullscreen();
            }
        });
    }

    public boolean isVolumeOpen() {
        return this.volumeOpen;
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        if (this.screen != 1) {
            // Outside screen 1 a tap presses the start button, so it acts as play and pause, and
            // the bars the base toggle may have shown are hidden again.
            this.startButton.performClick();
            this.bottomContainer.setVisibility(GONE);
            this.topContainer.setVisibility(GONE);
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        VideoPrepareListener videoPrepareListener = this.onPrepareListener;
        if (videoPrepareListener != null) {
            videoPrepareListener.onVideoSizeKnown(this.textureView.currentVideoWidth, this.textureView.currentVideoHeight);
        }
        // Screen 1 always plays with sound; other screens follow volumeOpen, 1 for on and 0 for
        // mute on both channels.
        if (this.screen == 1) {
            this.mediaInterface.setVolume(1.0f, 1.0f);
        } else {
            this.mediaInterface.setVolume(this.volumeOpen ? 1.0f : 0.0f, this.volumeOpen ? 1.0f : 0.0f);
        }
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (this.seek != null) {
            if (this.changeDuration) {
                // Max and progress are in whole seconds: a 95,500 ms duration gives max 95, and a
                // 42,900 ms position gives progress 42.
                this.seek.setMax(((int) duration) / 1000);
            }
            if (!this.isUser) {
                this.seek.setProgress(((int) position) / 1000);
                // Tags the bar only when the reported position equals the duration exactly, for
                // example 60000 of 60000; a last tick short of the duration sets no tag.
                if (position == duration) {
                    this.seek.setTag("complete");
                }
            }
        }
        // Once playback has moved past 0, the host's cover image is hidden; this class shows it
        // again only in setAllControlsVisiblity.
        if (position > 0) {
            ImageView imageView = this.imgCover;
            if (imageView != null) {
                imageView.setVisibility(GONE);
            }
        }
        VideoPositionListener videoPositionListener = this.onPositionListener;
        if (videoPositionListener != null) {
            videoPositionListener.onPositionChanged(position, duration);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);
        // A landscape video, with width greater than height, shows the fullscreen image button;
        // square and portrait videos hide it.
        if (width > height) {
            this.imgScreen.setVisibility(VISIBLE);
        } else {
            this.imgScreen.setVisibility(GONE);
        }
        // With needCrop, portrait and square videos get display type 2 and landscape gets 0;
        // without it every video gets 0. The type is set through a static Jzvd call, not on this
        // player.
        if (this.needCrop) {
            if (width > height) {
                Jzvd.setVideoImageDisplayType(0);
            } else {
                Jzvd.setVideoImageDisplayType(2);
            }
        } else {
            Jzvd.setVideoImageDisplayType(0);
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingProgressBar, int thumbImg, int bottomProgress, int retryLayout) {
        View view;
        // Only screen 1 applies the requested visibility of the bars and loading bar; elsewhere
        // they stay invisible. The start button, poster and retry layout follow the arguments in
        // every screen.
        if (this.screen == 1) {
            this.topContainer.setVisibility(topCon);
            this.bottomContainer.setVisibility(bottomCon);
            this.loadingProgressBar.setVisibility(loadingProgressBar);
        } else {
            this.topContainer.setVisibility(INVISIBLE);
            this.bottomContainer.setVisibility(INVISIBLE);
            this.loadingProgressBar.setVisibility(INVISIBLE);
        }
        this.fullscreen.setVisibility(GONE);
        this.bottomProgressBar.setVisibility(GONE);
        this.startButton.setVisibility(startBtn);
        this.posterImageView.setVisibility(thumbImg);
        this.mRetryLayout.setVisibility(retryLayout);
        VideoPrepareListener videoPrepareListener = this.onPrepareListener;
        if (videoPrepareListener != null) {
            videoPrepareListener.onLoadingChanged(loadingProgressBar == 0);
        }
        // The cover is only shown here, when the poster is requested visible (0); hiding it is
        // left to onProgress.
        if (this.imgCover != null && thumbImg == 0) {
            this.imgCover.setVisibility(thumbImg);
        }
        // The host's loading view follows the requested loading bar visibility in every screen.
        if (this.loadings != null && (view = this.loadings) != null) {
            view.setVisibility(loadingProgressBar);
        }
    }

    public void setCover(ImageView view) {
        this.imgCover = view;
    }

    public void setIsUser(boolean flag) {
        this.isUser = flag;
    }

    public void setLoading(View loading) {
        this.loadings = loading;
    }

    public void setNeedCrop(boolean flag) {
        this.needCrop = flag;
    }

    public void setOnDoubleTapListener(OnDoubleTapListener l) {
        this.onDoubleTapListener = l;
    }

    public void setOnPositionListener(VideoPositionListener l) {
        this.onPositionListener = l;
    }

    public void setOnPrepareListener(VideoPrepareListener l) {
        this.onPrepareListener = l;
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        // Mutes again after leaving fullscreen, where screen 1 played at full volume; when
        // volumeOpen is true the volume is left as it is.
        if (this.mediaInterface != null && !this.volumeOpen) {
            this.mediaInterface.setVolume(0.0f, 0.0f);
        }
        // Shows the fullscreen image again for a landscape video, undoing the hide done by its
        // click handler.
        if (this.textureView != null) {
            if (this.textureView.currentVideoWidth > this.textureView.currentVideoHeight) {
                this.imgScreen.setVisibility(VISIBLE);
            } else {
                this.imgScreen.setVisibility(GONE);
            }
        }
    }

    /**
     * Passing changeMax false keeps whatever max the host gave the bar; only progress is then
     * updated.
     */
    public void setSeekbar(SeekBar seekBar, boolean changeMax) {
        this.seek = seekBar;
        this.changeDuration = changeMax;
    }

    public void setVolumeOpen(boolean b) {
        this.volumeOpen = b;
    }

    @Override
    public void updateStartImage() {
        // Outside screen 1, states 5 and 7 show the play image and 7 also shows the replay text,
        // while state 8 hides the start button. Other states reset the image but keep the button's
        // visibility.
        if (this.screen == 1) {
            super.updateStartImage();
        } else if (this.state == 5) {
            this.startButton.setVisibility(VISIBLE);
            this.startButton.setImageResource(R.drawable.tiktok_play_tiktok);
            this.replayTextView.setVisibility(GONE);
        } else if (this.state == 8) {
            this.startButton.setVisibility(INVISIBLE);
            this.replayTextView.setVisibility(GONE);
        } else if (this.state == 7) {
            this.startButton.setVisibility(VISIBLE);
            this.startButton.setImageResource(R.drawable.tiktok_play_tiktok);
            this.replayTextView.setVisibility(VISIBLE);
        } else {
            this.startButton.setImageResource(R.drawable.tiktok_play_tiktok);
            this.replayTextView.setVisibility(GONE);
        }
    }

    /**
     * Flips the flag and applies it at once in any screen, unlike onPrepared, which ignores the
     * flag in screen 1; mediaInterface must already exist here.
     */
    public void volumeClick() {
        this.volumeOpen = !this.volumeOpen;
        this.mediaInterface.setVolume(this.volumeOpen ? 1.0f : 0.0f, this.volumeOpen ? 1.0f : 0.0f);
    }
}

/*
 * Extends JzvdStd into a player with a fullscreen screen lock, a mute toggle, 15-second skip
 * buttons, a hold-to-play-at-double-speed gesture and a time-limited preview for non-VIP viewers.
 * The base class drives playback and calls the overridden hooks. init finds the extra views, and
 * the UI-state overrides (changeUiTo…, setAllControlsVisiblity, onClickUiToggle) reapply the lock
 * and VIP rules after each base update. isLockScreen, volumeOpen and isVip are the shared state
 * those hooks consult, and onProgress enforces the preview limit on every progress tick. The
 * class-wide Jzvd orientation fields are chosen per video in onVideoSizeChanged and restored in
 * reset.
 */
package com.welnero.lib_jzvideo.custom;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.welnero.lib_jzvideo.R;

public class JzvdStdCustom extends JzvdStd {

    private ImageView lockIv;
    public ImageView ivVolume;
    private ImageView img_backward;
    private ImageView img_forward;
    public ImageView fullscreen;
    /**
     * True only while the fullscreen lock is engaged; the UI hooks hide the top bar, bottom bar
     * and start button whenever it is set.
     */
    private boolean isLockScreen;
    /**
     * The user's mute choice. Fullscreen playback ignores it and is always audible, while
     * setScreenNormal and onPrepared reapply it outside fullscreen.
     */
    public boolean volumeOpen = true;
    private PositionListener onPositionListener;
    private CompleteListener onCompleteListener;
    /**
     * Preview length in milliseconds for non-VIP viewers (30000 is 30 seconds); onVideoSizeChanged
     * lowers it to the video duration when the video is shorter.
     */
    public long noVipCanWatchTime = 30000;
    public boolean isVip = false;
    /**
     * Last position, in milliseconds, that the user dragged the trial seek bar to;
     * onStopTrackingTouch seeks to it.
     */
    public int progress;
    /**
     * Trial seek bar shown instead of the normal progress bar for non-VIP viewers; its max is the
     * preview length, so its scale is milliseconds.
     */
    public SeekBar bottom_seek_progress_30;
    public ImageView img_blur;
    public LinearLayout ll_replay;
    public RelativeLayout rl_retry;
    private TextView tv_water;
    //长按快速
    private TextView tv_to;
    /**
     * Set by touchLongPress and cleared on the next touch up, telling touchActionUp to drop back
     * to normal speed.
     */
    public boolean hasLongPress = false;
    //记录正常模式播放速度：默认为1.0
    public float currentSpeed = 1.0f;
    public TextView tvSpeed;

    /**
     * Both constructors install the custom gesture detector after the base constructor has run.
     */
    public JzvdStdCustom(Context context) {
        super(context);
        initLongPress(context);
    }

    public JzvdStdCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLongPress(context);
    }

    /**
     * Replaces JzvdStd's gesture detector (set by its field initialiser, so after init()) with one
     * that keeps the double-tap play/pause and single-tap UI toggle and adds the long press.
     */
    private void initLongPress(Context context) {
        this.gestureDetector = new GestureDetector(context.getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles play/pause through the start button only in the playing or
                // paused state, so taps while preparing or after finishing do nothing.
                if (state == STATE_PLAYING || state == STATE_PAUSE) {
                    startButton.performClick();
                }
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Skips the UI toggle when the tap ended a seek or volume drag.
                if (!mChangePosition && !mChangeVolume) {
                    onClickUiToggle();
                }
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Long press speeds playback up only while it is playing.
                if (state == STATE_PLAYING) {
                    touchLongPress(e);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.lock_screen_jz_layout_std;
    }

    @Override
    public void init(Context context) {
        super.init(context);

        tv_to = findViewById(R.id.tv_to);
        img_backward = findViewById(R.id.img_backward);
        img_forward = findViewById(R.id.img_forward);
        tv_water = findViewById(R.id.tv_water);
        tvSpeed = findViewById(R.id.tv_speed);

        lockIv = findViewById(R.id.lock);//锁定屏幕按钮
        fullscreen = findViewById(R.id.fullscreen);
        // Lock and volume clicks are routed to onClick below; replay and the skip buttons use
        // method references instead.
        lockIv.setOnClickListener(this);

        ivVolume = findViewById(R.id.volume);
        ivVolume.setOnClickListener(this);

        bottom_seek_progress_30 = findViewById(R.id.bottom_seek_progress_30);
        img_blur = findViewById(R.id.img_blur);
        rl_retry = findViewById(R.id.rl_retry);
        ll_replay = findViewById(R.id.ll_replay);
        ll_replay.setOnClickListener(this::retry);
        img_forward.setOnClickListener(this::fastForward);
        img_backward.setOnClickListener(this::rewind);
    }

    public void setOnPositionListener(PositionListener onPositionListener) {
        this.onPositionListener = onPositionListener;
    }

    public void setOnCompleteListener(CompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    public void setCurrentSpeed(float currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    /**
     * 获取是否是vip
     */
    public boolean isVip() {
        return isVip;
    }

    /**
     * 点击屏幕锁定按钮切换屏幕锁定状态，点击音量按钮切换静音
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The lock only works in fullscreen. Tag 1 is written before isLockScreen can first become
        // true, so the tag is always set when onClickUiToggle unboxes it in its locked branch.
        if (v.getId() == R.id.lock) {
            if (screen == SCREEN_FULLSCREEN) {
                lockIv.setTag(1);
                // Locking pins the orientation to fixed landscape so the sensor can no longer
                // rotate it. Unlocking hands it back to sensor landscape and redisplays the
                // controls that dissmissControlView hid.
                if (!isLockScreen) {
                    isLockScreen = true;
                    JZUtils.setRequestedOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//锁定横屏
                    lockIv.setBackgroundResource(R.drawable.ic_iconlock);
                    //消失UI
                    dissmissControlView();
                } else {
                    //恢复屏幕
                    JZUtils.setRequestedOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    isLockScreen = false;
                    lockIv.setBackgroundResource(R.drawable.ic_iconunlock);
                    //显示UI
                    bottomContainer.setVisibility(View.VISIBLE);
                    bottomProgressBar.setVisibility(View.GONE);
                    topContainer.setVisibility(View.VISIBLE);
                    startButton.setVisibility(View.VISIBLE);
                }
            }
        } else if (v.getId() == R.id.volume) {
            // Example: with volumeOpen true, a click sets it false, both channels go to 0 and the
            // mute icon shows; a second click restores 1 and 1.
            volumeOpen = !volumeOpen;
            mediaInterface.setVolume(volumeOpen ? 1 : 0, !volumeOpen ? 0 : 1);
            ivVolume.setImageResource(volumeOpen ? R.drawable.ic_iconsound : R.drawable.ic_iconnosound);
        }
    }

    /**
     * 进入全屏时切换控件显示，全屏时始终开启声音
     */
    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        fullscreen.setVisibility(GONE);
        tvSpeed.setVisibility(VISIBLE);
        lockIv.setBackgroundResource(R.drawable.ic_iconunlock);
        // The lock button appears only for landscape fullscreen, which onVideoSizeChanged selects
        // for videos that are not taller than wide.
        if (Jzvd.FULLSCREEN_ORIENTATION == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            lockIv.setVisibility(VISIBLE);
        }
        // Volume is forced on without touching volumeOpen, so the mute choice survives and
        // setScreenNormal can restore it.
        if (mediaInterface != null) mediaInterface.setVolume(1, 1);
        ivVolume.setImageResource(R.drawable.ic_iconsound);
    }

    /**
     * 回到普通模式时切换控件显示，并恢复静音状态
     */
    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        fullscreen.setVisibility(VISIBLE);
        tvSpeed.setVisibility(GONE);
        fullscreen.setImageResource(R.drawable.ic_iconfullscreen);
        lockIv.setVisibility(GONE);
        // Only reapplies silence; if volumeOpen is true, the fullscreen volume of 1 is left as it
        // is.
        if (mediaInterface != null && !volumeOpen) mediaInterface.setVolume(0, 0);
        ivVolume.setImageResource(volumeOpen ? R.drawable.ic_iconsound : R.drawable.ic_iconnosound);
    }

    /**
     * 手动暂停，开始，消失
     */
    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        // Unlocked, the lock button follows the bottom bar after the base toggle. Locked, each tap
        // flips only the lock button's visibility, so the user can reach it to unlock while the
        // other controls stay hidden.
        if (screen == SCREEN_FULLSCREEN) {
            if (!isLockScreen) {
                if (bottomContainer.getVisibility() == View.VISIBLE) {//开启底部条情况显示锁屏logo
                    // 竖屏时不显示锁定按钮
                    if (Jzvd.FULLSCREEN_ORIENTATION == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        lockIv.setVisibility(VISIBLE);
                    }
                } else {
                    lockIv.setVisibility(GONE);
                }
            } else {//锁定屏幕
                if ((int) lockIv.getTag() == 1) {
                    bottomProgressBar.setVisibility(View.GONE);
                    if (lockIv.getVisibility() == GONE) {
                        // 竖屏时不显示锁定按钮
                        if (Jzvd.FULLSCREEN_ORIENTATION == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            lockIv.setVisibility(VISIBLE);
                        }
                    } else {
                        lockIv.setVisibility(GONE);
                    }
                }
            }
        }
    }

    @Override
    public void updateStartImage() {
        super.updateStartImage();
        // Both this and onCompletion reveal the retry layout at auto-complete; setUp and retry
        // hide it again.
        if (state == STATE_AUTO_COMPLETE) {
            rl_retry.setVisibility(VISIBLE);
        }
    }

    /**
     * 当屏幕锁定后底部无槽
     */
    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // In fullscreen the thin bottom progress bar is always hidden, and the full controls are
        // shown or hidden according to the lock.
        if (screen == SCREEN_FULLSCREEN) {
            bottomProgressBar.setVisibility(View.GONE);
            if (isLockScreen) {
                topContainer.setVisibility(View.GONE);
                bottomContainer.setVisibility(View.GONE);
                startButton.setVisibility(View.GONE);
            } else {
                topContainer.setVisibility(View.VISIBLE);
                bottomContainer.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 当屏幕锁定状态不显示底部，顶部和暂停按钮UI
     */
    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        // Unlike the playing case, this check applies in any screen mode, though isLockScreen is
        // only set from fullscreen.
        if (isLockScreen) {
            bottomContainer.setVisibility(View.GONE);
            topContainer.setVisibility(View.GONE);
            startButton.setVisibility(View.GONE);
        }
    }

    /**
     * 当屏幕锁定状态后布局全布局显示
     */
    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        if (screen == SCREEN_FULLSCREEN) {
            bottomProgressBar.setVisibility(View.GONE);
            lockIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void dissmissControlView() {
        super.dissmissControlView();
        // Posting defers hiding the skip arrows, lock button and bottom bar to a later main-thread
        // message, so it runs after the synchronous work of the base method.
        post(() -> hideSeekArrows());
    }

    /**
     * 全屏时按可见画面宽度调整水印边距
     */
    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
        try {
            // This is the width the video takes when scaled to the full screen height; multiplying
            // before dividing keeps integer precision. Example: a 2340x1080 screen and a 1280x720
            // texture give rate 1920 and margin 210, so the watermark's right margin becomes 20dp
            // plus 210px and stays inside the picture. A zero texture height throws and is caught
            // below.
            int rate = ScreenUtils.getScreenHeight() * textureView.getWidth() / textureView.getHeight();
            int margin = 0;
            if (ScreenUtils.getScreenWidth() > rate) {
                margin = (ScreenUtils.getScreenWidth() - rate) / 2;
            }
            if (margin >= 0) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tv_water.getLayoutParams();
                params.setMargins(SizeUtils.dp2px(20), SizeUtils.dp2px(20), SizeUtils.dp2px(20) + margin, SizeUtils.dp2px(20));
                tv_water.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void gotoNormalScreen() {
        super.gotoNormalScreen();
        try {
            // Restores the uniform 20dp watermark margins that gotoFullscreen widened.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tv_water.getLayoutParams();
            params.setMargins(SizeUtils.dp2px(20), SizeUtils.dp2px(20), SizeUtils.dp2px(20), SizeUtils.dp2px(20));
            tv_water.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // A stream whose URL contains any of these substrings, anywhere and in any case, moves to
        // the playing state as soon as it is prepared.
        if (jzDataSource.getCurrentUrl().toString().toLowerCase().contains("mp3") ||
                jzDataSource.getCurrentUrl().toString().toLowerCase().contains("wma") ||
                jzDataSource.getCurrentUrl().toString().toLowerCase().contains("aac") ||
                jzDataSource.getCurrentUrl().toString().toLowerCase().contains("m4a") ||
                jzDataSource.getCurrentUrl().toString().toLowerCase().contains("m3u8") ||
                jzDataSource.getCurrentUrl().toString().toLowerCase().contains("wav")) {
            onStatePlaying();
        }
        // Fullscreen is always audible; otherwise the stored mute choice is applied and the icon
        // synced to it.
        if (JzvdStdCustom.this.screen == JzvdStdCustom.SCREEN_FULLSCREEN) {
            mediaInterface.setVolume(1, 1);
            ivVolume.setImageResource(R.drawable.ic_iconsound);
        } else {
            mediaInterface.setVolume(volumeOpen ? 1 : 0, !volumeOpen ? 0 : 1);
            ivVolume.setImageResource(volumeOpen ? R.drawable.ic_iconsound : R.drawable.ic_iconnosound);
        }
    }

    /**
     * 当播放结束的时候更新控制UI视图
     */
    @Override
    public void onCompletion() {
        // The retry layout is revealed before the base completion handling runs, and the listener
        // is told only after it.
        rl_retry.setVisibility(VISIBLE);
        super.onCompletion();
        if (null != onCompleteListener) {
            onCompleteListener.onComplete();
        }
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        // The listener sees every tick, including those past the preview limit.
        if (null != onPositionListener) {
            onPositionListener.onPositionChanged(position, duration);
        }
        // For non-VIP viewers the total-time label shows the preview length rather than the real
        // duration.
        if (!isVip) {
            totalTimeTextView.setText(JZUtils.stringForTime(noVipCanWatchTime));
            // 非会员试看时长已到
            if (position >= noVipCanWatchTime) {
                // Fullscreen is left by clicking its button before every player is released; the
                // retry layout and onVipLimitReached follow.
                if (JzvdStdCustom.this.screen == JzvdStdCustom.SCREEN_FULLSCREEN) {
                    fullscreen.performClick();
                }
                Jzvd.releaseAllVideos();
                rl_retry.setVisibility(VISIBLE);
                if (null != onPositionListener) {
                    onPositionListener.onVipLimitReached();
                }
            }
            // Example with a 30000 ms limit: at 12000 ms the time label and trial bar follow the
            // position; at 31000 ms the label is held at the limit and playback is sought back to
            // 30000.
            if (position <= noVipCanWatchTime) {
                currentTimeTextView.setText(JZUtils.stringForTime(position));
                bottom_seek_progress_30.setProgress((int) position);
            } else {
                currentTimeTextView.setText(JZUtils.stringForTime(noVipCanWatchTime));
                mediaInterface.seekTo(noVipCanWatchTime);
            }
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);
        // Zero sizes are ignored. A 720x1280 video makes fullscreen portrait, while 1280x720 or
        // square makes it landscape; the field is class-wide, so it affects the next fullscreen of
        // any Jzvd.
        if (width > 0 && height > 0) {
            // 竖向视频全屏时竖屏，其余横屏
            if (height > width) {
                Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else {
                Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }
        if (!isVip) {
            // Example: a 20-second video lowers the limit from 30000 to 20000, and setVip(false)
            // then reapplies it as the trial bar's max and the total-time text.
            if (noVipCanWatchTime > getDuration()) {
                noVipCanWatchTime = getDuration();
            }
            setVip(isVip);
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Restores the class-wide orientations to their defaults so a previous video's portrait
        // choice does not carry over; until the next size callback the lock button stays hidden,
        // because it needs fixed landscape.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomPro, int retryLayout, int replayLayout, int water, int loading, int bottomCon) {
        super.setAllControlsVisiblity(topCon, bottomPro, retryLayout, replayLayout, water, loading, bottomCon);
        // The watermark is shown exactly when the fifth argument is not VISIBLE, and the thin
        // bottom bar is hidden for every state.
        if (water == View.VISIBLE) {
            tv_water.setVisibility(GONE);
        } else {
            tv_water.setVisibility(VISIBLE);
        }
        bottomProgressBar.setVisibility(View.GONE);
        //切换播放/暂停显示隐藏按钮
        if (state == STATE_NORMAL || state == STATE_ERROR || state == STATE_AUTO_COMPLETE) {
            // The skip arrows stay hidden before start, on error and after completion; otherwise
            // they follow the third argument.
            img_backward.setVisibility(GONE);
            img_forward.setVisibility(GONE);
        } else {
            img_backward.setVisibility(retryLayout);
            img_forward.setVisibility(retryLayout);
        }
        //视频加载动画
        if (isVip) {
            // VIP viewers get the normal progress bar, following the second argument; others
            // always see the trial bar.
            bottom_seek_progress_30.setVisibility(View.GONE);
            progressBar.setVisibility(bottomPro);
        } else {
            progressBar.setVisibility(View.GONE);
            bottom_seek_progress_30.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏快进快退按钮，全屏时一并隐藏锁定按钮和底部进度条
     */
    private void hideSeekArrows() {
        img_backward.setVisibility(GONE);
        img_forward.setVisibility(GONE);
        if (screen == SCREEN_FULLSCREEN) {
            lockIv.setVisibility(GONE);
            bottomProgressBar.setVisibility(GONE);
        }
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen, Class mediaInterfaceClass) {
        super.setUp(jzDataSource, screen, mediaInterfaceClass);
        // A fresh source clears any retry layout left by completion or by the preview limit.
        rl_retry.setVisibility(GONE);
    }

    /**
     * 快退
     */
    private void rewind(View v) {
        // Example: at 10000 ms, going 15 seconds back gives -5000, which is clamped to 0.
        long position = getCurrentPositionWhenPlaying() - 15 * 1000;
        position = Math.max(position, 0);
        mediaInterface.seekTo(position);
    }

    private void retry(View v) {
        // Releases every player before restarting this one from preloading.
        rl_retry.setVisibility(GONE);
        Jzvd.releaseAllVideos();
        startVideoAfterPreloading();
    }

    /**
     * 快进
     */
    private void fastForward(View v) {
        // Example: with duration 60000 at 50000, going 15 seconds forward gives 65000, which is
        // clamped to 60000.
        long position = getCurrentPositionWhenPlaying() + 15 * 1000;
        position = Math.min(position, getDuration());
        mediaInterface.seekTo(position);
    }

    /**
     * Switching VIP off rebuilds the trial seek bar with the preview limit as its max. Switching
     * it on restarts the progress timer, lets parents intercept touches again, seeks to the start
     * and swaps back to the normal progress bar.
     */
    public void setVip(boolean isVip) {
        this.isVip = isVip;
        if (!isVip) {
            bottom_seek_progress_30.setMax((int) noVipCanWatchTime);
            bottom_seek_progress_30.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags are recorded; programmatic updates from onProgress are
                    // ignored. The time label is capped at the preview limit.
                    if (!fromUser) {
                        return;
                    } else {
                        JzvdStdCustom.this.progress = progress;
                    }
                    JzvdStdCustom.this.progress = progress;
                    if (progress < noVipCanWatchTime) {
                        currentTimeTextView.setText(JZUtils.stringForTime(progress));
                    } else {
                        currentTimeTextView.setText(JZUtils.stringForTime(noVipCanWatchTime));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Stopping the timer keeps onProgress from moving the thumb mid-drag, and
                    // disallowing interception up the whole parent chain keeps scrolling
                    // containers from taking over the drag.
                    cancelProgressTimer();
                    ViewParent vpdown = getParent();
                    while (vpdown != null) {
                        vpdown.requestDisallowInterceptTouchEvent(true);
                        vpdown = vpdown.getParent();
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    startProgressTimer();
                    ViewParent vpup = getParent();
                    while (vpup != null) {
                        vpup.requestDisallowInterceptTouchEvent(false);
                        vpup = vpup.getParent();
                    }
                    // The timer and touch interception are restored in every case, but the seek
                    // happens only when playing or paused.
                    if (JzvdStdCustom.this.state != Jzvd.STATE_PLAYING &&
                            JzvdStdCustom.this.state != Jzvd.STATE_PAUSE) return;
                    seekToManulPosition = seekBar.getProgress();
                    mediaInterface.seekTo(JzvdStdCustom.this.progress);
                }
            });

            totalTimeTextView.setText(JZUtils.stringForTime(noVipCanWatchTime));
        } else {
            startProgressTimer();
            ViewParent vpdown = getParent();
            while (vpdown != null) {
                vpdown.requestDisallowInterceptTouchEvent(false);
                vpdown = vpdown.getParent();
            }
            seekToManulPosition = 0;
            if (mediaInterface != null) mediaInterface.seekTo(0);
            bottom_seek_progress_30.setVisibility(View.GONE);
            progressBar.setVisibility(VISIBLE);
        }
    }

    public void touchLongPress(MotionEvent event) {
        hasLongPress = true;
        // Playback runs at double speed while the finger stays down, with a 100 ms vibration and
        // the tv_to label as feedback.
        mediaInterface.setSpeed(2f);
        tv_to.setVisibility(View.VISIBLE);
        VibrateUtils.vibrate(100);
    }

    @Override
    protected void touchActionUp() {
        // Each touch up reapplies currentSpeed. Ending a long press first resets it to 1.0, so a
        // speed set earlier through setCurrentSpeed is replaced by normal speed.
        super.touchActionUp();
        tv_to.setVisibility(View.GONE);
        if (hasLongPress) {
            hasLongPress = false;
            currentSpeed = 1.0F;
        }
        mediaInterface.setSpeed(currentSpeed);
    }

    /**
     * onPositionChanged receives every progress tick in milliseconds; onVipLimitReached is called
     * from onProgress when a non-VIP position reaches the preview limit.
     */
    public interface PositionListener {
        void onPositionChanged(long progress, long duration);

        void onVipLimitReached();
    }

    /**
     * onComplete is called after the base completion handling.
     */
    public interface CompleteListener {
        void onComplete();
    }

}

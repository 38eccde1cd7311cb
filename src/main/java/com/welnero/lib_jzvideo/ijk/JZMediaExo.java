/*
 * Plays Jzvd's current URL with ExoPlayer and turns ExoPlayer's events into Jzvd's state calls.
 * prepare tears down any earlier player, builds a new one on the main looper, feeds it a source
 * read through a shared disk cache, and attaches a surface. Every listener callback is reposted to
 * the main handler. The first READY becomes onPrepared, a later READY with play requested becomes
 * onStatePlaying, BUFFERING after preparation becomes onStatePreparingPlaying and starts progress
 * polling, and ENDED becomes onCompletion.
 */
package com.welnero.lib_jzvideo.ijk;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.File;

/**
 * ExoPlayer back-end for Jzvd. Media is read through a disk cache (video-cache, 512 MB), so a feed
 * video that comes back on screen starts from the cache.
 */
public class JZMediaExo extends JZMediaInterface implements Player.Listener {
    private static final String TAG = "JZMediaExo";
    /**
     * One cache serves all instances, because ExoPlayer's SimpleCache locks its folder and a
     * second instance on the same folder would fail.
     */
    private static SimpleCache cache;
    /**
     * Null until the posted block in prepare runs, and again from release on; most methods then do
     * nothing or return 0 or false.
     */
    public ExoPlayer exoPlayer;
    /**
     * Kept outside the player, so a speed set before or between players is applied by the next
     * prepare.
     */
    public float speed = 1.0f;
    private Runnable bufferCallback;
    /**
     * False from prepare until the first STATE_READY; it separates initial loading from later
     * rebuffering.
     */
    private boolean prepared = false;

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }

    /**
     * Hands the player's video size to Jzvd on the UI thread, widened by the pixel ratio.
     */
    public static void setVideoSize(JZMediaExo media, VideoSize videoSize) {
        // Example: width 720 with ratio 1.333 gives 959.76, which is reported as 959.
        media.jzvd.onVideoSizeChanged((int) (videoSize.width * videoSize.pixelWidthHeightRatio), videoSize.height);
    }

    private static synchronized SimpleCache getCache(Context context) {
        if (cache == null) {
            // The first caller's context decides the folder; later calls reuse the cache whatever
            // context they pass.
            File dir = new File(context.getCacheDir(), "video-cache");
            cache = new SimpleCache(dir, new LeastRecentlyUsedCacheEvictor(512L * 1024 * 1024), new StandaloneDatabaseProvider(context));
        }
        return cache;
    }

    /**
     * The data source of every load; this back-end reads through the disk cache.
     */
    protected DataSource.Factory createDataSourceFactory(Context context) {
        // If reading the cache fails, FLAG_IGNORE_CACHE_ON_ERROR makes the rest of that read
        // bypass the cache and use the upstream source.
        return new CacheDataSource.Factory()
                .setCache(getCache(context))
                .setUpstreamDataSourceFactory(new DefaultDataSource.Factory(context))
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }

    /**
     * Files (mp4, flv, ts) play progressively; a stream's playlist (m3u8, mpd) plays through ExoPlayer's
     * module for it, which DefaultMediaSourceFactory finds when it is on the classpath (exoplayer-hls
     * for the live rooms' m3u8). Without it the progressive source reports the unknown format as an error.
     */
    protected MediaSource createMediaSource(Context context, MediaItem item) {
        DataSource.Factory dataSourceFactory = createDataSourceFactory(context);
        DefaultMediaSourceFactory factory = new DefaultMediaSourceFactory(dataSourceFactory);
        // No MIME type is passed, so the type comes from the URI's path (.m3u8 as HLS); a type the
        // factory does not list falls through to the progressive source.
        int type = Util.inferContentTypeForUriAndMimeType(item.localConfiguration.uri, null);
        for (int supported : factory.getSupportedTypes()) {
            if (supported == type) {
                return factory.createMediaSource(item);
            }
        }
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(item);
    }

    @Override
    public void start() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void prepare() {
        Context context = jzvd.getContext();
        // When a player exists, release also clears SAVED_SURFACE, so the block below then falls
        // back to the TextureView's own SurfaceTexture.
        release();
        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        // ExoPlayer is built and driven on the main looper; the handler thread only releases it.
        mMediaHandler = new Handler(context.getMainLooper());
        handler = new Handler(Looper.getMainLooper());
        // This block runs later on the main looper, so start and seekTo do nothing until it has
        // run.
        mMediaHandler.post(() -> {
            exoPlayer = new ExoPlayer.Builder(context).build();
            String currUrl = jzvd.jzDataSource.getCurrentUrl().toString();
            MediaSource videoSource = createMediaSource(context, MediaItem.fromUri(currUrl));
            exoPlayer.addListener(this);
            // With REPEAT_MODE_ONE, ExoPlayer restarts the item itself, so STATE_ENDED and
            // onCompletion are not reached.
            exoPlayer.setRepeatMode(jzvd.jzDataSource.looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
            exoPlayer.setMediaSource(videoSource);
            // Jzvd starts playback itself from onPrepared (unless it is preloading).
            prepared = false;
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.prepare();
            if (speed != 1.0f) {
                exoPlayer.setPlaybackParameters(new PlaybackParameters(speed, 1.0f));
            }
            bufferCallback = new BufferingUpdate();
            if (jzvd.textureView != null) {
                // The surface the TextureView handed over in onSurfaceTextureAvailable, as JZMediaSystem uses it.
                SurfaceTexture surfaceTexture = SAVED_SURFACE != null ? SAVED_SURFACE : jzvd.textureView.getSurfaceTexture();
                if (surfaceTexture != null) {
                    exoPlayer.setVideoSurface(new Surface(surfaceTexture));
                }
            }
        });
    }

    @Override
    public void pause() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public boolean isPlaying() {
        // Reports the play request rather than actual output, so it is true while buffering with
        // playback requested.
        return exoPlayer != null && exoPlayer.getPlayWhenReady();
    }

    @Override
    public void seekTo(long time) {
        if (exoPlayer == null) {
            return;
        }
        // Every seek is made, a repeated one too (15 s back twice near the start both land on 0).
        if (time >= exoPlayer.getBufferedPosition()) {
            // A target at or past the buffered position has to be loaded, so Jzvd is first told it
            // is preparing.
            jzvd.onStatePreparingPlaying();
        }
        exoPlayer.seekTo(time);
        jzvd.seekToInAdvance = time;
    }

    @Override
    public void release() {
        // The player and handler thread are copied to locals because exoPlayer is nulled at once
        // and a following prepare replaces mMediaHandlerThread before the posted teardown runs.
        if (mMediaHandler != null && mMediaHandlerThread != null && exoPlayer != null) {
            HandlerThread tmpHandlerThread = mMediaHandlerThread;
            ExoPlayer tmpPlayer = exoPlayer;
            // Clearing the saved surface makes the next onSurfaceTextureAvailable store a surface
            // and prepare again.
            JZMediaInterface.SAVED_SURFACE = null;
            if (handler != null && bufferCallback != null) {
                handler.removeCallbacks(bufferCallback);
            }
            mMediaHandler.post(() -> {
                tmpPlayer.removeListener(this);
                tmpPlayer.release();
                tmpHandlerThread.quit();
            });
            exoPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return exoPlayer != null ? exoPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        if (exoPlayer == null) {
            return 0;
        }
        long duration = exoPlayer.getDuration();
        // C.TIME_UNSET, reported while the length is unknown, becomes 0.
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (exoPlayer != null) {
            // ExoPlayer has a single volume, so the left value applies to all channels.
            exoPlayer.setVolume(leftVolume);
        }
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        if (exoPlayer != null) {
            exoPlayer.setPlaybackParameters(new PlaybackParameters(speed, 1.0f));
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (exoPlayer != null) {
            exoPlayer.setVideoSurface(surface);
        } else {
            Log.e(TAG, "exoPlayer is null");
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        handler.post(() -> setVideoSize(this, videoSize));
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        handler.post(() -> {
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    // Buffering before the first READY is part of preparing, so only later
                    // rebuffering is reported as preparing-playing.
                    if (prepared) {
                        jzvd.onStatePreparingPlaying();
                    }
                    // Starts the BufferingUpdate loop, which reposts itself every 300 ms until
                    // everything is buffered or the player is gone.
                    handler.post(bufferCallback);
                    break;
                case Player.STATE_READY:
                    if (!prepared) {
                        // First ready state: Jzvd records it and calls start().
                        prepared = true;
                        jzvd.onPrepared();
                    } else if (exoPlayer != null && exoPlayer.getPlayWhenReady()) {
                        // A later READY counts as playing only while play is requested; a paused
                        // player that finishes rebuffering stays paused in Jzvd.
                        jzvd.onStatePlaying();
                    }
                    break;
                case Player.STATE_ENDED:
                    jzvd.onCompletion();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // Covers resuming a player that is already READY, where playWhenReady changes without a
        // new playback state.
        if (playWhenReady && prepared && exoPlayer != null && exoPlayer.getPlaybackState() == Player.STATE_READY) {
            handler.post(() -> jzvd.onStatePlaying());
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Log.e(TAG, "onPlayerError " + error);
        // Jzvd gets fixed codes; the exception text appears only in the log.
        handler.post(() -> jzvd.onError(1000, 1000));
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // Only seeks produce onSeekComplete; other jumps, such as a loop restart, are ignored.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            handler.post(() -> jzvd.onSeekComplete());
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first surface is saved and starts preparation. A later TextureView is given the
        // saved SurfaceTexture, so the running player keeps drawing to it without a new prepare.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the SurfaceTexture, so SAVED_SURFACE
        // can be reattached later.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Reports the buffered percentage every 300 ms until everything is buffered.
     */
    private class BufferingUpdate implements Runnable {
        @Override
        public void run() {
            if (exoPlayer != null) {
                final int percent = exoPlayer.getBufferedPercentage();
                handler.post(() -> jzvd.setBufferProgress(percent));
                if (percent < 100) {
                    handler.postDelayed(bufferCallback, 300);
                } else {
                    handler.removeCallbacks(bufferCallback);
                }
            }
        }
    }
}

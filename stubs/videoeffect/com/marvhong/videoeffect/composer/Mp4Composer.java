// Stand-in for videoeffect's com.marvhong.videoeffect.composer.Mp4Composer (library never published).
// Plain stand-in: the real composer re-encodes the video through the effect; this one copies the
// source file to the destination, reports progress 1.0 and onCompleted (or onFailed / onCanceled).
package com.marvhong.videoeffect.composer;

import com.marvhong.videoeffect.filter.base.GlFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** new Mp4Composer(src, dest).filter(f).listener(l).start() writes dest on a background thread. */
public class Mp4Composer {
    /** Progress and outcome of a start(). */
    public interface Listener {
        /** progress from 0 to 1. */
        void onProgress(double progress);

        void onCompleted();

        void onCanceled();

        void onFailed(Exception exception);
    }

    private final String srcPath;
    private final String destPath;
    private GlFilter filter;
    private int width;
    private int height;
    private int bitrate = -1;
    private boolean mute;
    private Listener listener;
    private ExecutorService executor;
    private volatile boolean canceled;

    public Mp4Composer(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    /**
     * filter, size, videoBitrate and mute only store their arguments, and compose never reads
     * them. dest is therefore a byte copy that keeps the source's frames, dimensions, bitrate and
     * audio, whereas the library composer re-encodes the video with these settings.
     */
    public Mp4Composer filter(GlFilter filter) {
        this.filter = filter;
        return this;
    }

    public Mp4Composer size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public Mp4Composer videoBitrate(int bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    public Mp4Composer mute(boolean mute) {
        this.mute = mute;
        return this;
    }

    public Mp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public GlFilter getFilter() {
        return filter;
    }

    public Mp4Composer start() {
        canceled = false;
        executor = Executors.newSingleThreadExecutor();
        executor.execute(this::compose);
        executor.shutdown();
        return this;
    }

    public void cancel() {
        canceled = true;
    }

    private void compose() {
        File src = new File(srcPath);
        File dest = new File(destPath);
        long total = Math.max(1, src.length());
        long done = 0;
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                if (canceled) break;
                out.write(buffer, 0, read);
                done += read;
                if (listener != null && done < total) listener.onProgress(done / (double) total);
            }
        } catch (IOException e) {
            dest.delete();
            if (listener != null) listener.onFailed(e);
            return;
        }
        if (canceled) {
            dest.delete();
            if (listener != null) listener.onCanceled();
            return;
        }
        if (listener != null) {
            listener.onProgress(1.0);
            listener.onCompleted();
        }
    }
}

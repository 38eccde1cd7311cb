/*
 * Static helpers for video media. Two of them return Rx observables that run a source on the IO
 * scheduler and deliver results on the context's main executor. Two build cache directories and
 * output paths, one deletes files recursively, and one finds sync sample times for the clipper.
 * The static initializer sets ZERO to 0.
 */
package app.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import app.model.MediaItem;
import app.video.StreamErrorListener;
import com.googlecode.mp4parser.authoring.Track;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class VideoUtils {
    public static final int ZERO;

    @SuppressLint("Range")
    public static Observable<ArrayList<MediaItem>> observeMediaFiles(Context context) {
        StreamErrorListener listener = new StreamErrorListener(context, 2);
        return Observable.create(listener).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(ContextCompat.getMainExecutor(context)));
    }

    public static String buildVideoOutputPath(Context context, String dirName, String prefix) {
        File file;
        // Uses the external cache when storage is mounted, else the internal cache, and creates
        // the directory if it is missing.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            file = new File(context.getExternalCacheDir() + File.separator + dirName);
        } else {
            file = new File(context.getCacheDir() + File.separator + dirName);
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        // The name carries a yyyyMMdd_HHmmss timestamp, so two calls within the same second with
        // the same prefix return the same path.
        return file.getAbsolutePath() + "/" + prefix + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".mp4";
    }

    public static void deleteRecursively(File file) {
        // Children are deleted before their directory, because File.delete fails on a non-empty
        // directory; a null listing is skipped.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
        }
        file.delete();
    }

    @SuppressLint("Range")
    public static Observable<ArrayList<MediaItem>> observeDataFiles(Context context) {
        androidx.core.view.inputmethod.do_ source = new androidx.core.view.inputmethod.do_(context, 3);
        return Observable.create(source).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(ContextCompat.getMainExecutor(context)));
    }

    // Returns the sync sample time around the given position: the next one if requested, else the previous one.
    public static double findSampleTime(Track track, double seconds, boolean next) {
        int length = track.getSyncSamples().length;
        double[] syncTimes = new double[length];
        int i = 0;
        double result = 0.0d;
        long index = 0;
        double time = 0.0d;
        // Records the start time of each sync sample. Sync sample numbers are 1-based, which is
        // why index is incremented before the lookup. binarySearch assumes the sync array is
        // sorted.
        for (int sample = 0; sample < track.getSampleDurations().length; sample++) {
            long duration = track.getSampleDurations()[sample];
            long[] syncSamples = track.getSyncSamples();
            index++;
            if (Arrays.binarySearch(syncSamples, index) >= 0) {
                syncTimes[Arrays.binarySearch(track.getSyncSamples(), index)] = time;
            }
            time += ((double) duration) / track.getTrackMetaData().getTimescale();
        }
        // Scans for the first sync time after seconds, with result holding the last one at or
        // before it. That earlier time is returned unless next is set; e.g. sync times 0, 2, 4 and
        // seconds 3 give 2, or 4 with next.
        while (i < length) {
            double syncTime = syncTimes[i];
            if (!(syncTime > seconds)) {
                i++;
                result = syncTime;
                continue;
            }
            if (next) {
                result = syncTime;
            }
            return result;
        }
        // When no sync time exceeds seconds, the last one is returned whatever next is; e.g.
        // seconds 5 with sync times 0, 2, 4 gives 4.
        length--;
        result = syncTimes[length];
        return result;
    }

    /**
     * Makes the same directory choice as buildVideoOutputPath, but returns the path string as
     * built rather than the absolute path.
     */
    public static String ensureCacheDir(Context context, String dirName) {
        String path;
        if ("mounted".equals(Environment.getExternalStorageState())) {
            path = context.getExternalCacheDir() + File.separator + dirName;
        } else {
            path = context.getCacheDir() + File.separator + dirName;
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    static {
        ZERO = 0;
        int framesWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16.0f)) / 10;
        SizeUtils.dp2px(62.0f);
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }
}

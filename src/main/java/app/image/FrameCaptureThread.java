/*
 * Runs on its own thread to pull evenly spaced frames from a video between two times in
 * milliseconds. Each frame is saved as a JPEG through a FrameExtractor, and its path and time are
 * posted to the handler. The extractor's volatile cancelled flag, which another thread can set,
 * ends the loop early. One MediaMetadataRetriever is opened before the loop and released when it
 * ends.
 */
package app.image;

import android.media.MediaMetadataRetriever;
import android.os.Handler;

import java.util.Objects;

public class FrameCaptureThread extends Thread {
    public FrameExtractor extractor;
    public long startTime;
    public long endTime;
    public int segmentCount;
    public String videoPath;
    public String outputDir;

    public FrameCaptureThread(int width, int height, Handler handler, String videoPath, String outputDir, long startTime, long endTime, int segmentCount) {
        this.videoPath = videoPath;
        this.outputDir = outputDir;
        this.startTime = startTime;
        this.endTime = endTime;
        this.segmentCount = segmentCount;
        this.extractor = new FrameExtractor(width, height, handler);
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        try {
            super.run();
            FrameExtractor frameExtractor = this.extractor;
            String videoPath = this.videoPath;
            String outputDir = this.outputDir;
            long startTime = this.startTime;
            long endTime = this.endTime;
            int segmentCount = this.segmentCount;
            Objects.requireNonNull(frameExtractor);
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
            mediaMetadataRetriever.setDataSource(videoPath);
            // This spacing puts the first frame at startTime and the last at endTime, so
            // segmentCount must be at least 2; e.g. 0 to 9000 ms with 10 segments gives 1000 ms
            // steps.
            long interval = (endTime - startTime) / (segmentCount - 1);
            for (int i = 0; i < segmentCount; i++) {
                // The flag is checked before each frame, so a cancel takes effect between frames,
                // never in the middle of one.
                if (frameExtractor.cancelled) {
                    mediaMetadataRetriever.release();
                    break;
                }
                long frameTime = (i * interval) + startTime;
                if (i == segmentCount - 1) {
                    // When frames are more than a second apart, the last one is taken 800 ms
                    // before endTime (e.g. endTime 9000 gives 8200); otherwise it is taken exactly
                    // at endTime.
                    if (interval > 1000) {
                        long lastFrameTime = endTime - 800;
                        frameExtractor.sendFrameMessage(frameExtractor.saveFrame(mediaMetadataRetriever, lastFrameTime, outputDir), lastFrameTime);
                    } else {
                        frameExtractor.sendFrameMessage(frameExtractor.saveFrame(mediaMetadataRetriever, endTime, outputDir), endTime);
                    }
                } else {
                    frameExtractor.sendFrameMessage(frameExtractor.saveFrame(mediaMetadataRetriever, frameTime, outputDir), frameTime);
                }
            }
            } finally {
                mediaMetadataRetriever.release();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as IOException from release()) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Saves single video frames as JPEG files and reports each result to a Handler as a VideoEditInfo
 * message with what 0. The capture thread calls saveFrame and then sendFrameMessage for each
 * frame, and reads the volatile cancelled flag between frames.
 */
package app.image;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;

import com.welnero.lib_utils.model.VideoEditInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FrameExtractor {
    public Handler handler;
    public volatile boolean cancelled = false;

    public FrameExtractor(int width, int height, Handler handler) {
        this.handler = handler;
    }

    public final String saveFrame(MediaMetadataRetriever mediaMetadataRetriever, long timeMs, String outputDir) {
        String absolutePath;
        // The retriever takes microseconds, so the millisecond time is multiplied by 1000 (e.g.
        // 1500 ms becomes 1500000), with option flag 2 passed through as is.
        Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime(timeMs * 1000, 2);
        if (frameAtTime != null) {
            // Prefixing the current time keeps names distinct across runs, e.g. a frame at 2000 ms
            // gets a name ending in _2000.jpeg.
            String fileName = System.currentTimeMillis() + "_" + timeMs + ".jpeg";
            int zero = VideoUtils.ZERO;
            File file = new File(outputDir);
            if (!file.exists()) {
                file.mkdir();
            }
            File frameFile = new File(file, fileName);
            try (FileOutputStream fileOutputStream = new FileOutputStream(frameFile)) {
                frameAtTime.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The path is returned even when writing threw, because the IOException is only
            // printed.
            absolutePath = frameFile.getAbsolutePath();
            if (!frameAtTime.isRecycled()) {
                frameAtTime.recycle();
            }
        } else {
            // When no frame could be decoded at that time, the result is null, and the caller
            // still sends it on as the path.
            absolutePath = null;
        }
        return absolutePath;
    }

    public final void sendFrameMessage(String path, long time) {
        VideoEditInfo videoEditInfo = new VideoEditInfo();
        videoEditInfo.path = path;
        videoEditInfo.time = time;
        Message message = this.handler.obtainMessage(0);
        message.obj = videoEditInfo;
        this.handler.sendMessage(message);
    }
}

/*
 * Wraps a MediaMetadataRetriever opened on an existing file and reads its first frame and numeric
 * metadata from it. The constructor throws a RuntimeException for an empty path or a missing file,
 * so every getter runs against an opened source.
 */
package app.image;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;

public class VideoMetadata {
    public MediaMetadataRetriever retriever;

    public VideoMetadata(String path) {
        if (TextUtils.isEmpty(path)) {
            throw new RuntimeException("path must be not null !");
        }
        File file = new File(path);
        if (!file.exists()) {
            throw new RuntimeException("path file   not exists !");
        }
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        this.retriever = mediaMetadataRetriever;
        mediaMetadataRetriever.setDataSource(file.getAbsolutePath());
    }

    public Bitmap getFirstFrame() {
        return this.retriever.getFrameAtTime(0L);
    }

    public int getHeight() {
        String value = this.retriever.extractMetadata(19);
        if (!TextUtils.isEmpty(value)) {
            // Returns -1 when the key has no value; a non-numeric value throws
            // NumberFormatException.
            return Integer.valueOf(value).intValue();
        }
        return -1;
    }

    public int getRotation() {
        String value = this.retriever.extractMetadata(24);
        // Unlike width and height, an absent value here yields 0 rather than -1.
        return !TextUtils.isEmpty(value) ? Integer.valueOf(value).intValue() : 0;
    }

    public String getDurationString() {
        String value = this.retriever.extractMetadata(9);
        if (!TextUtils.isEmpty(value)) {
            // The parsed number is discarded, so this line only throws on a non-numeric value; the
            // raw string, which may be null, is what gets returned.
            Long.valueOf(value).longValue();
        }
        return value;
    }

    public int getWidth() {
        String value = this.retriever.extractMetadata(18);
        if (!TextUtils.isEmpty(value)) {
            return Integer.valueOf(value).intValue();
        }
        return -1;
    }
}

/*
 * Streams a file as an OkHttp request body in 1024-byte chunks. After each chunk is read, a
 * ProgressRunnable is posted to the main looper, so the listener receives whole percentages on the
 * main thread. writeTo and the inner runnable share the listener field, and contentType turns the
 * stored string into a media type through MediaType.parse.
 */
package app.progress;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressFileBody extends RequestBody {

    public File file;
    public String contentType;
    public ProgressListener listener;

    public ProgressFileBody(File file, String contentType, ProgressListener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {

        // The length is read once, before streaming, and every report divides by it.
        long max = file.length();
        long progress = 0;

        int bytesRead;
        byte[] buffer = new byte[1024];
        try (FileInputStream in = new FileInputStream(file)) {
            // A new handler on the main looper is made for each writeTo call.
            Handler handler = new Handler(Looper.getMainLooper());
            while ((bytesRead = in.read(buffer)) != -1) {
                // Posted after this chunk is counted. For a 2500-byte file the reports are 40, 81
                // and 100. An empty file posts nothing.
                progress += bytesRead;
                handler.post(new ProgressRunnable(progress, max));
                sink.write(buffer, 0, bytesRead);
            }
        }

    }

    // Reports the written share as a percentage on the main thread.
    public class ProgressRunnable implements Runnable {
        public long totalBytesWritten;
        public long totalBytes;

        public ProgressRunnable(long totalBytesWritten, long totalBytes) {
            this.totalBytesWritten = totalBytesWritten;
            this.totalBytes = totalBytes;
        }

        @Override
        public void run() {
            if (listener != null) {
                // Multiplying before dividing keeps the precision, so 1000 of 2500 bytes gives 40
                // rather than 0.
                listener.onProgress((int) (totalBytesWritten * 100L / totalBytes));
            }
        }
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(this.contentType);
    }
}

/*
 * Runs the rest of the chain, then swaps the response body for a wrapper whose source counts bytes
 * as the caller reads them. Progress is therefore reported from inside read, on whichever thread
 * consumes the body, not when the response arrives.
 */
package app.progress;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Reports download progress of a response to the ProgressListener given as the request's tag
 * (request.newBuilder().tag(ProgressListener.class, listener)). Requests without one pass through.
 */
public class ProgressInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The request is sent unchanged; only the response is wrapped.
        Response response = chain.proceed(request);
        // Looked up by class key, so only a tag set with ProgressListener.class matches.
        ProgressListener listener = request.tag(ProgressListener.class);
        if (listener == null || response.body() == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }

    // Counts the bytes read from the wrapped body and reports the percentage of contentLength.
    public static class ProgressResponseBody extends ResponseBody {
        public final ResponseBody body;
        public final ProgressListener listener;
        /**
         * Created on the first source() call and reused after that, so every read passes through
         * one counting stream.
         */
        public BufferedSource source;

        public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(countingSource(body.source()));
            }
            return source;
        }

        private Source countingSource(Source delegate) {
            return new ForwardingSource(delegate) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // At end of stream, read returns -1, which adds nothing to the total.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    long total = contentLength();
                    // An unknown length (-1) or an empty body sends no reports at all.
                    if (total > 0) {
                        // Multiplying before dividing keeps precision: 2,500 of 10,000 bytes gives
                        // 250,000 / 10,000 = 25.
                        listener.onProgress((int) (totalBytesRead * 100L / total));
                    }
                    return bytesRead;
                }
            };
        }
    }
}

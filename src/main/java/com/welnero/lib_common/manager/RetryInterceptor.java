/*
 * Lets a callback decide, from a response and its body text, whether a request should be sent
 * again. The callback also prepares the retry and decorates every outgoing request. A null
 * callback makes this a pass-through. For each retry, the interceptor blocks on a latch handed to
 * prepareRetry, closes the previous response and resends a freshly decorated request. At most
 * maxRetries resends happen.
 */
package com.welnero.lib_common.manager;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.CountDownLatch;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

// 重试拦截器
public class RetryInterceptor implements Interceptor {

    public static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * With the default of 1, a request is sent again at most once.
     */
    public int maxRetries = 1;
    public Charset charset;
    public RetryCallback callback;
    public StringBuilder bodyBuilder;

    // 重试回调
    public interface RetryCallback {
        boolean shouldRetry(@NonNull Response response, @NonNull String body);

        void prepareRetry(@NonNull CountDownLatch latch);

        Request decorateRequest(@NonNull Request originalRequest);
    }

    public RetryInterceptor(RetryCallback callback) {
        charset = UTF8;
        bodyBuilder = new StringBuilder();
        this.callback = callback;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain realChain = chain;
        final Request originalRequest = realChain.request();

        if (callback == null) {
            return realChain.proceed(originalRequest);
        }

        // The first attempt is decorated too, not only retries.
        Request request = callback.decorateRequest(originalRequest);
        Response response = realChain.proceed(request);

        if (callback != null) {
            Response finalResponse = response;
            int count = 0;
            try {
                // Post-increment means the loop runs maxRetries times. With 1, it runs once.
                while (count++ < maxRetries) {
                    Response backupResponse = finalResponse;
                    if (shouldRetry(finalResponse)) {
                        final CountDownLatch latch = new CountDownLatch(1);
                        callback.prepareRetry(latch);
                        try {
                            // The latch starts at 1, so one countDown from the callback releases
                            // this thread. Until then the calling thread waits.
                            latch.await();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // Closes the rejected response before resending so its connection is
                        // released.
                        finalResponse.close();
                        // Decoration is reapplied to the original request, not to the previously
                        // decorated one.
                        finalResponse = realChain.proceed(callback != null ? callback.decorateRequest(originalRequest) : originalRequest);
                    }
                    // Stops early once a resend succeeds. This matters only when maxRetries is
                    // above 1, since a single pass ends the loop anyway.
                    if (backupResponse != finalResponse && maxRetries > 1 && !shouldRetry(finalResponse)) {
                        // 重试有效，返回重试后的结果
                        break;
                    }
                }

                response = finalResponse;
            } catch (RuntimeException ignored) {
                // e.g. a body the callback cannot read: the response read so far is kept
            }
        }

        return response;
    }

    public final boolean shouldRetry(Response response) throws IOException {
        if (callback == null) {
            return false;
        }

        String body = "";
        if (response != null) {
            StringBuilder bodyBuilder = new StringBuilder();
            ResponseBody rb = response.body();
            // Bodies without a content type or with a length of 0 give an empty string. An unknown
            // length (-1) is still read.
            if (rb != null && rb.contentType() != null && rb.contentLength() != 0) {
                BufferedSource source = rb.source();
                // Buffers the whole body and reads a clone of the buffer, so the caller can still
                // read the response body afterwards.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();

                // Always decoded as UTF-8, whatever charset the response declares.
                bodyBuilder.append(buffer.clone().readString(charset));
            }
            body = bodyBuilder.toString();
        }
        return callback.shouldRetry(response, body);
    }
}

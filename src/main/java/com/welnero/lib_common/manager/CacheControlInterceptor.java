/*
 * Adds a Cache-Control header with max-stale of 25000 seconds to every request before passing it
 * down the chain. This lets OkHttp's cache answer with stale responses up to that age. A shared
 * INSTANCE is provided.
 */
package com.welnero.lib_common.manager;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CacheControlInterceptor implements Interceptor {
    public static final CacheControlInterceptor INSTANCE = new CacheControlInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Objects.requireNonNull(request);
        Request.Builder requestBuilder = request.newBuilder();

        // 设置缓存时间
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");

        // Converting seconds to seconds leaves the value at 25000.
        long time = timeUnit.toSeconds(25000L);

        int i;
        // maxStale takes an int, so larger values would be capped at Integer.MAX_VALUE. 25000
        // passes through unchanged.
        if (time > (long) Integer.MAX_VALUE) {
            i = Integer.MAX_VALUE;
        } else {
            i = (int) time;
        }
        String cacheControl = (new CacheControl.Builder().maxStale(i, TimeUnit.SECONDS).build()).toString();

        // The builder here always has max-stale set, so its text is non-empty and the header
        // branch runs.
        if (cacheControl.length() == 0) {
            requestBuilder.removeHeader("Cache-Control");
        } else {
            requestBuilder.header("Cache-Control", cacheControl);
        }

        return chain.proceed(requestBuilder.build());
    }
}

package com.welnero.lib_common.manager;

import checks.ParamChecks;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import http.RealChain;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CacheControlInterceptor implements Interceptor {
    public static final CacheControlInterceptor INSTANCE = new CacheControlInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        RealChain realChain = (RealChain) chain;
        Request request = realChain.request;
        Objects.requireNonNull(request);
        Request.Builder requestBuilder = new Request.Builder(request);

        // 设置缓存时间
        TimeUnit timeUnit = TimeUnit.SECONDS;
        ParamChecks.checkNotNull(timeUnit, "timeUnit");

        // 25000 seconds converts to itself, so the Integer.MAX_VALUE cap never applies here.
        long time = timeUnit.toSeconds(25000L);

        int i;
        if (time > (long) Integer.MAX_VALUE) {
            i = Integer.MAX_VALUE;
        } else {
            i = (int) time;
        }
        // In OkHttp's CacheControl the eighth argument is max-stale. The header becomes
        // max-stale=25000, which allows a stale cached response up to 25000 seconds old.
        String cacheControl = (new CacheControl(false, false, -1, -1, false, false, false, i, -1, false, false, false, (String) null)).toString();

        if (cacheControl.length() == 0) {
            requestBuilder.for__3.case__4("Cache-Control");
        } else {
            requestBuilder.if__4("Cache-Control", cacheControl);
        }

        return realChain.proceed(new Request(requestBuilder));
    }
}

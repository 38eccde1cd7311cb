/*
 * OkHttp interceptor that logs each call twice: once before the request goes on, and once after
 * the response returns. Both entries use Log.println with the builder's priority and tags. Level
 * sets the detail: the method or status line with the URL, headers at HEADERS or BODY, and body
 * text only at BODY. When logging is off or the level is NONE, the call passes through untouched.
 */
package com.welnero.lib_http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * okhttp 日志拦截器，按 Level 输出请求和响应
 */
public class LoggingInterceptor implements Interceptor {

    /**
     * Settings are read from the builder on every call, so changes made to it after build still
     * take effect.
     */
    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (!builder.loggable || builder.level == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder req = new StringBuilder(request.method()).append(' ').append(request.url());
        if (builder.level == Level.HEADERS || builder.level == Level.BODY) {
            req.append('\n').append(request.headers());
        }
        RequestBody requestBody = request.body();
        if (builder.level == Level.BODY && requestBody != null) {
            Buffer buffer = new Buffer();
            // The request body is copied into a memory buffer and read as UTF-8; the request sent
            // on is unchanged.
            requestBody.writeTo(buffer);
            req.append('\n').append(buffer.readUtf8());
        }
        Log.println(builder.type, builder.requestTag, req.toString());

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Elapsed time covers the rest of the chain; integer division truncates, so 2,700,000 ns
        // logs as 2 ms.
        long tookMs = (System.nanoTime() - start) / 1000000L;

        StringBuilder resp = new StringBuilder().append(response.code()).append(' ')
                .append(request.url()).append(" (").append(tookMs).append("ms)");
        if (builder.level == Level.HEADERS || builder.level == Level.BODY) {
            resp.append('\n').append(response.headers());
        }
        ResponseBody body = response.body();
        if (builder.level == Level.BODY && body != null) {
            // 读出后重新包装，后面的拦截器和转换器仍可读取
            MediaType contentType = body.contentType();
            // bytes() reads the whole body into memory and consumes the original stream; the
            // rebuilt response keeps the same content type.
            byte[] bytes = body.bytes();
            resp.append('\n').append(new String(bytes, "UTF-8"));
            Log.println(builder.type, builder.responseTag, resp.toString());
            return response.newBuilder().body(ResponseBody.create(contentType, bytes)).build();
        }
        Log.println(builder.type, builder.responseTag, resp.toString());
        return response;
    }

    public static class Builder {
        private boolean loggable = true;
        private String requestTag = "Request";
        private String responseTag = "Response";
        /**
         * Defaults are logging on, BASIC level, DEBUG priority and the tags Request and Response.
         */
        private Level level = Level.BASIC;
        private int type = Log.DEBUG;

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder requestTag(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder responseTag(String tag) {
            this.responseTag = tag;
            return this;
        }

        public Builder level(Level level) {
            this.level = level;
            return this;
        }

        /**
         * 日志优先级，如 Log.INFO
         */
        public Builder log(int type) {
            this.type = type;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}

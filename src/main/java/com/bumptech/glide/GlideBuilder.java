/*
 * Holds settings for an image loader as public, directly assignable fields. Only the transition
 * map, the experiments builder, the default transition options and the log level start with
 * values. Every other field stays null until a caller sets it. The four nested classes declare no
 * members.
 */
package com.bumptech.glide;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.RequestListener;

import cache.CacheSizeCalculator;
import cache.DiskCache;
import cache.MemoryCache;
import executor.GlideExecutor;
import manager.ConnectivityMonitorFactory;
import manager.RequestManagerRetriever;

import java.util.List;
import java.util.Map;

public final class GlideBuilder {
    /**
     * ArrayMap keyed by resource class; it stays empty until callers add per-class transition
     * options.
     */
    public final Map<Class<?>, TransitionOptions<?, ?>> transformations = new ArrayMap<>();
    public final GlideExperiments.Builder experiments = new GlideExperiments.Builder();
    public MemoryCache memoryCache;
    public BitmapPool bitmapPool;
    public ArrayPool arrayPool;
    public Engine engine;
    public GlideExecutor sourceExecutor;
    public GlideExecutor diskCacheExecutor;
    public GlideExecutor animationExecutor;
    public CacheSizeCalculator cacheSizeCalculator;
    public DiskCache.Factory diskCacheFactory;
    public ConnectivityMonitorFactory connectivityMonitorFactory;
    /**
     * This anonymous implementation overrides nothing, so it provides only the default methods the
     * interface declares.
     */
    public GlideDefaults.OptionsFactory defaultTransitionOptions = new GlideDefaults.OptionsFactory() {};
    /**
     * Stays null when no default listeners are configured, so readers must handle null.
     */
    @Nullable
    public List<RequestListener<Object>> defaultRequestListeners;
    public int logLevel = 4;
    /**
     * Stays null unless a custom factory is assigned.
     */
    @Nullable
    public RequestManagerRetriever.RequestManagerFactory requestManagerFactory;

    public GlideBuilder() {
    }

    public static final class DiskCacheFactory {
    }

    public static final class MemorySizeCalculator {
    }

    public static final class EngineFactory {
    }

    public static final class RequestOptionsFactory {
    }
}

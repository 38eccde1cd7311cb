/*
 * Wraps the application context and holds the shared loading components given to the constructor:
 * byte-array pool, registry, target factory, engine, experiments, default listeners, per-class
 * transition options and log level. Every field except defaultRequestOptions is final and set
 * once, in the constructor. defaultRequestOptions can be changed later, is guarded by this
 * instance's lock and starts out null.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import manager.ImageViewTargetFactory;

import java.util.List;
import java.util.Map;

public class Glide extends ContextWrapper {


    public final Registry registry;

    public final ArrayPool arrayPool;
    public final ImageViewTargetFactory imageViewTargetFactory;
    public final GlideDefaults.OptionsFactory defaultTransitionOptions;
    public final int logLevel;

    /**
     * The constructor never assigns this, so it stays null until some caller sets it; reads and
     * writes are expected to hold this object's monitor.
     */
    @GuardedBy("this")
    @Nullable
    public RequestOptions defaultRequestOptions;
    public final List<RequestListener<Object>> defaultRequestListeners;
    /**
     * Despite its name, this holds the per-class transition options passed in as
     * defaultTransitionOptionsForClass; the map reference is kept exactly as given.
     */
    public final Map<Class<?>, TransitionOptions<?, ?>> transformations;
    public final Engine engine;
    public final GlideExperiments defaultOptions;

    /**
     * A shared fallback transition options instance, made reachable so tests can use it.
     */
    @VisibleForTesting
    public static final TransitionOptions<?, ?> DEFAULT_TRANSCODER = new GenericTransitionOptions<>();


    public Glide(
            @NonNull Context context,
            @NonNull ArrayPool arrayPool,
            @NonNull Registry registry,
            @NonNull ImageViewTargetFactory imageViewTargetFactory,
            @NonNull GlideDefaults.OptionsFactory defaultTransitionOptions,
            @NonNull Map<Class<?>, TransitionOptions<?, ?>>
                    defaultTransitionOptionsForClass,
            @NonNull List<RequestListener<Object>> defaultRequestListeners,
            @NonNull Engine engine,
            @NonNull GlideExperiments defaultOptions,
            int logLevel) {
        // The wrapper holds the application context rather than the caller's, so keeping this
        // object alive does not keep an Activity or other short-lived context reachable.
        super(context.getApplicationContext());

        this.arrayPool = arrayPool;
        this.registry = registry;

        this.imageViewTargetFactory = imageViewTargetFactory;
        this.defaultTransitionOptions = defaultTransitionOptions;
        this.defaultRequestListeners = defaultRequestListeners;
        this.transformations = defaultTransitionOptionsForClass;
        this.engine = engine;
        this.defaultOptions = defaultOptions;
        this.logLevel = logLevel;

    }




}

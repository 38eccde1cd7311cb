// Stand-in for Recovery's com.zxy.recovery.core.Recovery (library not served here).
package com.zxy.recovery.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zxy.recovery.callback.RecoveryCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Crash protection: Recovery.getInstance().option(...).init(app) installs an uncaught-exception
 * handler (RecoveryHandler) that reports the crash to the callback and then, in silent mode,
 * restarts the app as SilentMode says, or with recoverEnabled opens RecoveryActivity; otherwise the
 * previous handler gets the crash.
 */
public final class Recovery {
    /** What a silent recovery does after a crash. */
    public enum SilentMode {
        /** Starts the main page on top of the task. */
        RESTART,
        /** Starts again the activities that were running, oldest first. */
        RECOVER_ACTIVITY_STACK,
        /** Starts again the activity that started last. */
        RECOVER_TOP_ACTIVITY,
        /** Clears the task and starts the main page. */
        RESTART_AND_CLEAR
    }

    /** Extra set on the intents Recovery starts; activities started with it re-install the handler. */
    public static final String RECOVERY_MODE_ACTIVE = "recovery_mode_active";

    private static final Recovery INSTANCE = new Recovery();

    private Context context;
    private boolean debug;
    private boolean recoverInBackground;
    private boolean recoverStack = true;
    private Class<? extends Activity> mainPage;
    private boolean recoverEnabled = true;
    private RecoveryCallback callback;
    private boolean silent;
    private SilentMode silentMode = SilentMode.RECOVER_ACTIVITY_STACK;
    private final List<Class<? extends Activity>> skipActivities = new ArrayList<>();
    private boolean lifecycleRegistered;

    private Recovery() { }

    public static Recovery getInstance() {
        return INSTANCE;
    }

    /** Logs each crash caught. */
    public Recovery debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Recovers also when no activity of the app is started (app in background). */
    public Recovery recoverInBackground(boolean recoverInBackground) {
        this.recoverInBackground = recoverInBackground;
        return this;
    }

    /** RECOVER_ACTIVITY_STACK restores the whole stack, not just the top activity. */
    public Recovery recoverStack(boolean recoverStack) {
        this.recoverStack = recoverStack;
        return this;
    }

    /** The activity a restart opens (default: the app's launcher activity). */
    public Recovery mainPage(Class<? extends Activity> mainPage) {
        this.mainPage = mainPage;
        return this;
    }

    /** Without silent mode, shows RecoveryActivity after a crash. */
    public Recovery recoverEnabled(boolean recoverEnabled) {
        this.recoverEnabled = recoverEnabled;
        return this;
    }

    public Recovery callback(RecoveryCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Recovers without showing anything, as mode says. */
    public Recovery silent(boolean silent, SilentMode mode) {
        this.silent = silent;
        if (mode != null) this.silentMode = mode;
        return this;
    }

    /** Activities that are neither tracked nor restored. */
    @SafeVarargs
    public final Recovery skip(Class<? extends Activity>... activities) {
        if (activities != null) {
            for (Class<? extends Activity> a : activities) {
                if (a != null && !skipActivities.contains(a)) skipActivities.add(a);
            }
        }
        return this;
    }

    /** Starts tracking activities and installs the crash handler. */
    public void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Context can not be null!");
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (!lifecycleRegistered && this.context instanceof Application) {
            ((Application) this.context).registerActivityLifecycleCallbacks(new Tracker());
            lifecycleRegistered = true;
        }
        registerRecoveryProxy();
    }

    /** Installs RecoveryHandler as the default uncaught-exception handler, once. */
    private void registerRecoveryProxy() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current instanceof RecoveryHandler) return;
        Thread.setDefaultUncaughtExceptionHandler(new RecoveryHandler(current));
    }

    public List<Class<? extends Activity>> getSkipActivities() {
        return Collections.unmodifiableList(skipActivities);
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isRecoverInBackground() {
        return recoverInBackground;
    }

    public boolean isRecoverStack() {
        return recoverStack;
    }

    public Class<? extends Activity> getMainPageClass() {
        return mainPage;
    }

    public boolean isRecoverEnabled() {
        return recoverEnabled;
    }

    public RecoveryCallback getCallback() {
        return callback;
    }

    public boolean isSilentEnabled() {
        return silent;
    }

    public SilentMode getSilentMode() {
        return silentMode;
    }

    private boolean tracked(Activity activity) {
        return activity != null && !skipActivities.contains(activity.getClass()) && !(activity instanceof RecoveryActivity);
    }

    /** Keeps RecoveryStore up to date with the started activities. */
    private final class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            if (!tracked(activity)) return;
            Intent intent = activity.getIntent();
            if (intent != null && intent.getBooleanExtra(RECOVERY_MODE_ACTIVE, false)) registerRecoveryProxy();
            RecoveryStore store = RecoveryStore.getInstance();
            store.putActivity(activity);
            if (intent != null) store.setIntent((Intent) intent.clone());
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            RecoveryStore.getInstance().removeActivity(activity);
        }

        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    }
}

// Stand-in for Recovery's com.zxy.recovery.core.RecoveryHandler (library not served here).
package com.zxy.recovery.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.zxy.recovery.callback.RecoveryCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/** The uncaught-exception handler Recovery installs. */
public final class RecoveryHandler implements Thread.UncaughtExceptionHandler {
    static final String TAG = "Recovery";
    static final String EXTRA_STACK_TRACE = "recovery_stack_trace";
    static final String EXTRA_CAUSE = "recovery_cause";

    private final Thread.UncaughtExceptionHandler previous;

    RecoveryHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Recovery recovery = Recovery.getInstance();
        String stackTrace = stackTrace(throwable);
        Throwable root = throwable;
        while (root.getCause() != null && root.getCause() != root) root = root.getCause();
        String cause = root.getMessage() == null ? root.toString() : root.getMessage();
        report(recovery.getCallback(), throwable, root, stackTrace, cause);
        if (recovery.isDebug()) Log.e(TAG, "Uncaught exception in " + thread.getName() + "\n" + stackTrace);

        Context context = recovery.getContext();
        RecoveryStore store = RecoveryStore.getInstance();
        boolean foreground = store.getRunningActivityCount() > 0;
        if (context == null || (!foreground && !recovery.isRecoverInBackground())
                || (!recovery.isSilentEnabled() && !recovery.isRecoverEnabled())) {
            if (previous != null) previous.uncaughtException(thread, throwable);
            return;
        }
        try {
            if (recovery.isSilentEnabled()) {
                restartSilently(context, recovery, store);
            } else {
                Intent intent = new Intent(context, RecoveryActivity.class)
                        .putExtra(EXTRA_STACK_TRACE, stackTrace)
                        .putExtra(EXTRA_CAUSE, cause)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
            finishAll(store);
        } catch (Throwable t) {
            Log.e(TAG, "Recovery failed", t);
            if (previous != null) previous.uncaughtException(thread, throwable);
            return;
        }
        // On a device the crashed process ends here and the restarted activities run in a new one;
        // on the JVM of a Robolectric test the process is the test runner, so it stays.
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            Process.killProcess(Process.myPid());
            System.exit(10);
        }
    }

    private static void report(RecoveryCallback callback, Throwable throwable, Throwable root,
                               String stackTrace, String cause) {
        if (callback == null) return;
        callback.stackTrace(stackTrace);
        callback.cause(cause);
        StackTraceElement[] frames = root.getStackTrace();
        StackTraceElement top = frames != null && frames.length > 0 ? frames[0] : null;
        callback.exception(root.getClass().getName(),
                top == null ? "" : top.getClassName(),
                top == null ? "" : top.getMethodName(),
                top == null ? -1 : top.getLineNumber());
        callback.throwable(throwable);
    }

    private static void restartSilently(Context context, Recovery recovery, RecoveryStore store) {
        switch (recovery.getSilentMode()) {
            case RECOVER_ACTIVITY_STACK: {
                List<Intent> intents = new ArrayList<>();
                if (recovery.isRecoverStack()) {
                    for (Activity a : store.getRunningActivities()) {
                        if (a.getIntent() != null) intents.add(mark(new Intent(a.getIntent())));
                    }
                } else if (store.getIntent() != null) {
                    intents.add(mark(new Intent(store.getIntent())));
                }
                if (intents.isEmpty()) {
                    context.startActivity(mainIntent(context, recovery, true));
                } else {
                    intents.get(0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivities(intents.toArray(new Intent[0]));
                }
                break;
            }
            case RECOVER_TOP_ACTIVITY: {
                Intent top = store.getIntent();
                context.startActivity(top == null ? mainIntent(context, recovery, true)
                        : mark(new Intent(top)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                break;
            }
            case RESTART:
                context.startActivity(mainIntent(context, recovery, false));
                break;
            case RESTART_AND_CLEAR:
            default:
                context.startActivity(mainIntent(context, recovery, true));
                break;
        }
    }

    private static Intent mainIntent(Context context, Recovery recovery, boolean clear) {
        Intent intent;
        if (recovery.getMainPageClass() != null) {
            intent = new Intent(context, recovery.getMainPageClass());
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) throw new IllegalStateException("No main page to restart");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | (clear ? Intent.FLAG_ACTIVITY_CLEAR_TASK : Intent.FLAG_ACTIVITY_CLEAR_TOP));
        return mark(intent);
    }

    private static Intent mark(Intent intent) {
        return intent.putExtra(Recovery.RECOVERY_MODE_ACTIVE, true);
    }

    private static void finishAll(RecoveryStore store) {
        for (Activity a : store.getRunningActivities()) {
            if (!a.isFinishing()) a.finish();
        }
    }

    static String stackTrace(Throwable throwable) {
        StringWriter out = new StringWriter();
        throwable.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}

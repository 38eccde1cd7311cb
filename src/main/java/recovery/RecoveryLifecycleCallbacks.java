/*
 * Keeps the RecoveryStore's list of running activities and its saved intent up to date from
 * lifecycle events. When an eligible activity starts, it is recorded as a weak reference along
 * with a copy of its launch intent, and when it is destroyed its entry is removed. An activity is
 * eligible unless its class is in Recovery's skip list or it is a RecoveryActivity. If the
 * starting activity's intent carries recovery_mode_active, Recovery's registerRecoveryProxy method
 * is first invoked by reflection.
 */
package recovery;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.zxy.recovery.core.Recovery;
import com.zxy.recovery.core.RecoveryActivity;
import com.zxy.recovery.core.RecoveryStore;
import com.zxy.recovery.exception.ReflectException;
import com.zxy.recovery.tools.Reflect;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.Objects;

public class RecoveryLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Objects.requireNonNull(RecoveryStore.getInstance());
        boolean isTaggetedActivity = false;
        if (activity != null) {
            // Skipped activities and the recovery screen itself are never tracked, so neither can
            // become the stored intent.
            if (!Recovery.getInstance().getSkipActivities().contains(activity.getClass()) && !RecoveryActivity.class.isInstance(activity)) {
                isTaggetedActivity = true;
            }
        }
        if (isTaggetedActivity) {
            Intent intent = activity.getIntent();
            boolean inRecoveryMode = intent.getBooleanExtra("recovery_mode_active", false);
            if (inRecoveryMode) {
                // Re-register the recovery proxy through reflection.
                Reflect.checkNotEmpty("registerRecoveryProxy", "MethodName can not be empty!");
                Reflect.MethodHolder methodHolder;
                try {
                    // getDeclaredMethod also finds non-public methods, and setAccessible(true) is
                    // needed to invoke one. If the method is absent, the stack trace is printed,
                    // the holder gets a null method and the invocation below is skipped.
                    Method declaredMethod = Recovery.class.getDeclaredMethod("registerRecoveryProxy");
                    declaredMethod.setAccessible(true);
                    methodHolder = new Reflect.MethodHolder(declaredMethod);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    methodHolder = new Reflect.MethodHolder(null);
                }
                Recovery recovery = Recovery.getInstance();
                Method proxyMethod = methodHolder.method;
                if (proxyMethod != null) {
                    // A null Recovery is allowed only when the method is static, since invoke
                    // ignores the receiver then; otherwise a ReflectException is thrown.
                    if (recovery == null && (proxyMethod.getModifiers() & Modifier.STATIC) == 0) {
                        throw new ReflectException("Invoker can not be null!");
                    }
                    try {
                        // Exceptions raised inside the method arrive wrapped in
                        // InvocationTargetException and are only printed, so tracking continues.
                        methodHolder.method.invoke(recovery);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }

            RecoveryStore store = RecoveryStore.getInstance();
            Activity targetActivity = activity;
            boolean exist = false;
            Objects.requireNonNull(store);
            int i = 0;
            // Linear scan by identity; entries whose activity was already collected are skipped,
            // not removed.
            for (int size = store.mRunningActivities.size(); i < size; i++) {
                WeakReference<Activity> reference = store.mRunningActivities.get(i);
                if (reference != null) {
                    Activity act = reference.get();
                    if (act != null && targetActivity == act) {
                        exist = true;
                        break;
                    }
                }
            }

            // Without a window or decor view the activity is not recorded at all.
            if (!exist) {
                Window window = activity.getWindow();
                if (window == null) {
                    return;
                }

                View decorView = window.getDecorView();
                if (decorView == null) {
                    return;
                }

                // Recording is deferred to the decor view's message queue, so the activity is
                // added and its intent copied only when the posted runnable runs.
                decorView.post(new Runnable() {
                    @Override
                    public void run() {
                        RecoveryStore runningStore = RecoveryStore.getInstance();
                        Objects.requireNonNull(runningStore);
                        runningStore.mRunningActivities.add(new WeakReference<>(activity));
                        // The intent is cloned so the stored copy stays separate from the
                        // activity's own intent object; mIntent is replaced under the store's
                        // lock, so the most recently recorded activity's intent is the one kept.
                        Intent intentCopy = (Intent) activity.getIntent().clone();
                        RecoveryStore intentStore = RecoveryStore.getInstance();
                        synchronized (intentStore) {
                            intentStore.mIntent = intentCopy;
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        RecoveryStore store = RecoveryStore.getInstance();
        // Removes only the first entry referring to the destroyed activity; breaking right after
        // the direct list removal stops the iterator from advancing over the modified list.
        Iterator<WeakReference<Activity>> iterator = store.mRunningActivities.iterator();
        while (iterator.hasNext()) {
            WeakReference<Activity> reference = iterator.next();
            if (reference == null) {
                continue;
            }
            Activity act = reference.get();
            if (act != null && act == activity) {
                store.mRunningActivities.remove(reference);
                break;
            }
        }
    }
}

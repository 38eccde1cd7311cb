// Stand-in for Recovery's com.zxy.recovery.core.RecoveryStore (library not served here).
package com.zxy.recovery.core;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** What Recovery knows about the running app: the started activities and the last one's intent. */
public final class RecoveryStore {
    private static final RecoveryStore INSTANCE = new RecoveryStore();

    /** Started, not yet destroyed activities, oldest first. */
    public final List<WeakReference<Activity>> mRunningActivities = new CopyOnWriteArrayList<>();
    /** Copy of the intent of the activity that started last. */
    public Intent mIntent;

    private RecoveryStore() { }

    public static RecoveryStore getInstance() {
        return INSTANCE;
    }

    public synchronized Intent getIntent() {
        return mIntent;
    }

    public synchronized void setIntent(Intent intent) {
        mIntent = intent;
    }

    public boolean contains(Activity activity) {
        for (WeakReference<Activity> ref : mRunningActivities) {
            if (ref != null && ref.get() == activity) return true;
        }
        return false;
    }

    public void putActivity(Activity activity) {
        if (!contains(activity)) mRunningActivities.add(new WeakReference<>(activity));
    }

    public void removeActivity(Activity activity) {
        for (WeakReference<Activity> ref : mRunningActivities) {
            if (ref != null && ref.get() == activity) {
                mRunningActivities.remove(ref);
                return;
            }
        }
    }

    /** The live activities, oldest first. */
    public List<Activity> getRunningActivities() {
        List<Activity> list = new ArrayList<>();
        for (WeakReference<Activity> ref : mRunningActivities) {
            Activity a = ref == null ? null : ref.get();
            if (a != null) list.add(a);
        }
        return list;
    }

    public int getRunningActivityCount() {
        return getRunningActivities().size();
    }
}

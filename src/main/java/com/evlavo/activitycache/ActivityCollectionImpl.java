/*
 * Keeps a hash set of activities that may only be touched from the main thread, which is why no
 * locking is used. Each public method throws a RuntimeException when called from any other thread.
 * finishAll empties the set while finishing each entry.
 */
package com.evlavo.activitycache;

import android.app.Activity;
import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 维护所有的activity
 */
public class ActivityCollectionImpl implements ActivityCollection {
    private Set<Activity> activities = new HashSet<>();

    private static void checkMainThread() {
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            throw new RuntimeException("operation must be in main thread!");
        }
    }

    @Override
    public boolean add(Activity activity) {
        checkMainThread();
        return activities.add(activity);
    }

    @Override
    public boolean remove(Activity activity) {
        checkMainThread();
        if (activities.isEmpty()) {
            return false;
        }
        return activities.remove(activity);
    }

    @Override
    public void finishAll() {
        checkMainThread();
        if (activities.isEmpty()) {
            return;
        }

        // Removing through the iterator before finishing keeps the set consistent during
        // iteration. It also drops an entry that is already finishing or destroyed, so the set
        // always ends empty.
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();

            // 先 remove activity
            iterator.remove();

            // 先检测， 后 finish
            if (activity.isFinishing() || activity.isDestroyed()) {
                continue;
            }

            activity.finish();
        }
    }

    @Override
    public boolean hasActivities() {
        checkMainThread();
        return !activities.isEmpty();
    }
}

/*
 * Gives callers in this package the activity cache guard's lifecycle listener, which is the
 * instance ActivityGuard.getInstance() returns.
 */
package com.evlavo.activity.cache.core;

import com.evlavo.activitycache.ActivityGuard;
import com.evlavo.guard.api.GuardLifecycleListener;

/** The activity cache guard under its other name: {@link ActivityGuard}. */
public class ActivityCacheGuard {

    public static GuardLifecycleListener getInstance() {
        return ActivityGuard.getInstance();
    }
}

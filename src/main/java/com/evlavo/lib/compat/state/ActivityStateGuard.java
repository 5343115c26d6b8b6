/*
 * Wraps the one ActivityGuard, typed as a GuardLifecycleListener, behind a singleton. A screen
 * calls interceptCreate at the start of onCreate and stops its own setup when it returns true; it
 * calls onDestroy when it goes away.
 */
package com.evlavo.lib.compat.state;

import android.app.Activity;
import android.os.Bundle;

import com.evlavo.activitycache.ActivityGuard;
import com.evlavo.guard.api.GuardLifecycleListener;

/**
 * The activity guard for screens outside the app's base classes: {@link ActivityGuard}, which
 * takes over an activity the system recreated from saved state and restarts the app.
 */
public class ActivityStateGuard {
    private static final ActivityStateGuard INSTANCE = new ActivityStateGuard();
    /**
     * Taken once, when the class loads, together with INSTANCE.
     */
    private final GuardLifecycleListener mGuard = ActivityGuard.getInstance();

    public static ActivityStateGuard getInstance() {
        return INSTANCE;
    }

    /** True when the guard took the activity over (it is finishing; skip the rest of onCreate). */
    public boolean interceptCreate(Activity activity, Bundle savedInstanceState) {
        return mGuard.onActivityCreated(activity, savedInstanceState);
    }

    /** Forgets the activity. */
    public void onDestroy(Activity activity) {
        mGuard.onActivityStopped(activity);
    }
}

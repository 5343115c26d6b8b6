/*
 * Callback contract notified when an activity is created, returning a boolean, and when it stops.
 */
package com.evlavo.guard.api;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity life cycle listener 
 *
 */
public interface GuardLifecycleListener {
    boolean onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityStopped(Activity activity);
}

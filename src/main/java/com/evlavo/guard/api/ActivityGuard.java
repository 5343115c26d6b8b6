package com.evlavo.guard.api;

import android.app.Activity;
import android.os.Bundle;

/**
 * Guard activity interception communication protocol
 */

public abstract class ActivityGuard
{

    /**
     * Activity onCreate interception func
     * override it to add your own logic
     *
     */
    public boolean onActivityCreate(Activity activity, Bundle savedInstanceState) {
        // Returning true by default lets the activity create as normal unless a subclass says
        // otherwise.
        return true;
    }

    /**
     * Empty by default; override only when the guard must react to visibility changes.
     */
    public void onVisibilityChanged(boolean visible){

    }
}

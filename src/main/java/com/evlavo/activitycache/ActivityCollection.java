/*
 * Contract for tracking live activities and finishing them all at once.
 */
package com.evlavo.activitycache;

import android.app.Activity;

public interface ActivityCollection {
    boolean add(Activity activity);

    boolean remove(Activity activity);

    void finishAll();


    boolean hasActivities();
}

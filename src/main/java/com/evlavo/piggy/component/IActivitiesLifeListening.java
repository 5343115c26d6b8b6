/*
 * Callbacks for the whole app going to the background, with the activity that was on top, and
 * returning to the front.
 */
package com.evlavo.piggy.component;

import android.app.Activity;

/**
 * Told when the app as a whole goes to the background (its last started activity stops) and
 * comes back to the front.
 */
public interface IActivitiesLifeListening {
    void onActivitiesBackground(Activity atyBgTop);

    void onActivitiesFront(Activity atyFront);
}

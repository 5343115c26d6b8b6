/*
 * Callback receiving an activity's result code and data and returning whether it consumed them.
 */
package com.evlavo.piggy.activityresult;

import android.content.Intent;

public interface ActivityResultCallback {

    boolean onActivityResult(int resultCode, Intent data);
}

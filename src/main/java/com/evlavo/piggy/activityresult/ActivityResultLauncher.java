/*
 * Fluent contract for starting an activity for a result: set the activity, intent and result
 * listener, then call start.
 */
package com.evlavo.piggy.activityresult;

import android.app.Activity;
import android.content.Intent;

import com.evlavo.android.result.ResultListener;

public interface ActivityResultLauncher {

    int getRequestCode();

    ActivityResultLauncher setActivity(Activity activity);

    ActivityResultLauncher setIntent(Intent intent);

    ActivityResultLauncher setResultListener(ResultListener listener);

    void start();
}

/*
 * Launches an intent for a result and registers the listener with ResultDispatcher under a request
 * code taken from one counter shared by all instances, so the host activity's onActivityResult can
 * route the reply back. Setters return this for chaining, and start needs the activity and intent
 * set first.
 */
package com.evlavo.piggy.activityresult;

import android.app.Activity;
import android.content.Intent;

import com.evlavo.android.result.ResultDispatcher;
import com.evlavo.android.result.ResultListener;

import java.util.concurrent.atomic.AtomicInteger;

public class ActivityResultLauncherImpl implements ActivityResultLauncher {

    private static final int MIN_REQUEST_CODE = 1000;
    private static final int MAX_REQUEST_CODE = 9999;

    private static final AtomicInteger requestCodeCounter = new AtomicInteger(MIN_REQUEST_CODE);
    private Activity activity;
    private Intent intent;
    private ResultListener resultListener;

    @Override
    public ActivityResultLauncher setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public ActivityResultLauncher setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    @Override
    public ActivityResultLauncher setResultListener(ResultListener listener) {
        this.resultListener = listener;
        // The assertion means setActivity is expected to be called before this setter.
        assert activity != null;
        return this;
    }

    @Override
    public void start() {
        int requestCode = nextRequestCode();
        assert activity != null;
        assert intent != null;
        ResultDispatcher.addResultListener(activity, requestCode, resultListener);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getRequestCode() {
        return nextRequestCode();
    }

    private static int nextRequestCode() {
        // With the counter at 10000, this returns 10000, and the reset makes the next call return
        // 1000.
        int requestCode = requestCodeCounter.getAndIncrement();
        if (requestCode > MAX_REQUEST_CODE) {
            requestCodeCounter.set(MIN_REQUEST_CODE);
        }
        return requestCode;
    }
}

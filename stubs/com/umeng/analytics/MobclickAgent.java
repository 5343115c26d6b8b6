/*
 * Stand-in for the Umeng analytics SDK's entry (com.umeng.analytics.MobclickAgent), a hosted
 * analytics service that cannot be had: events, sessions and page timings are written to the log
 * and go nowhere else. The app's own analytics (com.evlavo.analytics) does its reporting itself.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.d(TAG, "event " + eventId + " " + attributes);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context);
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context);
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.d(TAG, "page mode " + mode);
    }

    /**
     * Installs no handler and records nothing; in the SDK, true makes it collect uncaught crashes.
     */
    public static void setCatchUncaughtExceptions(boolean enabled) {
        Log.d(TAG, "catch uncaught exceptions " + enabled);
    }
}

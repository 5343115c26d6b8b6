/*
 * Gates logcat output and user toasts on the shared static flag mDebugLog: d, debug and e write to
 * android.util.Log only while it is true, and use DEFAULT_TAG when no tag is given. pop shows its
 * message through ToastManager with the application from GlobalApp.
 */
package com.evlavo.lib.utils;

import android.util.Log;

import com.evlavo.android.toast.ToastManager;
import com.evlavo.lib.compont.GlobalApp;

/**
 * Logging and short messages for the user. Log lines are written only while {@link #mDebugLog}
 * is on (GlobalApp turns it on for debuggable builds); {@link #pop} always shows its message,
 * {@link #popDebug} only in debug builds.
 */
public class LogUtils {
    private static final String DEFAULT_TAG = "piggy";
    public static boolean mDebugLog = false;

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (mDebugLog) {
            // String.valueOf turns a null msg into the text "null", so Log always gets a message.
            Log.d(tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (mDebugLog) {
            Log.e(tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
        }
    }

    /** Shows msg to the user as a toast; an empty message shows nothing. */
    public static void pop(String msg) {
        // With no application from GlobalApp there is nothing to show the toast with, so the
        // message is dropped.
        if (StrUtils.isEmpty(msg) || GlobalApp.getApp() == null) {
            return;
        }
        ToastManager.getInstance().showToast(GlobalApp.getApp(), msg);
    }

    /** Like pop, but only in debug builds; otherwise the message is only logged. */
    public static void popDebug(String msg) {
        if (mDebugLog) {
            pop(msg);
        }
        // d is gated by mDebugLog too, so with the flag off popDebug does nothing at all.
        d(DEFAULT_TAG, msg);
    }
}

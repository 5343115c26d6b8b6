/*
 * Stand-in for the ID-card OCR SDK's logger (dalravex log), which cannot be had: writes to logcat.
 */
package dalravex.log;

import android.util.Log;

public final class Logger {
    private static final String TAG = "dalravex";

    private Logger() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}

/*
 * Stand-in for the ID-card OCR SDK's view logger (dalravex util), which cannot be had: writes to
 * logcat.
 */
package dalravex.util;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void e(String msg) {
        Log.e("dalravex", msg);
    }
}

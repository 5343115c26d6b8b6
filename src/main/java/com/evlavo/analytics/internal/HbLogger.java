/*
 * Wraps android.util.Log in static methods that log only while the public enabled flag is true;
 * the flag is first taken from ReportConfig.isDebug() when the class loads. Each method returns
 * Log's int result, or -1 when nothing was logged. The overloads fall into groups: single-argument
 * info under the shared tag field, explicit-tag versions that skip null text, varargs versions
 * joined by concat, Throwable versions, and versions that name the tag after an object's class.
 */
package com.evlavo.analytics.internal;

import android.util.Log;

import com.evlavo.analytics.ReportConfig;

public class HbLogger {

    /**
     * The flag is public and mutable, so callers can switch logging on or off at runtime after the
     * class loads.
     */
    public static boolean enabled = ReportConfig.isDebug();

    /**
     * Used only by the two single-argument info methods, and setTag changes it for those methods
     * alone.
     */
    private static String tag = "Log";

    private HbLogger() {
    }

    public static void setTag(String tag) {
        HbLogger.tag = tag;
    }

    public static int info(Object value) {
        int i = -1;
        if (enabled && value != null)
            i = Log.i(tag, value.toString());
        return i;
    }

    public static int info(String value) {
        int i = -1;
        if (enabled && value != null)
            i = Log.i(tag, value);
        return i;
    }

    public static int verbose(String tag, String value) {
        int i = -1;
        if (enabled && value != null)
            i = Log.v(tag, value);
        return i;
    }

    /**
     * A call with two String arguments resolves to this non-varargs overload, so a null value is
     * skipped. A call such as debug("T", 5) has no String pair to match and goes to the varargs
     * form instead.
     */
    public static int debug(String tag, String value) {
        int i = -1;
        if (enabled && value != null)
            i = Log.d(tag, value);
        return i;
    }

    public static int info(String tag, String value) {
        int i = -1;
        if (enabled && value != null)
            i = Log.i(tag, value);
        return i;
    }

    public static int warn(String tag, String value) {
        int i = -1;
        if (enabled && value != null)
            i = Log.w(tag, value);
        return i;
    }


    public static int error(String tag, String value) {
        int i = -1;
        if (enabled && value != null)
            i = Log.e(tag, value);
        return i;
    }

    /**
     * Logs even when every value is null, because concat then yields an empty message.
     */
    public static int verbose(String tag, Object... value) {
        int i = -1;
        if (enabled)
            i = Log.v(tag, concat(value));
        return i;
    }

    public static int debug(String tag, Object... value) {
        int i = -1;
        if (enabled)
            i = Log.d(tag, concat(value));
        return i;
    }

    public static int info(String tag, Object... value) {
        int i = -1;
        if (enabled)
            i = Log.i(tag, concat(value));
        return i;
    }

    public static int warn(String tag, Object... value) {
        int i = -1;
        if (enabled)
            i = Log.w(tag, concat(value));
        return i;
    }

    public static int error(String tag, Object... value) {
        int i = -1;
        if (enabled)
            i = Log.e(tag, concat(value));
        return i;
    }

    /**
     * Returns "" for a null or empty array; null elements are skipped and the rest are joined
     * without separators, so concat("id=", 5, null) gives "id=5".
     */
    private static String concat(Object... values) {
        StringBuilder sb = new StringBuilder();
        String ret = "";
        if (values != null && values.length > 0) {
            for (Object value : values) {
                if (values == null || value == null)
                    continue;
                sb.append(value.toString());
            }
            ret = sb.toString();
        }
        return ret;
    }

    /**
     * Log attaches the Throwable's stack trace to the message, but the text is still required: a
     * null value logs nothing.
     */
    public static int verbose(String tag, String value, Throwable tr) {
        int i = -1;
        if (enabled && value != null)
            i = Log.v(tag, value, tr);
        return i;
    }

    public static int debug(String tag, String value, Throwable tr) {
        int i = -1;
        if (enabled && value != null)
            i = Log.d(tag, value, tr);
        return i;
    }

    public static int info(String tag, String value, Throwable tr) {
        int i = -1;
        if (enabled && value != null)
            i = Log.i(tag, value, tr);
        return i;
    }

    public static int warn(String tag, String value, Throwable tr) {
        int i = -1;
        if (enabled && value != null)
            i = Log.w(tag, value, tr);
        return i;
    }

    public static int error(String tag, String value, Throwable tr) {
        int i = -1;
        if (enabled && value != null)
            i = Log.e(tag, value, tr);
        return i;
    }

    /**
     * Logs under the simple class name of the object passed, so a DeviceIdManager instance logs
     * under "DeviceIdManager". tag must not be null, because getClass() would throw. value is
     * passed on without a null check. A String tag with a String value never reaches here, since
     * the (String, String) overloads are more specific.
     */
    public static int verbose(Object tag, String value) {
        int i = -1;
        if (enabled)
            i = Log.v(tag.getClass().getSimpleName(), value);
        return i;
    }

    public static int debug(Object tag, String value) {
        int i = -1;
        if (enabled)
            i = Log.d(tag.getClass().getSimpleName(), value);
        return i;
    }

    public static int info(Object tag, String value) {
        int i = -1;
        if (enabled)
            i = Log.i(tag.getClass().getSimpleName(), value);
        return i;
    }

    public static int warn(Object tag, String value) {
        int i = -1;
        if (enabled)
            i = Log.w(tag.getClass().getSimpleName(), value);
        return i;
    }

    public static int error(Object tag, String value) {
        int i = -1;
        if (enabled)
            i = Log.e(tag.getClass().getSimpleName(), value);
        return i;
    }

}

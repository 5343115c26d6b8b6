/*
 * Wraps Android system services and build facts in static helpers: screen metrics, the clipboard,
 * manifest meta-data, package and version lookups, the network type, the soft keyboard, and
 * intents for dialling, viewing and launching apps. Intents started from a context that isn't an
 * Activity get FLAG_ACTIVITY_NEW_TASK. Dialling and viewing check intentSafe first, so a missing
 * handler is skipped instead of crashing. The class also holds plain helpers for comparing numbers
 * and version names and for reading an ID number. Its one piece of shared state is the last
 * accepted click time used by isFastClick.
 */
package com.evlavo.lib.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evlavo.lib.interfaces.INetChanged;

import java.math.BigDecimal;

/** Device, package, network and screen facts, and small system actions. */
public class SysUtils {
    /** Clicks closer together than this count as one. */
    private static final long FAST_CLICK_MS = 500;
    /** The service line dialled when no number is given. */
    private static final String SERVICE_PHONE = "4000000000";
    /**
     * 0 means no click yet. elapsedRealtime counts from boot, so changes to the wall clock don't
     * affect the window.
     */
    private static long lastClickTime;

    /** True when called again within 500 ms of the last call that returned false. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // The window is measured from the last accepted click, not the last call: calls at 1000,
        // 1300 and 1600 ms give false, true, false, because the call at 1300 doesn't move
        // lastClickTime. synchronized keeps the shared time's read and update together.
        if (lastClickTime != 0 && now - lastClickTime < FAST_CLICK_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    private static DisplayMetrics metrics(Context context) {
        // A null context falls back to the system resources' metrics.
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int getWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** {width, height} of the screen in pixels. */
    public static int[] getDisplay(Context context) {
        DisplayMetrics dm = metrics(context);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** The application's meta-data from the manifest, or null. */
    public static Bundle getMetaData(Context context) {
        try {
            // The catch covers an unknown package and a null context alike, and both give null.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData;
        } catch (Exception e) {
            return null;
        }
    }

    /** The value the manifest's meta-data gives key, or null. */
    public static Object getMetaData(Context context, String key) {
        Bundle metaData = getMetaData(context);
        return metaData == null ? null : metaData.get(key);
    }

    /** True if the package is installed. */
    public static boolean checkAPK(String packageName, Context context) {
        if (StrUtils.isEmpty(packageName) || context == null) {
            return false;
        }
        try {
            // Flags 0 are enough, since only whether this lookup throws NameNotFoundException
            // matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Starts the package's launcher activity; false if it has none. */
    public static boolean openApp(String packageName, Context context) {
        if (!checkAPK(packageName, context)) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that isn't an Activity throws without NEW_TASK,
            // hence the flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void hideIme(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** The network type as one of the INetChanged codes (0 none, 1 unknown, ... 4 wifi). */
    @SuppressWarnings("deprecation")
    public static int getNetType(Context context) {
        if (context == null) {
            return INetChanged.NET_TYPE_NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network, or one that isn't connected yet, both count as none.
        if (info == null || !info.isConnected()) {
            return INetChanged.NET_TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return INetChanged.NET_TYPE_WIFI;
        }
        // Any transport other than wifi and mobile, such as ethernet, reports unknown.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return INetChanged.NET_TYPE_UNKNOW;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return INetChanged.NET_TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return INetChanged.NET_TYPE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return INetChanged.NET_TYPE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkUtils.IConnectivityChanged.NET_TYPE_5G;
            default:
                // Mobile subtypes not listed above report unknown.
                return INetChanged.NET_TYPE_UNKNOW;
        }
    }

    /** Compares two numbers given as text (empty counts as 0): 1, 0 or -1. */
    public static int compareNumber(String a, String b) {
        return compareNumber(big(a), big(b));
    }

    public static int compareNumber(BigDecimal a, BigDecimal b) {
        // signum turns whatever TradeUtils.compareBig returns into exactly 1, 0 or -1.
        return Integer.signum(TradeUtils.compareBig(a, b));
    }

    private static BigDecimal big(String s) {
        try {
            // Spaces are trimmed and commas stripped first, so "1,200.5" parses as 1200.5. Text
            // that isn't a number counts as 0, like empty text.
            return StrUtils.isEmpty(s) ? BigDecimal.ZERO : new BigDecimal(s.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Compares two version names such as "6.1.0" part by part: 0 when equal, 1 when v1 is older,
     * 2 when v1 is newer.
     */
    public static int compareVersionName(String v1, String v2) {
        String[] a = (v1 == null ? "" : v1).split("\\.");
        String[] b = (v2 == null ? "" : v2).split("\\.");
        // Parts are read with TradeUtils.toInt, with 0 as the fallback, and a missing part counts
        // as 0. So "6.1" against "6.1.0" gives 0, and "6.2" against "6.10" gives 1 because 2 < 10.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? TradeUtils.toInt(a[i], 0) : 0;
            int y = i < b.length ? TradeUtils.toInt(b[i], 0) : 0;
            if (x != y) {
                return x > y ? 2 : 1;
            }
        }
        return 0;
    }

    public static int getApiVersion() {
        return Build.VERSION.SDK_INT;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo pi = packageInfo(context);
        // The result is an empty string, never null, when the package or its version name can't be
        // read.
        return pi == null || pi.versionName == null ? "" : pi.versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getVersion(Context context) {
        PackageInfo pi = packageInfo(context);
        // 0 stands for an unreadable package.
        return pi == null ? 0 : pi.versionCode;
    }

    /** Opens the dialler with number, or with the service line when number is empty. */
    public static void dialEvlavo(Context context, String number) {
        if (context == null) {
            return;
        }
        // ACTION_DIAL only fills in the dialler and needs no call permission; the user still
        // places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (StrUtils.isEmpty(number) ? SERVICE_PHONE : number)));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Checking for a handler first avoids ActivityNotFoundException on devices without a
        // dialler.
        if (intentSafe(context, intent)) {
            context.startActivity(intent);
        }
    }

    /** Opens uri with the system's viewer for it. */
    public static void startSysUri(Context context, String uri) {
        if (context == null || StrUtils.isEmpty(uri)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intentSafe(context, intent)) {
            context.startActivity(intent);
        }
    }

    /** True if some activity can handle the intent. */
    public static boolean intentSafe(Context context, Intent intent) {
        return context != null && intent != null && !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static String getRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The device's id for this app (ANDROID_ID; the IMEI is closed to apps). */
    public static String getImei(Context context) {
        String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The result is an empty string instead of null when the context or the id is missing.
        return id == null ? "" : id;
    }

    /**
     * The sex in an ID number, from the 17th digit (15th of an old 15-digit one): 1 man,
     * 0 woman, -1 when the number has none.
     */
    public static int isManOrWoMan(String idNo) {
        if (idNo == null) {
            return -1;
        }
        String id = idNo.trim();
        // For an 18-character number whose 17th character is '3', 3 % 2 = 1 gives 1, and a '4'
        // gives 0. Any length other than 15 or 18 gives -1.
        int pos = id.length() == 18 ? 16 : id.length() == 15 ? 14 : -1;
        if (pos < 0 || !Character.isDigit(id.charAt(pos))) {
            return -1;
        }
        return (id.charAt(pos) - '0') % 2 == 1 ? 1 : 0;
    }

    /** True if the device shows a navigation bar on screen. */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the framework lacks this resource, and that counts as no
        // navigation bar. The context must not be null.
        return id > 0 && res.getBoolean(id);
    }
}

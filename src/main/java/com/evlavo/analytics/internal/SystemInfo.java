/*
 * Static helpers that read device and app facts from the Context, the package manager, system
 * settings and Build. The methods share no state. Most catch their own failures and return a
 * fallback ("0", null, "-" or a passed value) instead of throwing, while getScreenSize and
 * getNetworkType let exceptions through.
 */
package com.evlavo.analytics.internal;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;

/**
 * 获得设备信息
 */
public class SystemInfo {
    /**
     * 获得屏幕的尺寸
     *
     * @param context
     * @return x * y
     */
    @SuppressWarnings("deprecation")
    public final static String getScreenSize(Context context) {
        // Takes width and then height in pixels from the current display metrics, so 1080 and 2340
        // give "1080*2340".
        int[] screenXY = {context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels};
        return screenXY[0] + "*" + screenXY[1];
    }

    /**
     * 获得系统OS信息
     *
     * @return 系统版本号
     */
    public static String getOsVersion() {
        // 获得系统版本号
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getAppVersionName(Context context) {
        String versionName = "0";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // If versionName is null, the + "" yields the text "null"; "0" is returned only when
            // the package lookup throws.
            versionName = pi.versionName + "";//获取版本名
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static Bundle getAppMetaData(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo applicationInfo = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, so callers get null in that case
            // as well as after a failed lookup.
            Bundle metaData = applicationInfo.metaData;
            return metaData;
        } catch (NameNotFoundException e) {
            return null;
        }
    }

    /**
     * nullValue is returned only when an exception is thrown; if the settings lookup itself yields
     * null, null comes back whatever nullValue is.
     */
    public static String getAndroidId(Context context, String nullValue) {
        String androidId = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            androidId = Secure.getString(contentResolver, Secure.ANDROID_ID);
        } catch (java.lang.Exception e) {
            e.printStackTrace();
            androidId = nullValue;
        }


        return androidId;
    }

    /**
     * 获取网络类型名称 <br/>
     *
     * @return 网络类型名称：WIFI、4G、3G、2G、unknown，出错时为-
     */
    public static String getNetworkTypeName(Context context) {
        String net = "-";
        try {
            // Codes 1 (mobile with unknown subtype) and 0 (no usable network) both map to
            // "unknown"; "-" is kept only when getNetworkType throws.
            int i = getNetworkType(context);
            switch (i) {
                case 4:
                    net = "WIFI";
                    break;
                case 5:
                    net = "4G";
                    break;
                case 3:
                    net = "3G";
                    break;
                case 2:
                    net = "2G";
                    break;
                default:
                    net = "unknown";
                    break;
            }
        } catch (Exception e) {

        }
        return net;
    }

    /**
     * 获取网络真实类型 <br/>
     *
     * @return 网络类型：WIFI:4; 4G:5; 3G:3; 2G:2; 移动网络未知:1; 无网络或其他:0
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connectMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = connectMan.getActiveNetworkInfo();
        // No active network, or one reported unavailable, counts as 0, the same as any transport
        // other than Wi-Fi and mobile.
        if ((null == net) || !net.isAvailable()) {
            return 0;
        }

        int netType = net.getType();
        int netSubType = net.getSubtype();
        if (netType == ConnectivityManager.TYPE_WIFI) {
            return 4;// wifi
        } else if (netType == ConnectivityManager.TYPE_MOBILE) {
            switch (netSubType) {
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    return 1;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                // The cases from UMTS down to EHRPD fall through to one return, so every listed
                // subtype is reported as 3.
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    // 联通3g
                case TelephonyManager.NETWORK_TYPE_EVDO_0: // 电信
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    return 3;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return 5; // LTE 4G
                // Any mobile subtype not listed above, 2G or otherwise, is reported as 2.
                default:
                    return 2;
            }
        }
        return 0;
    }

    /**
     * 获取唯一的码串
     */
    public static String getSerialNumber(Context context) {
        String serial = null;
        try {
            // Reads the field directly and returns null if that throws, whereas
            // DeviceIdManager.generateFallbackId reads the same field by reflection.
            serial = Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }

}

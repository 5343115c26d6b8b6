/*
 * Turns the network type code from SysUtils into a short label, and opens the system Wi-Fi picker.
 */
package com.evlavo.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.Toast;

public class NetworkUtils {
    /**
     * Codes compared with SysUtils.getNetType; Wi-Fi is 4 and 4G is 5, so the values do not follow
     * speed order.
     */
    public interface IConnectivityChanged {

        /**
         * 未识别网络
         */
        int NET_TYPE_UNKNOWN = 1;
        /**
         * 2g
         */
        int NET_TYPE_2G = 2;
        /**
         * 3g
         */
        int NET_TYPE_3G = 3;
        /**
         * wifi
         */
        int NET_TYPE_WIFI = 4;
        /**
         * 4g
         */
        int NET_TYPE_4G = 5;
        /**
         * 5g
         */
        int NET_TYPE_5G = 6;

    }


    public static String getNetwork(Context mContext) {
        try {
            // Codes without a case, NET_TYPE_UNKNOWN among them, leave "unknown"; any exception
            // from the lookup gives "-" instead.
            int type = SysUtils.getNetType(mContext);
            String s = "unknown";
            switch (type) {
                case IConnectivityChanged.NET_TYPE_WIFI:
                    s = "WIFI";
                    break;
                case IConnectivityChanged.NET_TYPE_2G:
                    s = "2G";
                    break;
                case IConnectivityChanged.NET_TYPE_3G:
                    s = "3G";

                    break;
                case IConnectivityChanged.NET_TYPE_4G:
                    s = "4G";
                    break;
                case IConnectivityChanged.NET_TYPE_5G:
                    s = "5G";
                    break;
            }
            return s;
        } catch (Exception e) {
        }
        return "-";
    }

    /**
     * 启动网络设置
     */
    public static void launchNetSetting(Context context) {
        try {
            // Only SecurityException is caught, and then the user sees a short message about
            // network settings.
            context.startActivity(new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK));
        } catch (SecurityException e) {
            Toast.makeText(context, "网络出错了,请检查网络设置!", Toast.LENGTH_SHORT).show();
        }
    }
}

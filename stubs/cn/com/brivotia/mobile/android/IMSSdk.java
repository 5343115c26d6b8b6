/*
 * Stand-in for the GM (national-crypto) certificate SDK of cn.com.brivotia, which cannot be had:
 * its certificate store, SM2 signing and certificate service are not available here. This
 * stand-in has no certificate service: initialization reports failure, no certificate exists,
 * and every certificate or signing operation answers with a failure result, so every
 * certificate check of the app stays in force.
 */
package cn.com.brivotia.mobile.android;

import android.content.Context;
import android.provider.Settings;

import cn.com.brivotia.mobile.android.result.Result;

public class IMSSdk {
    public static Context mContext;
    private static boolean logEnabled;
    private static int networkTimeout;

    /** Without the certificate service the SDK cannot initialize: the listener gets a failure. */
    public static void initialization(Context context, String host, String sslCert, String clientId,
                                      String clientSecret, String deviceMark, Result.ResultListener listener) {
        mContext = context;
        if (listener != null) {
            listener.handleResult(Result.noService());
        }
    }

    public static void setNetworkTimeout(int seconds) {
        networkTimeout = seconds;
    }

    public static void enableLog(boolean enable) {
        logEnabled = enable;
    }

    public static String deviceIdentifier() {
        return mContext == null ? "" : Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isCollaborative() {
        return false;
    }

    public static boolean isInfosecCollaborative() {
        return false;
    }

    public static boolean isPairedCert() {
        return false;
    }

    public static boolean isCertAvailable() {
        return false;
    }

    public static boolean isTokenAvailable() {
        return false;
    }

    public static boolean isPDFAvailable() {
        return false;
    }

    public static boolean isSignAvailable() {
        return false;
    }

    public static boolean isAppForceUpdate() {
        return false;
    }

    public static int getSealerImageSize() {
        return 0;
    }

    public static int getSignCodeExpireMillSeconds() {
        return 0;
    }
}

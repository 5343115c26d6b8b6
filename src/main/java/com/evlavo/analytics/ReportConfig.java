/*
 * Holds process-wide static switches and limits for analytics reporting, set through static
 * setters and read by the other reporting classes. Nothing is persisted, so every value returns to
 * its default when the process restarts.
 */
package com.evlavo.analytics;

import android.os.Build;

/**
 * 配置模块
 */
public class ReportConfig {
    /**
     * Defaults to true; HbReportImpl's network receiver logs broadcast details only while this is
     * set.
     */
    private static boolean enabled = true;

    private static boolean debug = false;

    private static UploadPolicy callback;

    /**
     * 上报开关
     */
    private static boolean reportEnabled;

    /**
     * 单位：秒
     */
    private static long sessionTimeout = 600;

    private static int maxRecords = 10;

    private static int batchSize = 5;

    /**
     * Base address of the report service, ending in "/"; when set it takes the place of the hosts
     * ReportSender names, so a run or a test points reports at a server of its own.
     */
    private static String reportBaseUrl;

    //不可被实例化
    private ReportConfig() {
    }

    public static void setEnabled(boolean enabled) {
        ReportConfig.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setReportBaseUrl(String url) {
        reportBaseUrl = url;
    }

    /** The address set, else the URL setting's URL_REPORT (the preferences cig_urls_sf). */
    public static String getReportBaseUrl() {
        // The check runs on every call, so setting the address back to null falls back to the
        // stored preference again.
        return reportBaseUrl != null ? reportBaseUrl
                : com.evlavo.android.hbcgi.urls.CgiUrlsCache.getInstance().getPrefs().getString("URL_REPORT", null);
    }

    public static void setDebug(boolean debug) {
        ReportConfig.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setCallback(UploadPolicy callback) {
        ReportConfig.callback = callback;
    }

    public static UploadPolicy getCallback() {
        return callback;
    }

    public static void setReportEnabled(boolean enabled) {
        ReportConfig.reportEnabled = enabled;
    }

    public static boolean isReportEnabled() {
        // Always off on the device pair checked below. Otherwise it returns the setter's value,
        // which stays false until setReportEnabled(true) is called.
        if (isBlacklistedDevice()) {
            return false;
        }

        return reportEnabled;
    }

    /**
     * Matches one device model, compared after lower-casing both sides, together with one exact
     * Android release. Any exception, such as a null field, counts as not matched.
     */
    private static boolean isBlacklistedDevice() {
        try {
            String model = Build.MODEL.toLowerCase();//设备型号
            String release = Build.VERSION.RELEASE.toLowerCase();//设备版本

            if ("GN800".toLowerCase().equals(model) && "4.0.4".equals(release)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static void setMaxRecords(int maxRecords) {
        ReportConfig.maxRecords = maxRecords;
    }

    public static int getMaxRecords() {
        return maxRecords;
    }

    public static void setBatchSize(int batchSize) {
        ReportConfig.batchSize = batchSize;
    }

    public static int getBatchSize() {
        return batchSize;
    }

    public static void setSessionTimeout(final long sessionTimeout) {
        ReportConfig.sessionTimeout = sessionTimeout;
    }

    /**
     * ReportDatabase multiplies this by 1000 and deletes rows older than that; for example, 600
     * gives a ten-minute window.
     */
    public static long getSessionTimeout() {
        return sessionTimeout;
    }
}

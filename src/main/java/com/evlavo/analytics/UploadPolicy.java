package com.evlavo.analytics;

//上传策略
public enum UploadPolicy {
    /**
     * send data to server immediately.
     */
    INSTANT,
    /**
     * send data to server only on Wi-Fi connection present.
     */
    ONLY_WIFI,
    /**
     * Values without Javadoc keep their names as they stand; their behaviour is decided by
     * whatever code reads this policy.
     */
    BATCH,
    /**
     * send data to server every time when application launch.
     */
    APP_LAUNCH,
    DEVELOPER,
    /**
     * 定时上传
     */
    PERIOD,
    ONLY_WIFI_NO_CACHE;
}

/*
 * Stand-in for the Umeng common SDK's set-up (com.umeng.commonsdk.UMConfigure): it keeps the app
 * key and channel it is given and nothing else; there is no Umeng service here.
 */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;
    private static boolean initialized;

    private UMConfigure() {
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        preInit(context, key, channelName);
        initialized = true;
    }

    /**
     * Empty in this stub, so the flag is dropped; Umeng's call turns encryption of its logs on or
     * off.
     */
    public static void setEncryptEnabled(boolean enabled) {
    }

    public static boolean isInit() {
        return initialized;
    }
}

/*
 * Stand-in for the Tencent push SDK's settings (com.tencent.android.tpush.XGPushConfig): it keeps
 * the auto-start flag; there is no launcher badge to reset here.
 */
package com.tencent.android.tpush;

import android.content.Context;

public final class XGPushConfig {
    private static boolean autoInit = true;

    private XGPushConfig() {
    }

    public static void setAutoInit(boolean enabled) {
        autoInit = enabled;
    }

    public static boolean isAutoInit() {
        return autoInit;
    }

    public static void resetHuaweiBadgeNum(Context context) {
    }
}

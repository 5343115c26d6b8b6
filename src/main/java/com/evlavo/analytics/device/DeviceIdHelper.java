/*
 * Returns this device's id by asking DeviceIdManager, so callers outside the internal package need
 * not use it.
 */
package com.evlavo.analytics.device;

import android.content.Context;

import com.evlavo.analytics.internal.DeviceIdManager;

/**
 * 本机的设备号（见 DeviceIdManager）。
 */
public class DeviceIdHelper {
    public static String getDeviceId(Context context) {
        return DeviceIdManager.getDeviceId(context);
    }
}

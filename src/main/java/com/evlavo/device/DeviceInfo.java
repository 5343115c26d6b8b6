/*
 * Static access to the device id that DeviceIdManager keeps for the global app. Before the app
 * object exists, every method sees an empty id.
 */
package com.evlavo.device;

import com.evlavo.analytics.internal.DeviceIdManager;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.StrUtils;

/** The id the app gives this device (kept by {@link DeviceIdManager}). */
public class DeviceInfo {

    public static String getDeviceId() {
        // Returns an empty string, not null, when GlobalApp has no app. isAvailable then reports
        // false.
        return GlobalApp.getApp() == null ? "" : DeviceIdManager.getDeviceId(GlobalApp.getApp());
    }

    /** The device id as requests send it, to tie them to this device. */
    public static String getDeviceToken() {
        return getDeviceId();
    }

    /** True once the device has an id. */
    public static boolean isAvailable() {
        return !StrUtils.isEmpty(getDeviceId());
    }
}

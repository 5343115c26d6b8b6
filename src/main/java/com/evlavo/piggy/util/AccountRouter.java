package com.evlavo.piggy.util;

import android.content.Context;

import com.evlavo.push.PushHelper;

/**
 * Ties the device's push registration to the account: on login, on a new push id and when the
 * account changes the push token is registered (and reported for the current customer); on
 * leaving the account it is unregistered.
 */
public final class AccountRouter {
    private AccountRouter() {
    }

    public static void onLogin(Context context, String hboneNo, Runnable callback) {
        register(context, callback);
    }

    public static void bind(Context context, String deviceId, Runnable callback) {
        register(context, callback);
    }

    public static void route(Context context, Runnable callback) {
        register(context, callback);
    }

    public static void unbind(Context context, Runnable callback) {
        PushHelper.unregister(context, callback);
    }

    private static void register(Context context, Runnable callback) {
        PushHelper.register(context);
        if (callback != null) {
            callback.run();
        }
    }
}

/*
 * Stand-in for the Tencent push SDK's registration (com.tencent.android.tpush.XGPushManager), a
 * push service that cannot be had. Registering gives this device a token of its own (kept in the
 * app's preferences) and, like the SDK, reports the result both to the callback and, as a
 * broadcast, to the app's XGPushBaseReceiver; unregistering reports to the receiver. Messages from
 * a server are broadcasts to that receiver too (see XGPushBaseReceiver.deliver).
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;

import java.util.UUID;

public final class XGPushManager {
    private static final String PREFS = "tpush_stand_in";

    private XGPushManager() {
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = sp.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("token", token).apply();
        }
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK);
        intent.putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_REGISTER);
        intent.putExtra(XGPushBaseReceiver.EXTRA_CODE, XGPushBaseReceiver.SUCCESS);
        intent.putExtra(XGPushBaseReceiver.EXTRA_TOKEN, token);
        XGPushBaseReceiver.deliver(context, intent);
        if (callback != null) {
            callback.onSuccess(token, 0);
        }
    }

    public static void unregisterPush(Context context) {
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK);
        intent.putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_UNREGISTER);
        intent.putExtra(XGPushBaseReceiver.EXTRA_CODE, XGPushBaseReceiver.SUCCESS);
        XGPushBaseReceiver.deliver(context, intent);
    }
}

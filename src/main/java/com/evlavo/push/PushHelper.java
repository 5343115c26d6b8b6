/*
 * Registers and unregisters push for the app. register reads the provider's switches after init,
 * then hands the Tencent token to onToken. onToken reports it once per user and token.
 */
package com.evlavo.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.push.PushProviderImpl;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 推送的注册与注销：用户打开推送时注册腾讯推送（需要时再注册小米推送），拿到 token 后交给应用上报。
 */
public class PushHelper {
    private static final String TAG = "PushHelper";
    private static final String PREFS = "push_helper";
    private static final IPushProvider provider = new PushProviderImpl();

    public static void register(Context context) {
        if (context == null) {
            return;
        }
        // Falls back to the given context when it has no application context.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // init runs before any other provider call in register, since the switches are read from
        // it.
        provider.init(app);
        if (!provider.isPushEnabled()) {
            LogUtils.d(TAG, "push is switched off");
            return;
        }
        XGPushManager.registerPush(app, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                onToken(app, String.valueOf(data));
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                LogUtils.d(TAG, "register failed: " + errCode + " " + msg);
            }
        });
        if (provider.isThirdPartyPushEnabled()) {
            MiPushClient.registerPush(app, provider.getXiaomiAppId(), provider.getXiaomiAppKey());
        }
    }

    /** 上报 token；开了 token 缓存时，同一用户的同一 token 上报成功后不再报。 */
    private static void onToken(Context context, String token) {
        final SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The key ties token and customer, e.g. "abc|C1", so the same token reported for another
        // user is sent again.
        final String key = token + "|" + provider.getCustNo();
        // Only the last reported key is kept under "reported"; a different key or a disabled cache
        // means reporting again.
        if (provider.isTokenCacheEnabled() && key.equals(sp.getString("reported", null))) {
            return;
        }
        provider.onTokenRegistered(token, new Runnable() {
            @Override
            public void run() {
                // Stored only once the provider runs the callback, so an unconfirmed report is
                // repeated on the next register.
                sp.edit().putString("reported", key).apply();
            }
        });
    }

    public static void unregister(Context context, Runnable callback) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        XGPushManager.unregisterPush(app);
        MiPushClient.unregisterPush(app);
        // Clearing the key makes the next register report the token again; the callback runs right
        // after these calls.
        app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove("reported").apply();
        if (callback != null) {
            callback.run();
        }
    }
}

/*
 * Customizes the Udesk SDK for customer-service chat. init registers the three credential parts.
 * entryChat opens a chat for a user once the phone-state permission is granted.
 */
package com.evlavo.customerservice;

import android.Manifest;
import android.content.Context;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

import com.evlavo.config.UdeskCredentials;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;
import java.util.Map;

public class CustomerServiceHelper {


    public static void init(Context context) {
        String[] credentials = UdeskCredentials.getKeys();
        // Registration is skipped unless exactly three parts come back, so a credential set of any
        // other size leaves the SDK uninitialised.
        if (credentials.length == 3) {
            UdeskSDKManager.getInstance().initApiKey(context, credentials[0], credentials[1], credentials[2]);
        }
    }

    public static void entryChat(final Context context, String sdkToken, String nickName) {
        AndPermission.with(context)
                .runtime().permission(Manifest.permission.READ_PHONE_STATE).onGranted(permissions -> {
            Map<String, String> info = new HashMap<>();
            String imei = SysUtils.getImei(context);
            // An empty token or nickname falls back to the device id, and the same fallback token
            // goes to entryChat below, so the two always agree.
            info.put("sdk_token", StrUtils.isEmpty(sdkToken) ? imei : sdkToken);
            info.put("nick_name", StrUtils.isEmpty(nickName) ? imei : nickName);
            UdeskConfig.Builder builder = new UdeskConfig.Builder();
            builder.setDefualtUserInfo(info);
            UdeskSDKManager.getInstance().entryChat(context, builder.build(), StrUtils.isEmpty(sdkToken) ? imei : sdkToken);
        }).start();
    }

}

/*
 * Stand-in for the Udesk customer-service SDK's entry (cn.udesk.UdeskSDKManager), a hosted chat
 * service that cannot be had. It keeps the keys and the user token it is given; opening the human
 * agent chat starts the stand-in chat screen, which says that no agent is reachable.
 */
package cn.udesk;

import android.content.Context;
import android.content.Intent;

import cn.udesk.activity.UdeskChatActivity;
import cn.udesk.config.UdeskConfig;

public final class UdeskSDKManager {
    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    private String domain;
    private String appKey;
    private String appId;
    private String sdkToken;
    private UdeskConfig config;

    private UdeskSDKManager() {
    }

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public void initApiKey(Context context, String domain, String appKey, String appId) {
        this.domain = domain;
        this.appKey = appKey;
        this.appId = appId;
    }

    public void initSdktoken(String token) {
        sdkToken = token;
    }

    public String getSdkToken() {
        return sdkToken;
    }

    public UdeskConfig getConfig() {
        return config;
    }

    public void entryChat(Context context, UdeskConfig udeskConfig, String token) {
        config = udeskConfig;
        sdkToken = token;
        Intent intent = new Intent(context, UdeskChatActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

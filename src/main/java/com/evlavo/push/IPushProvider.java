/*
 * Supplies what push registration needs: the user and switches read first, the Xiaomi credentials,
 * and reporting of the token, whose callback confirms success.
 */
package com.evlavo.push;

import android.content.Context;

/**
 * 推送注册所需的应用信息与设置，由应用提供（PushProviderImpl）。
 */
public interface IPushProvider {
    void init(Context cxt);

    String getCustNo();

    /** 用户是否打开了推送。 */
    boolean isPushEnabled();

    boolean isCacheEnabled();

    /** 同一用户的同一 token 是否只上报一次。 */
    boolean isTokenCacheEnabled();

    String getXiaomiAppId();

    String getXiaomiAppKey();

    /** 是否另外注册厂商（小米）推送。 */
    boolean isThirdPartyPushEnabled();

    /** 拿到推送 token 后上报服务端，上报成功后运行 callBack。 */
    void onTokenRegistered(String token, Runnable callBack);
}

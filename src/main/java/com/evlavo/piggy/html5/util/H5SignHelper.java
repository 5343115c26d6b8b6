/*
 * getEncMsg makes a fresh pair on each call and caches it; getSignMsg reuses the cache, so call
 * getEncMsg first to get a matching signature.
 */
package com.evlavo.piggy.html5.util;

/**
 * 活动页重定向地址所带的用户加密串与签名（见 MsgCrypto）；两者取自同一明文。
 */
public class H5SignHelper {
    private static String[] last;

    public static String getEncMsg() {
        last = MsgCrypto.encryptAndSign();
        return last[0];
    }

    /** 与最近一次 getEncMsg 同一明文的签名。 */
    public static String getSignMsg() {
        if (last == null) {
            last = MsgCrypto.encryptAndSign();
        }
        return last[1];
    }
}

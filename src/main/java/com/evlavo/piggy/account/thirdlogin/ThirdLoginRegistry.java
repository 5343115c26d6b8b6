/*
 * Static registry mapping integer provider types to providers; the WeChat provider is stored under
 * WECHAT_TYPE when the class loads, and lookup and registration both lock on the class.
 */
package com.evlavo.piggy.account.thirdlogin;

import android.util.SparseArray;

public class ThirdLoginRegistry {
    public final static int WECHAT_TYPE = 0;

    private static final SparseArray<ThirdLoginProvider<?>> providers = new SparseArray<>();
    static {
        providers.put(WECHAT_TYPE, new WeChatLoginProvider());
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ThirdLoginProvider<T> getProvider(int type) {
        // An empty registry returns null, and an unregistered type also yields null from
        // SparseArray.get.
        if (providers.size() <= 0) {
            return null;
        }
        return (ThirdLoginProvider<T>) providers.get(type);
    }

    /**
     * Never replaces an existing entry: registering WECHAT_TYPE again returns false and keeps the
     * WeChat provider.
     */
    static synchronized boolean register(int type, ThirdLoginProvider<?> provider) {
        if (providers.get(type) != null) {
            return false;
        }
        providers.put(type, provider);
        return true;
    }

}

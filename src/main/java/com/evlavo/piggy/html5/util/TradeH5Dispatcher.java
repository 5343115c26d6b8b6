/*
 * Opens an H5 page for a short key. The key and its arguments fill a query parameter map and the
 * app-wide JS parameter map. The key is then resolved to a page address through
 * ParserUriZipResource. The result opens as a web view, or as an alert web view for POPUP_TIP. The
 * shared JS map is cleared at the start of every call, so values from an earlier dispatch never
 * carry over.
 */
package com.evlavo.piggy.html5.util;

import android.os.Bundle;

import com.google.gson.Gson;
import com.evlavo.fund.net.util.UrlUtils;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.aty.AtyLogin;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.util.IntentLauncher;

import java.util.HashMap;

/**
 * Description :短链接的分发器，根据不同的key，生成相应的url,然后跳转
 */
public class TradeH5Dispatcher {

    public static final String KEY_NAV_TYPE = "KEY_NAV_TYPE";

    /**
     * Discards the Bundle returned internally, so callers get no result.
     */
    public static void dispatch(Object o, boolean prePage, String key,
                                String kp, String kv, Object... argments) {

        dispatchInternal(o, prePage, key, kp, kv, argments);
    }

    private static Bundle dispatchInternal(Object o, boolean prePage, String key, String kp, String kv, Object... argments) {
        return openByKey(o, prePage, key, argments);
    }

    private static Bundle openByKey(Object o, boolean allowPre, String rawKey, Object... argments) {
        HashMap<String, Object> jsParams = AppPiggy.getAppPiggy().getMapJSParams();
        jsParams.clear();

        HashMap<String, String> params = new HashMap<>();
        String key = rawKey;
        switch (key) {
            // Expects exactly two arguments: a String that replaces the key used for the lookup,
            // and a JSON String. For example, '{"login":"1","urlParams":{"a":"b"}}' with no
            // logged-in user opens the login screen and returns null without any web view. When a
            // user is logged in, a=b is added to the query instead.
            case "SHORT_H5_KEY":
                LogUtils.d("TradeH5Dispatcher", "SHORT_H5_KEY, income");
                if (argments != null && argments.length == 2) {
                    //first argu is key
                    //second argu is json
                    if (argments[0] != null && argments[0] instanceof String) {
                        key = (String) argments[0];
                    }

                    if (argments[1] != null && argments[1] instanceof String) {
                        try {
                            Gson gson = new Gson();
                            LogUtils.d("TradeH5Dispatcher", "SHORT_H5_KEY, json need to parse: " + argments[1]);
                            UrlParam param = gson.fromJson((String) argments[1], UrlParam.class);
                            LogUtils.d("TradeH5Dispatcher", "SHORT_H5_KEY, param parse success");
                            if (param != null) {
                                if (StrUtils.equals("1", param.login) && !UserHelper.isLoggedIn()) {
                                    LogUtils.d("TradeH5Dispatcher", "SHORT_H5_KEY, navigate to login");
                                    IntentLauncher.launchFromObject(o, AtyLogin.class, null, false, 0, null);
                                    return null;
                                }
                                if (param.urlParams != null) {
                                    params.putAll(param.urlParams);
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.d("TradeH5Dispatcher", "SHORT_H5_KEY, exception throw");
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case "TI_SAVE_MONEY":
                if (argments != null && argments.length == 1) {
                    // This amount goes only to the JS map, not into the URL.
                    jsParams.put("hqAmount", argments[0]);
                }
                break;
            case "TI_DRAW_MONEY":
                if (argments != null && argments.length == 1) {
                    // The argument is cast to String, so a non-String value throws
                    // ClassCastException.
                    params.put("custBankId", (String) argments[0]);
                }
                break;
            case "TI_RATIO_TRADE_HISTORY":
                // Reads argments[0] without checks, so this key needs at least one argument.
                putParam(jsParams, params, "dealNo", String.valueOf(argments[0]));
                break;
            case "TRADE_RECORD":
                if (argments != null && argments.length > 0 && argments[0] != null) {
                    putParam(jsParams, params, "recordTab", String.valueOf(argments[0]));
                }
                break;
            case "POPUP_TIP":
                if (argments != null && argments.length > 0 && argments[0] != null) {
                    putParam(jsParams, params, "tipId", String.valueOf(argments[0]));
                }
                break;
        }

        Bundle bundle = new Bundle();
        String url = null;
        try {
            // Keys not listed above reach here with empty params. If building the URL throws, url
            // stays null and nothing is opened.
            url = UrlUtils.buildUrlRaw(ParserUriZipResource.getUrlWithKey(key), UrlUtils.getUrlParams(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (url != null) {
            if ("POPUP_TIP".equals(key)) {
                IntentLauncher.openAlertWebView(o, url);
            } else {
                IntentLauncher.openWebView(o, "", url);
            }
        }
        // The Bundle is always empty.
        return bundle;
    }

    /**
     * Writes the same value to both maps, skipping either one that is null.
     */
    private static void putParam(HashMap<String, Object> jsParams, HashMap<String, String> params, String key, String value) {
        if (jsParams != null) {
            jsParams.put(key, value);
        }
        if (params != null) {
            params.put(key, value);
        }
    }

    /**
     * Gson fills these public fields from the JSON names "login" and "urlParams"; a login of "1"
     * requires a logged-in user.
     */
    private static class UrlParam {
        public String login;
        public HashMap<String, String> urlParams;
    }
}

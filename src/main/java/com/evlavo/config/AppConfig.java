/*
 * Holds application settings in one static key-to-value map that every getter reads. loadConfig
 * fills it once, or again on reload, from the static fields of the generated BuildConfig class. If
 * that yields nothing, it falls back to fixed values plus one string resource.
 * loadPreferenceOverrides and setChannelInfo then overwrite single keys. Each getter returns the
 * map entry when it is non-null and otherwise its own default, so getters still answer before
 * loadConfig runs. The trade and notice URLs default to BuildConfig fields read by reflection, and
 * the trade URL is cached when the class loads.
 */
package com.evlavo.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;

import com.evlavo.analytics.internal.DeviceIdManager;
import com.evlavo.android.hbcgi.urls.CgiUrlsCache;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.ReflectionUtil;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;

import evlavo.android.piggy.BuildConfig;
import evlavo.android.piggy.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用配置
 */
public class AppConfig {
    private static final String GUOMI_APP_ID_KEY = "GUOMI_APP_ID";
    private static final String GUOMI_APP_SECRET_KEY = "GUOMI_APP_SECRET";
    private static final String GUOMI_APP_HOST_KEY = "GUOMI_APP_HOST";

    public static final String URL_TRADE_KEY = "URL_TRADE";
    public static final String URL_HB_KEY = "URL_HB";
    public static final String URL_H5_TRADE_KEY = "URL_H5_TRADE";
    public static final String URL_H5_TRADE_STATIC_KEY = "URL_H5_TRADE_STATIC";
    public static final String QQ_APP_ID_KEY = "QQ_APP_ID";
    public static final String QQ_APP_SECRET_KEY = "QQ_APP_SECRET";
    public static final String WX_APP_ID_KEY = "WX_APP_ID";
    public static final String WX_APP_SECRET_KEY = "WX_APP_SECRET";

    public static final String URL_CAB_KEY = "URL_CAB";
    private static String BUILD_CONFIG_CLASS_NAME = "evlavo.android.piggy.BuildConfig";
    /**
     * Bit flags OR-ed into the source value that loadConfig prints, one bit for each place
     * settings can come from.
     */
    private static final int SOURCE_OTHER = 1;
    private static final int SOURCE_BUILD_CONFIG = 1 << 1;
    private static final int SOURCE_RESOURCES = 1 << 2;
    private static final int SOURCE_METADATA = 1 << 3;

    private static final String DEBUG_TYPE_KEY = "DEBUGY_TYPE";
    private static final String DEBUG_ENTRY_TYPE_KEY = "DEBUGY_ENTRY_TYPE";
    private static final String BUILD_TYPE_KEY = "BUILD_TYPE";
    private static final String CHANNEL_ID_KEY = "CHANNE_ID";
    private static final String UMENG_CHANNEL_KEY = "UMENG_CHANNEL";
    private static final String TRANSACTION_COOP_ID_KEY = "TRANSACTION_COOPID";
    private static final String TRANSACTION_ACTION_ID_KEY = "TRANSACTION_ACTIONID";
    private static final String TRANSACTION_CORP_ID_KEY = "TRANSACTION_CORPID";
    private static final String URL_NOTICE_KEY = "URL_NOTICE";
    private static final String URL_MZT_KEY = "URL_MZT";

    private static final int SOURCE_COUNT = 3;

    /**
     * The keys loadPreferenceOverrides reads, in this order. Only these keys can be overridden
     * from preferences.
     */
    public static String[] PREF_KEYS = {URL_TRADE_KEY, URL_HB_KEY, URL_CAB_KEY, URL_NOTICE_KEY, DEBUG_ENTRY_TYPE_KEY};
    /**
     * Values from the fixed and preference paths are Strings, but values copied from BuildConfig
     * keep their field types. That is why the boolean getters turn values into text with
     * String.valueOf before parsing.
     */
    private static final HashMap<String, Object> configValues = new HashMap<String, Object>();
    /**
     * Cache of BuildConfig fields looked up by class name. getReflectedField checks it first.
     */
    private static Map<String, String> reflectedValues;

    static {
        // The field has no initializer, so it is still null here, and this creates it before the
        // trade URL is cached.
        if (reflectedValues == null) {
            reflectedValues = new HashMap<String, String>();
        }
        cacheReflectedField(URL_TRADE_KEY);
    }

    private static Object getValue(String key, Object defValue) {
        // A key stored with a null value counts as absent and gets the default.
        Object value = configValues.get(key);
        return value != null ? value : defValue;
    }

    private static int getResourcesSource() {
        Resources res = GlobalApp.getApp().getResources();
        // Only the presence of Resources is checked. Every value except the channel string is a
        // fixed literal.
        boolean success = res != null;
        if (success) {
            configValues.put(DEBUG_TYPE_KEY, "false");
            configValues.put(URL_HB_KEY, "https://data.fundapp.example/cgi/");
            configValues.put(URL_TRADE_KEY, "https://trade.fundapp.example/cgi/");
            configValues.put(URL_CAB_KEY, "https://trade.fundapp.example/cab/");
            configValues.put(CHANNEL_ID_KEY, "44509653");
            configValues.put(UMENG_CHANNEL_KEY, res.getString(R.string.UMENG_CHANNEL));
            configValues.put(TRANSACTION_COOP_ID_KEY, "H20120701");
            configValues.put(TRANSACTION_ACTION_ID_KEY, "HD0001");
            configValues.put(TRANSACTION_CORP_ID_KEY, "000004");
        }
        return success ? SOURCE_RESOURCES : 0;
    }

    private static int getMetadataSource() {
        Bundle metaData = SysUtils.getMetaData(GlobalApp.getApp());
        boolean success = metaData != null;
        if (success) {
            Object channelId = metaData.get(CHANNEL_ID_KEY);
            Object umengChannel = metaData.get(UMENG_CHANNEL_KEY);
            Object coopId = metaData.get(TRANSACTION_COOP_ID_KEY);
            Object actionId = metaData.get(TRANSACTION_ACTION_ID_KEY);

            // The success checks form a chain: once one of the four entries is missing, no later
            // entry is stored and the method returns 0. Entries stored before that point stay in
            // the map.
            success = success && channelId != null;
            if (success) {
                configValues.put(CHANNEL_ID_KEY, channelId.toString());
            }

            success = success && umengChannel != null;
            if (success) {
                configValues.put(UMENG_CHANNEL_KEY, umengChannel.toString());
            }

            success = success && coopId != null;
            if (success) {
                configValues.put(TRANSACTION_COOP_ID_KEY, coopId.toString());
            }

            success = success && actionId != null;
            if (success) {
                configValues.put(TRANSACTION_ACTION_ID_KEY, actionId.toString());
            }
        }
        return success ? SOURCE_METADATA : 0;
    }

    private static int getBuildConfigSource() {

        Field[] fields = BuildConfig.class.getDeclaredFields();
        int length = fields == null ? 0 : fields.length;
        try {
            for (int i = 0; i < length; i++) {
                Field field = fields[i];
                if (field != null) {
                    // setAccessible lets private static fields be read too. Instance fields are
                    // skipped, because get(null) works only on a static field.
                    field.setAccessible(true);
                    if ((field.getModifiers() & Modifier.STATIC) == Modifier.STATIC) {
                        // Each static field is stored under its own name, so a field named
                        // BUILD_TYPE is what getBuildType returns.
                        configValues.put(field.getName(), field.get(null));
                    }
                }
            }
        } catch (Exception pE) {
            // Any reflection failure reports no source, but fields copied before the failure stay
            // in the map.
            pE.printStackTrace();
            return 0;
        }
        // More than one declared field counts as success. A class with one field or none yields 0,
        // which leads loadConfig to the resource fallback.
        return length > 1 ? SOURCE_BUILD_CONFIG : 0;
    }

    public static void loadConfig(boolean pReload) {
        // Without pReload, a non-empty map is left as it is, so only the first call loads. A
        // reload also discards values put by loadPreferenceOverrides or setChannelInfo, so those
        // must be applied again afterwards.
        if (configValues.isEmpty() || pReload) {
            if (pReload && !configValues.isEmpty()) {
                configValues.clear();
            }
            //优先从BuildConfig拿配置信息
            int source = getBuildConfigSource();
            if (source == 0) {
                source |= getBuildConfigSource();

                if (source == 0) {
                    // Reached only when both BuildConfig passes returned 0. source then holds
                    // SOURCE_RESOURCES (4), or stays 0 if Resources is missing.
                    source |= getResourcesSource();
                }
            }

            // only the keys are logged, the values may contain app secrets
            System.out.println("loadApkConfig[" + source + ":" + SOURCE_COUNT + "]>" + configValues.keySet());
        }
    }

    public static boolean isDebugMode() {
        // The default false becomes "false" through String.valueOf. Any stored value other than a
        // case-insensitive "true" also gives false.
        return Boolean.parseBoolean(String.valueOf(getValue(DEBUG_TYPE_KEY, false)));
    }

    public static boolean isDebugEntry() {
        return Boolean.parseBoolean(String.valueOf(getValue(DEBUG_ENTRY_TYPE_KEY, false)));
    }

    public static String getBuildType() {
        return (String) getValue(BUILD_TYPE_KEY, "debug");
    }

    public static boolean isHbTestBuild() {
        return StrUtils.equals("hbTest", getBuildType());
    }

    public static String getChannelId() {
        return (String) getValue(CHANNEL_ID_KEY, "44509653");
    }

    public static String getUmengChannel() {
        return (String) getValue(UMENG_CHANNEL_KEY, "fundapp");
    }

    public static String getActionId() {
        return (String) getValue(TRANSACTION_ACTION_ID_KEY, "HD0001");
    }

    public static String getCoopId() {
        return (String) getValue(TRANSACTION_COOP_ID_KEY, "H20120701");
    }

    public static String getCorpId() {
        return (String) getValue(TRANSACTION_CORP_ID_KEY, "000004");
    }

    public static String getHbUrl() {
        return (String) getValue(URL_HB_KEY, "http://192.168.220.108:6080/hws/");
    }

    public static String getTradeUrl() {
        // The default argument is evaluated on every call, even when the map has an entry. If the
        // cached reflected value is null, this reflects again each time.
        return (String) getValue(URL_TRADE_KEY, getReflectedField(URL_TRADE_KEY));
    }

    public static String getNoticeUrl() {
        return (String) getValue(URL_NOTICE_KEY, getReflectedField(URL_NOTICE_KEY));
    }

    public static String getH5TradeUrl() {
        // An unset H5 trade key follows the trade URL, which can itself fall back to BuildConfig.
        return (String) getValue(URL_H5_TRADE_KEY, getTradeUrl());
    }

    public static String getCabUrl() {
            return (String) getValue(URL_CAB_KEY, "https://trade.fundapp.example/cab/");
    }

    public static String getAnalyticsDeviceId(Context context) {
        return DeviceIdManager.getDeviceId(context);
    }

    /**
     * 从SharedPreferences中载入配置，非空值覆盖已有的配置
     */
    public static void loadPreferenceOverrides() {
        // Reads from CgiUrlsCache's preferences. Empty or missing strings are skipped, so they
        // cannot clear a value already loaded.
        SharedPreferences sharedPref = CgiUrlsCache.getInstance().getPrefs();
        String value;
        for (int i = 0; i < PREF_KEYS.length; i++) {
            String key = PREF_KEYS[i];
            value = sharedPref.getString(key, null);
            if (!StrUtils.isEmpty(value)) {
                configValues.put(key, value);
            }
        }
    }

    /**
     * 设置渠道、推广、活动相关的信息
     *
     * @param channelId 渠道ID
     * @param promo     推广渠道
     * @param actionId  活动ID
     * @param coopId    联运商ID
     */
    public static void setChannelInfo(String channelId, String promo, String actionId, String coopId) {
        // Overwrites unconditionally. Null arguments therefore put null entries, which the getters
        // treat as unset and answer with their defaults.
        configValues.put(CHANNEL_ID_KEY, channelId);
        configValues.put(UMENG_CHANNEL_KEY, promo);
        configValues.put(TRANSACTION_ACTION_ID_KEY, actionId);
        configValues.put(TRANSACTION_COOP_ID_KEY, coopId);
    }

    /**
     * 获取QQ应用appId及secret
     *
     * @return String数组长度为2：{“appId”,"appSecret"}
     */
    public static String[] getQqAppInfo() {
        // Missing entries become empty strings, so the array always has two elements.
        return new String[]{(String) getValue(QQ_APP_ID_KEY, ""), (String) getValue(QQ_APP_SECRET_KEY, "")};
    }

    /**
     * 获取微信应用appId及secret
     *
     * @return String数组长度为2：{“appId”,"appSecret"}
     */
    public static String[] getWxAppInfo() {
        return new String[]{(String) getValue(WX_APP_ID_KEY, ""), (String) getValue(WX_APP_SECRET_KEY, "")};
    }

    public static String getGuomiAppId() {
        return (String) getValue(GUOMI_APP_ID_KEY, "");
    }

    public static String getGuomiAppHost() {
        return (String) getValue(GUOMI_APP_HOST_KEY, "");
    }

    public static String getGuomiAppSecret() {
        return (String) getValue(GUOMI_APP_SECRET_KEY, "");
    }

    public static String getMztUrl() {
        return (String) getValue(URL_MZT_KEY, "https://mzt.fundapp.example/");
    }

    public static String getStaticUrl() {
        return "https://static-1.fundapp.example/";
    }

    private static String getReflectedField(String key) {
        // Uses the cached value when it is non-null. Otherwise it reflects again without updating
        // the cache.
        if (reflectedValues != null && reflectedValues.get(key) != null) {
            return reflectedValues.get(key);
        }
        return (String) ReflectionUtil.getField(loadBuildConfigClass(), key, null);
    }

    private static void cacheReflectedField(String key) {
        // Stores whatever ReflectionUtil returns for the key, null included. getReflectedField
        // treats a null entry as a cache miss.
        reflectedValues.put(key, (String) ReflectionUtil.getField(loadBuildConfigClass(), key, null));
    }

    private static Class loadBuildConfigClass() {
        try {
            // Loads the class by name rather than through the imported class. On
            // ClassNotFoundException the trace is printed and null is returned, and the callers
            // pass that null on to ReflectionUtil.
            return Class.forName(BUILD_CONFIG_CLASS_NAME);
        } catch (ClassNotFoundException pE) {
            pE.printStackTrace();
        }
        return null;
    }
}

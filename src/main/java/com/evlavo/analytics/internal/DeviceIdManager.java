/*
 * Supplies a device id and keeps it in a private SharedPreferences file, together with a flag
 * saying that the stored value is DES-encrypted. A lookup answers first from a static in-memory
 * cache and then from the stored value after decryption, which it accepts only if it is non-empty
 * and matches ID_PATTERN. Otherwise it takes ANDROID_ID or, failing that, a UUID built from Build
 * fields, tells the registered listener, and stores the new id. clearDeviceId resets both the
 * storage and the cache.
 */
package com.evlavo.analytics.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 获取设备号
 */
public class DeviceIdManager {
    public static final String PREF_NAME = "HbDeviceId";
    public static final String KEY_DEVICE_ID = "deviceId";
    public static final String KEY_ENCRYPTED = "encryed";
    /**
     * Allows letters, digits and hyphens only, with at least one character, so UUID text and hex
     * ANDROID_IDs both pass.
     */
    public static final String ID_PATTERN = "^[0-9a-zA-Z-]+$";

    private static DeviceIdListener exchangeListener;
    private static String cachedDeviceId;

    /**
     * 获取设备号，
     * 1、若内存中存在缓存则直接返回，
     * 2、取本地中不为空且合法，则解密后返回
     * 3、若无合法的，则读取ANDROID_ID，若未读取到ANDROID_ID，则生成UUID，并缓存一份到sp中
     */
    public static String getDeviceId(Context context) {
        return resolveDeviceId(context);
    }

    /**
     *  老用户统一加密
     * @param context
     */
    public static void migrateEncrypt(Context context) {
        // 老用户设备号统一加密
        String deviceId = getPrefs(context).getString(KEY_DEVICE_ID, null);
        // KEY_ENCRYPTED is not read here, so whatever string is stored gets encrypted once more
        // and the flag is set; if encryption throws, storage is left untouched.
        if (!TextUtils.isEmpty(deviceId)) {
            try {
                deviceId = DesHexCipher.encrypt(deviceId);
                getPrefs(context).edit().putString(KEY_DEVICE_ID, deviceId).putBoolean(KEY_ENCRYPTED, true).apply();
            } catch (java.lang.Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void clearDeviceId(Context context) {
        // 清除设备号
        getPrefs(context).edit().clear().commit();
        // Dropping the cache after commit() makes the next getDeviceId call find an empty file and
        // generate a new id.
        cachedDeviceId = null;
    }

    @Deprecated
    public static String getLegacyDeviceId(Context context) {
        // Unlike getDeviceId, this neither validates nor caches the id and never notifies the
        // listener. On an exception it returns whatever deviceId held at that moment, which may
        // still be the stored ciphertext.
        String deviceId = getPrefs(context).getString(KEY_DEVICE_ID, null);
        try {
            if (TextUtils.isEmpty(deviceId)) {
                // 经过加密
                deviceId = getAndroidIdOrFallback(context);
                getPrefs(context).edit().putString(KEY_DEVICE_ID, DesHexCipher.encrypt(deviceId)).apply();
                getPrefs(context).edit().putBoolean(KEY_ENCRYPTED, true).apply();

                // 进行解密
            } else if (getPrefs(context).getBoolean(KEY_ENCRYPTED, false)) {
                deviceId = DesHexCipher.decrypt(deviceId);
            }
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    private static String resolveDeviceId(Context context) {
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }
        String oldId = readStoredId(context);
        if (!TextUtils.isEmpty(oldId) && isValidId(oldId)) {
            cachedDeviceId = oldId;
            return cachedDeviceId;
        } else {
            String newId = getAndroidIdOrFallback(context);
            cachedDeviceId = newId;
            // The listener runs before the new id is saved, and it receives oldId as null when
            // nothing was stored.
            notifyExchange(oldId, newId);
            saveStoredId(context, newId);
            return cachedDeviceId;
        }
    }

    private static void notifyExchange(String oldId, String newId) {
        if (null != exchangeListener) {
            exchangeListener.onExchange(oldId, newId);
        }
    }

    private static boolean isValidId(String deviceId) {
        return deviceId.matches(ID_PATTERN);
    }

    private static String readStoredId(Context context) {
        String deviceId = getPrefs(context).getString(KEY_DEVICE_ID, null);
        if (!TextUtils.isEmpty(deviceId) && getPrefs(context).getBoolean(KEY_ENCRYPTED, false)) {
            try {
                // If decryption throws, the stored string is returned unchanged.
                deviceId = DesHexCipher.decrypt(deviceId);
            } catch (java.lang.Exception e) {
                e.printStackTrace();
            }
        }
        return deviceId;
    }

    private static void saveStoredId(Context context, String deviceId) {
        // Writes the id as passed and sets KEY_ENCRYPTED, using two separate asynchronous apply()
        // edits.
        getPrefs(context).edit().putString(KEY_DEVICE_ID, deviceId).apply();
        getPrefs(context).edit().putBoolean(KEY_ENCRYPTED, true).apply();
    }

    private static String getAndroidIdOrFallback(Context context) {
        // null comes back from getAndroidId only after an exception; an empty ANDROID_ID, or one
        // that fails the pattern, also falls through to generateFallbackId.
        String androidId = SystemInfo.getAndroidId(context, null);
        if (!TextUtils.isEmpty(androidId) && isValidId(androidId)) {
            return androidId;
        }
        return generateFallbackId();
    }

    public static String generateFallbackId() {
        // Builds a 15-character string: "35" followed by one digit per Build field, each digit
        // being that field's length mod 10; for example, a BRAND of "google" contributes 6.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
            + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10)
            + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
        String serial;
        try {
            // Reads SERIAL by reflection, and any failure, including a missing field or a null
            // value, falls through to the literal below. Both paths build the UUID from the two
            // strings' int hash codes widened to long, so the result has UUID text form and passes
            // ID_PATTERN.
            serial = android.os.Build.class.getField("SERIAL").get(null).toString();
            // 使用serial号
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (java.lang.Exception e) {
            serial = "serial";// 随便一个初始化
        }
        //使用硬件信息拼凑出来的15位号码
        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }

    public static void setExchangeListener(DeviceIdListener listener) {
        // Only one listener is kept: a later call replaces it, and null turns notification off.
        exchangeListener = listener;
    }
}

/*
 * Reads values from org.json objects and arrays without throwing. Each keyed getter checks
 * has(key) first, so a missing key gives the default directly. A wrong type, a parse failure, or a
 * null object (its has call throws) is caught, printed, and also gives the default. The defaults
 * are null for strings, objects and arrays, 0 for numbers, and false for booleans.
 */
package com.evlavo.lib.utils;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("UnusedDeclaration")
public class JsonUtils {
    /**
     * 获取值
     */
    public static String getString(JSONObject obj, String key) {
        String reslt = null;
        try {
            // A missing key and an unreadable value both return null, so null does not tell the
            // caller which case happened.
            if (obj.has(key)) {
                reslt = obj.getString(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return reslt;
    }

    /**
     * 获取Long值
     */
    public static long getLong(JSONObject object, String key) {
        // 0 is returned for a missing key, a bad value and a stored 0 alike; callers that must
        // tell these apart need to call has() themselves.
        long reslt = 0;
        try {
            if (object.has(key)) {
                reslt = object.getLong(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return reslt;
    }

    /**
     * 获取int值
     */
    public static int getInt(JSONObject object, String key) {
        int reslt = 0;
        try {
            if (object.has(key)) {
                reslt = object.getInt(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return reslt;
    }

    public static boolean getBoolean(JSONObject object, String key) {
        // false is both the default and a valid stored value, so the result alone does not show
        // whether the key was present.
        boolean reslt = false;
        try {
            if (object.has(key)) {
                reslt = object.getBoolean(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return reslt;
    }

    /**
     * 获取数组
     */
    public static JSONArray getArray(JSONObject object, String key) {
        JSONArray array = null;
        try {
            if (object.has(key)) {
                array = object.getJSONArray(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return array;
    }

    /**
     * 获取对象
     */
    public static JSONObject getObject(String json) {
        JSONObject object = null;
        try {
            // Text that does not parse gives null instead of an exception, so callers must
            // null-check the result.
            object = new JSONObject(json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return object;
    }

    public static double getDouble(JSONObject object, String key) {
        double reslt = 0;
        try {
            if (object.has(key)) {
                reslt = object.getDouble(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return reslt;
    }

    public static JSONObject getObject(JSONObject obj, String key) {
        JSONObject reslt = null;
        try {
            if (obj.has(key)) {
                reslt = obj.getJSONObject(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return reslt;
    }

    public static JSONArray getArray(String json) {
        JSONArray object = null;
        try {
            // Like getObject(String), a parse failure gives null, for example when the text holds
            // a JSON object instead of an array.
            object = new JSONArray(json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return object;
    }
}

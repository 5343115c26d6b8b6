/*
 * Exposes one shared Gson instance through static JSON conversion helpers.
 */
package com.google.gson;

import android.text.TextUtils;

import java.lang.reflect.Type;

public class GsonUtils {
	protected static Gson mGson;

	static {
		if(mGson == null) {
			mGson = new Gson();
		}
	}

	public static String toJson(Object obj) {
		return mGson.toJson(obj);
	}

	public static <T> T toObj(String json, Class<T> klass) {
		return mGson.fromJson(json, klass);
	}
	
	public static <T> T toObj(String json, Type type) {
		return mGson.fromJson(json, type);
	}
	
	/**
	 * True for null, empty or exactly "{}"; whitespace inside the braces is not treated as empty.
	 */
	public static boolean isNullJson(String json) {
		return TextUtils.isEmpty(json) || "{}".equals(json);
	}

}

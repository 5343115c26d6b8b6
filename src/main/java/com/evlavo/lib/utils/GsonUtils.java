package com.evlavo.lib.utils;

/** The app's shared Gson helpers under the library's package: {@link com.google.gson.GsonUtils}. */
public class GsonUtils extends com.google.gson.GsonUtils {
}

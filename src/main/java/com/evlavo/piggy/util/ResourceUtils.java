/*
 * Resolves colours, strings, formatted strings and drawables against the application object from
 * GlobalApp, so code without its own Context can read resources. Each method is a one-line
 * pass-through and depends on GlobalApp.getApp() already being available.
 */
package com.evlavo.piggy.util;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.evlavo.lib.compont.GlobalApp;

/**
 * 全局资源读取工具
 */
public class ResourceUtils {
    public static int getColor(int cid) {
        return ContextCompat.getColor(GlobalApp.getApp(), cid);
    }

    public static String getString(int sid) {
        return GlobalApp.getApp().getString(sid);
    }

    public static String getFormattedString(int sid, Object... args) {
        return GlobalApp.getApp().getString(sid, args);
    }

    public static Drawable getDrawable(int did) {
        return ContextCompat.getDrawable(GlobalApp.getApp(), did);
    }
}

package com.evlavo.lib.utils;

import android.content.Context;
import android.content.res.Resources;

import com.evlavo.lib.compont.GlobalApp;

/** Conversions between dp, sp and pixels with the screen's density. */
public class DensityUtils {

    private static Resources res() {
        return GlobalApp.getApp() != null ? GlobalApp.getApp().getResources() : Resources.getSystem();
    }

    public static float getDensity() {
        return res().getDisplayMetrics().density;
    }

    /** dp to pixels, rounded. */
    public static int dip2px(float dp) {
        return (int) (dp * getDensity() + 0.5f);
    }

    public static int dp2px(float dp) {
        return dip2px(dp);
    }

    /** sp to pixels, rounded, with the font scale of context. */
    public static int sp2px(Context context, float sp) {
        Resources r = context != null ? context.getResources() : res();
        return (int) (sp * r.getDisplayMetrics().scaledDensity + 0.5f);
    }
}

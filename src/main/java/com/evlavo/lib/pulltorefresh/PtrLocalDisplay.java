package com.evlavo.lib.pulltorefresh;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.evlavo.lib.utils.DensityUtils;

/** Screen size and dp conversion for the pull-to-refresh views. */
public class PtrLocalDisplay {
    public static int SCREEN_WIDTH_PIXELS = Resources.getSystem().getDisplayMetrics().widthPixels;

    /** Takes the screen width from context (PtrFrameLayout calls it when made). */
    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        SCREEN_WIDTH_PIXELS = dm.widthPixels;
    }

    public static int dp2px(float dp) {
        return DensityUtils.dip2px(dp);
    }
}

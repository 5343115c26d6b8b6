package com.evlavo.lib.pulltorefresh;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.evlavo.lib.utils.DensityUtils;

/** Screen size and dp conversion for the pull-to-refresh views. */
public class PtrLocalDisplay {
    public static int SCREEN_WIDTH_PIXELS = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int SCREEN_HEIGHT_PIXELS = Resources.getSystem().getDisplayMetrics().heightPixels;

    /** Takes the screen size from context (PtrFrameLayout calls it when made). */
    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        SCREEN_WIDTH_PIXELS = dm.widthPixels;
        SCREEN_HEIGHT_PIXELS = dm.heightPixels;
    }

    public static int dp2px(float dp) {
        return DensityUtils.dip2px(dp);
    }
}

/*
 * Screen-size, unit-conversion and status-bar helpers used by the gesture UI. dpToPx relies on the
 * system density while spToPx and getScreenSize read from the given Context, and setStatusBarColor
 * adjusts the window according to API level.
 */
package com.evlavo.gesture.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

import com.evlavo.lib.utils.StatusBarUtil;

public class DisplayUtils {


    public static float getDensity(){
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.density;
    }

    /**
     * Rounds to nearest by adding 0.5 before truncating: at density 2.75, 10 dp gives 27.5 + 0.5 =
     * 28 px.
     */
    public static int dpToPx(float dp) {
        float scale = getDensity();
        return (int)(dp * scale + 0.5f);
    }

    /**
     * Unlike dpToPx this applies the user's font scale and returns an unrounded float.
     */
    public static float spToPx(Context context,int sp) {
        return (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                sp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Index 0 is the width and index 1 the height, in pixels of the default display.
     */
    public static int[] getScreenSize(Context context) {
        int[] screenSize = new int[2];
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenSize[0] = wm.getDefaultDisplay().getWidth();
        screenSize[1] = wm.getDefaultDisplay().getHeight();
        return screenSize;
    }

    public static int getScreenWidth(Context context) {
        return getScreenSize(context)[0];
    }


    public static void setStatusBarColor(Activity act, int statusColor, boolean statusFontISBlack) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (Build.VERSION.SDK_INT >= 23) {
                    View decorView = act.getWindow().getDecorView();
                    // Setting the visibility to 0 for light text also clears any other system UI
                    // flags on the decor view.
                    decorView.setSystemUiVisibility(statusFontISBlack ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
                    act.getWindow().setStatusBarColor(statusColor);
                    ViewGroup contentView = act.getWindow().findViewById(android.R.id.content);
                    // Fitting the first content child to system windows and re-requesting insets
                    // keeps the layout below the coloured status bar.
                    View rootView = contentView.getChildAt(0);
                    if (rootView != null) {
                        contentView.getChildAt(0).setFitsSystemWindows(true);
                        ViewCompat.requestApplyInsets(rootView);
                    }
                } else {
                    // API 21 and 22 delegate to StatusBarUtil, passing a fixed colour constant
                    // instead of statusColor when dark text is asked for.
                    StatusBarUtil.setStatusBarLightMode(act, statusFontISBlack ? -1118482 : statusColor, false);
                }
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed; below API 21 nothing changes at all.
            e.printStackTrace();
        }
    }

}

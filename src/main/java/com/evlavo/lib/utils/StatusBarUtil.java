/*
 * Sets the activity window's status bar colour and toggles the light-status-bar flag on its decor
 * view.
 */
package com.evlavo.lib.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** The status bar's colour and whether its icons are drawn dark. */
public class StatusBarUtil {

    /** Colours the status bar and draws its icons dark on a light colour when lightMode. */
    public static void setStatusBarLightMode(Activity activity, int color, boolean lightMode) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // Without this flag the window doesn't draw the bar background, so the colour set next
        // would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        // The current flags are read first so that only the light-status-bar bit changes and the
        // other system UI flags are kept.
        int flags = decor.getSystemUiVisibility();
        if (lightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}

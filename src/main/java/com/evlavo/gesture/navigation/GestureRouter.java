/*
 * Maps fixed integer route ids to the finger and gesture Activity classes and builds explicit
 * Intents for them. The table is filled once in a static block; createIntent looks the id up and
 * targets the matching class with the given context.
 */
package com.evlavo.gesture.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evlavo.gesture.ui.finger.AtyFingerLogin;
import com.evlavo.gesture.ui.finger.AtyFingerManager;
import com.evlavo.gesture.ui.finger.AtyFingerSetting;
import com.evlavo.gesture.ui.lockpattern.AtyGestureFingerLogin;
import com.evlavo.gesture.ui.lockpattern.AtyGestureLogin;
import com.evlavo.gesture.ui.lockpattern.AtyGestureSetting;

import java.util.HashMap;
import java.util.Map;

/**
 * 手势密码模块相关导航
 */
public class GestureRouter {

    private static Map<Integer, Class<? extends Activity>> activityRoutes = new HashMap<>();
    static {
        activityRoutes.put(1, AtyFingerManager.class);
        activityRoutes.put(2, AtyFingerLogin.class);
        activityRoutes.put(3, AtyFingerSetting.class);
        activityRoutes.put(4, AtyGestureSetting.class);
        activityRoutes.put(5, AtyGestureLogin.class);
        activityRoutes.put(6, AtyGestureFingerLogin.class);
    }

    public static Intent createIntent(int routeId, Context context) {
        // Unknown ids, such as 0 or 7, return null, so callers must null-check before starting the
        // Intent.
        if (!activityRoutes.containsKey(routeId)) {
            return null;
        }
        return new Intent(context, activityRoutes.get(routeId));
    }
}

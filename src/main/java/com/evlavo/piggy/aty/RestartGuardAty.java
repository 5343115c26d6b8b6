/*
 * Provides a guard, created fresh by the nested factory on each call, that shows a restarting
 * message each time it reports becoming visible.
 */
package com.evlavo.piggy.aty;

import com.evlavo.guard.api.ActivityGuard;
import com.evlavo.guard.api.GuardProvider;
import com.evlavo.lib.utils.LogUtils;

/**
 * @项目名 piggy
 * @包名 com.evlavo.piggy.aty
 */
public class RestartGuardAty extends ActivityGuard {

    public static class RestartGuardFactory implements GuardProvider {

        @Override
        public ActivityGuard getGuard() {
            return new RestartGuardAty();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Only the change to visible triggers the message; hiding just runs the base handling.
        if (visible) {
            LogUtils.pop("重启中...");
        }
    }
}

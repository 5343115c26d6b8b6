package com.evlavo.piggy.util;

import com.evlavo.lib.compont.GlobalApp;

/**
 * Centralized accessors for privacy-related persisted flags.
 */
public class PrivacyPrefs {
    private static final String KEY_USER_PRIVATE_SHOWED = "SF_TYPE_USER_PRIVATE_SHOWED";

    /**
     * Determines whether the user has seen the privacy notice.
     *
     * @return true when the privacy notice already shown
     */
    public static boolean isUserPrivateShowed() {
        // Defaults to false, so the notice is treated as unseen until markUserPrivateShowed runs.
        return GlobalApp.getApp().getsF().getBoolean(KEY_USER_PRIVATE_SHOWED, false);
    }

    /**
     * Marks the privacy notice as shown.
     */
    public static void markUserPrivateShowed() {
        // apply() writes to disk asynchronously; reads in the same process already see true.
        GlobalApp.getApp().getsF().edit().putBoolean(KEY_USER_PRIVATE_SHOWED, true).apply();
    }
}

/*
 * Compares the version code stored under SF_APP_VERSION_CODE with the running one, to tell a fresh
 * install, a start after an update and a normal start apart. Each kind of start has its own
 * method: markFirstStartDone, the tasks from getUpgradeTasks, or markNormalStart. needUpgrade is
 * static, so the launcher can read it after these run; first and normal starts clear it.
 * prepareEnvironment is separate and puts the version name and an install token into the global
 * parameter map.
 */
package com.evlavo.piggy.help;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.data.UserHelper;

import java.util.UUID;

/**
 * Tells a first start, a start after an update and a normal start apart by the version code
 * stored at the last start, and prepares the app's settings for each.
 */
public class AppInitHelper {
    /**
     * Set by an update that finds a user logged in: the launcher then fetches the user's data
     * again behind an "upgrading" dialog before it routes on.
     */
    public static boolean needUpgrade;

    /**
     * This key is absent until a version is first stored, and isFirstStart tests exactly that.
     */
    private static final String KEY_VERSION_CODE = "SF_APP_VERSION_CODE";
    private final Context context;

    public AppInitHelper(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        // Every read and write goes through the app-wide preferences.
        return GlobalApp.getApp().getsF();
    }

    /** No version stored yet: the app was just installed. */
    public boolean isFirstStart() {
        return !prefs().contains(KEY_VERSION_CODE);
    }

    /**
     * The public parameters that every request carries (the app map that initOkhttp hands to the
     * network layer): the app's version, and the install's token, made once and kept under
     * SFfirstUUid. The device id joins them once privacy consent exists.
     */
    public void prepareEnvironment() {
        GlobalApp.getApp().getMapStr().put("version", SysUtils.getVersionName(context));
        // The token is made only once; later starts read the stored value back, so it stays the
        // same until the app's data is cleared.
        String token = prefs().getString("SFfirstUUid", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            // The map below gets the local value, so it does not wait for the write from apply to
            // finish.
            prefs().edit().putString("SFfirstUUid", token).apply();
        }
        GlobalApp.getApp().getMapStr().put("token", token);
    }

    public void markFirstStartDone() {
        // Records the running version, so the next start counts as neither a first start nor an
        // update.
        storeVersion(SysUtils.getVersion(context));
        needUpgrade = false;
    }

    /** The stored version differs from the running one. */
    public boolean needsUpgrade() {
        // A missing key reads as -1, so before any version is stored this also returns true.
        return prefs().getInt(KEY_VERSION_CODE, -1) != SysUtils.getVersion(context);
    }

    /**
     * The tasks of a start after an update, run in order once the app is set up: the new version
     * is recorded, and a logged-in user's data is marked for fetching again.
     */
    public Runnable[] getUpgradeTasks(final int version) {
        // version is captured when the tasks are built, so the value stored is the one passed in.
        // needUpgrade turns true only if a user is logged in when that task runs.
        return new Runnable[]{
                () -> storeVersion(version),
                () -> needUpgrade = UserHelper.isLoggedIn()
        };
    }

    public void markNormalStart() {
        needUpgrade = false;
    }

    private void storeVersion(int version) {
        prefs().edit().putInt(KEY_VERSION_CODE, version).apply();
    }
}

/*
 * Application subclass that publishes itself as a static instance and turns debug logging on for
 * debuggable builds. It tracks activities through lifecycle callbacks: created ones go into AtyMgr
 * and destroyed ones leave it, while a started-activity counter detects the app moving to the
 * front and to the background. It also owns a main-thread Handler and app-wide flag bits and maps.
 * Its helper hooks return null until a subclass overrides them. As Receiver's IMergeReceiver it
 * passes the filter through unchanged and only logs what it gets.
 */
package com.evlavo.lib.compont;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.evlavo.lib.aty.AtyMgr;
import com.evlavo.lib.entity.Flag;
import com.evlavo.lib.interfaces.IAnalytics;
import com.evlavo.lib.interfaces.IGlobalDecoupleHelper;
import com.evlavo.lib.interfaces.IShareHelper;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.SysUtils;

import java.util.HashMap;

/**
 * The library's Application: the one instance, a main-thread handler, the app-wide flags and
 * shared maps, the activity stack (kept in {@link AtyMgr}) with the app going to the background
 * and coming back, and the hooks the app fills (preferences, share and analytics helpers).
 */
public class GlobalApp extends Application implements Receiver.IMergeReceiver {
    protected final String TAG = getClass().getSimpleName();
    /**
     * Set at the start of onCreate; getApp returns null before the application has been created.
     */
    private static GlobalApp sApp;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Flag mFlag = new Flag();
    private final HashMap<String, String> mMapStr = new HashMap<>();
    private final HashMap<String, Object> mMapObj = new HashMap<>();
    /**
     * Number of activities between onActivityStarted and onActivityStopped; changed only in those
     * two callbacks.
     */
    private int mStartedCount;

    public static GlobalApp getApp() {
        return sApp;
    }

    @Override
    public void onCreate() {
        // Assigned before anything else in onCreate, so getApp already works during the rest of
        // creation.
        sApp = this;
        // Debug logging is on exactly when the installed package is debuggable.
        LogUtils.mDebugLog = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AtyMgr.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment compares the old count: going from 0 to 1 reports the app in
                // front, along with the activity that started.
                if (mStartedCount++ == 0) {
                    onActivitiesFront(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The count never drops below zero, so an unmatched stop is ignored; going from 1
                // to 0 reports the app in the background, with the activity that stopped last.
                if (mStartedCount > 0 && --mStartedCount == 0) {
                    onActivitiesBackground(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AtyMgr.remove(activity);
            }
        });
    }

    /** Called when the first activity of the app starts, i.e. the app comes to the front. */
    public void onActivitiesFront(Activity atyFront) {
    }

    /** Called when the last started activity stops, i.e. the app goes to the background. */
    public void onActivitiesBackground(Activity atyBgTop) {
    }

    public Handler getHandler() {
        return mHandler;
    }

    public void runOnUiThread(Runnable r) {
        // On the main thread r runs at once, before this call returns; from any other thread it is
        // queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mHandler.post(r);
        }
    }

    /** Runs r on the main thread after delayMillis, always posted (never run in place). */
    public void runOnUiThread(Runnable r, long delayMillis) {
        mHandler.postDelayed(r, delayMillis);
    }

    /** App-wide state bits (such as which init steps ran). */
    public Flag getFlag() {
        return mFlag;
    }

    /** Text values shared app-wide, such as the public parameters of requests. */
    public HashMap<String, String> getMapStr() {
        return mMapStr;
    }

    /** Objects shared app-wide between screens. */
    public HashMap<String, Object> getMapObj() {
        return mMapObj;
    }

    /** The app's main preferences. */
    public SharedPreferences getsF() {
        // The file is named after the package and opened in private mode.
        return getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
    }

    /** The current network type, one of the INetChanged codes. */
    public int getNetType() {
        return SysUtils.getNetType(this);
    }

    /** True when there is no usable network. */
    public boolean netError() {
        return getNetType() <= 1;
    }

    /**
     * Each helper hook returns null here, so callers must handle a missing helper unless a
     * subclass overrides it.
     */
    public IAnalytics getAnalyticsHelper() {
        return null;
    }

    public IShareHelper getShareHelper() {
        return null;
    }

    public IShareHelper.IShareDataFactory getShareDataFactory() {
        return null;
    }

    public IGlobalDecoupleHelper getGlobalDecoupleHelper() {
        return null;
    }

    /** Adds the app's own actions to the system broadcasts the Receiver listens to. */
    @Override
    public IntentFilter onMergeBroadcaset(IntentFilter mergeFilter) {
        // Returns the filter unchanged, so by default no extra actions are added.
        return mergeFilter;
    }

    /** Gets the system broadcasts of the actions added in onMergeBroadcaset. */
    @Override
    public void onReceiveMergeBroadcast(Context context, Intent intent) {
        LogUtils.d(TAG, "merged broadcast " + intent.getAction());
    }
}

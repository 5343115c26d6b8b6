/*
 * Decides whether and how the user is asked to re-verify with a fingerprint or a drawn pattern,
 * and opens the gesture library's setting, modify and reset pages. verify and the three setting
 * entries first install a FingerProviders set into GestureLauncher, which gives the library this
 * package's user-info requests, stored switches and exit hook. verify then asks MonitorManager
 * whether verification is due. dispatchVerify then picks a page from the top activity and two
 * flags in the app's shared preferences, the same keys GestureSpProvider reads and writes.
 */
package com.evlavo.piggy.help.finger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evlavo.gesture.GestureLauncher;
import com.evlavo.gesture.analysis.GestureAnalysis;
import com.evlavo.gesture.consumer.FingerResultConsumer;
import com.evlavo.gesture.monitor.MonitorManager;
import com.evlavo.gesture.providers.AppKiller;
import com.evlavo.gesture.providers.RepositoryGesture;
import com.evlavo.gesture.providers.UserInfoApiProvider;
import com.evlavo.lib.aty.AtyMgr;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.base.AtyInfs;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.frag.acctnew.account.FragLoginWithPassword;

public class FingerLoginHelper {

    // ===== 公开 API =====

    public static boolean isFingerSupported(Context context) {
        return GestureLauncher.isFingerprintAvailable(context);
    }

    /**
     * 触发图案/指纹验证。
     * @return true 已弹出验证页
     */
    public static boolean verify(Context context, FingerResultConsumer callback) {
        registerProviders();
        // No page opens when the monitor reports that no gesture is needed; the last argument
        // passes whether a user is logged in.
        if (!MonitorManager.getInstance().checkNeedGesture(true, true, UserHelper.isLoggedIn())) {
            return false;
        }
        return dispatchVerify(context, callback);
    }

    /** 根据页面状态和用户配置选择合适的验证方式并启动 */
    private static boolean dispatchVerify(Context context, FingerResultConsumer consumer) {
        Activity topAty;
        // The size check keeps peek off an empty activity collection; with no activity both page
        // flags fall to false.
        if (AtyMgr.getAtys().size() > 0) {
            topAty = AtyMgr.getAtys().peek();
        } else {
            topAty = null;
        }
        boolean isLoginPage;
        boolean isPasswordLoginPage;
        if (topAty != null) {
            // Tags on the top activity tell whether the password login fragment is showing, and
            // that case counts as a trader entry.
            AtyInfs infs = new AtyInfs(0, topAty);
            isLoginPage = infs.hasTag(AbsPiggyAty.class, FragLoginWithPassword.class.getName());
            isPasswordLoginPage = infs.hasTag(AbsPiggyAty.class, FragLoginWithPassword.class.getName());
        } else {
            isLoginPage = false;
            isPasswordLoginPage = false;
        }
        boolean isTraderEntry = isLoginPage || isPasswordLoginPage;
        // Fingerprint only counts as switched on away from the login page.
        boolean isFingerSwitchOpen = GlobalApp.getApp().getsF().getBoolean("SF_FINGER_SWITCH", false) && !isTraderEntry;
        boolean isPatternSwitchOpen = GlobalApp.getApp().getsF().getBoolean("SFPatternFlag", false);
        boolean supported = isFingerSupported(context);

        // Outcomes: on the login page the finger flag is already false, so nothing opens. With
        // pattern off, the finger-only page opens when the finger switch is on and the device
        // supports it, else nothing opens. With pattern on, launchLogin opens if fingerprint is on
        // and supported, otherwise the pattern page opens. Example: pattern on, finger on, no
        // sensor gives the pattern page.
        if (isTraderEntry || !isPatternSwitchOpen) {
            if (isFingerSwitchOpen && supported) {
                launchFingerFallback(context, consumer);
                return true;
            }
            return false;
        }

        if (isFingerSwitchOpen && supported) {
            launchFingerVerify(context, consumer);
            return true;
        }
        launchPatternVerify(context, consumer);
        return true;
    }

    // ===== 设置入口 =====

    public static void openGestureSetting(Context context, FingerResultConsumer callback) {
        registerProviders();
        // A null callback is replaced by the no-op onFingerResult.
        GestureLauncher.launchFingerManagerPage(
                context,
                callback == null ? FingerLoginHelper::onFingerResult : callback
        );
    }

    public static void openGestureModify(Context context, FingerResultConsumer callback) {
        registerProviders();
        GestureLauncher.launchVerification(context, callback);
    }

    public static void openGestureReset(Context context, FingerResultConsumer callback) {
        registerProviders();
        GestureLauncher.launchGestureSettingWithBack(context, callback);
    }

    // ===== 底层启动 =====

    private static void launchPatternVerify(Context context, FingerResultConsumer consumer) {
        GestureLauncher.launchGestureLoginPage(context, consumer);
    }

    private static void launchFingerVerify(Context context, FingerResultConsumer consumer) {
        GestureLauncher.launchLogin(context, consumer);
    }

    private static void launchFingerFallback(Context context, FingerResultConsumer consumer) {
        GestureLauncher.launchFingerLogin(context, consumer);
    }

    // ===== Provider 注册 =====

    public static void registerProviders() {
        // Replaces whatever provider set GestureLauncher held; the getters below build a new
        // provider object on every call.
        GestureLauncher.setProviders(new FingerProviders());
    }

    private static void onFingerResult(int resultCode, Intent intent) {
        // empty by default
    }

    /**
     * Adapter returning this package's four implementations: user-info requests, gesture analysis,
     * switch and pattern storage, and app exit.
     */
    private static class FingerProviders implements GestureLauncher.GestureProviders {
        @Override
        public UserInfoApiProvider getUserInfoProvider() {
            return new UserInfoCardListRequest();
        }

        @Override
        public GestureAnalysis getGestureAnalysis() {
            return new GestureAnalysisProvider();
        }

        @Override
        public RepositoryGesture getRepositoryGesture() {
            return new GestureSpProvider();
        }

        @Override
        public AppKiller getAppKiller() {
            return new GestureAppKiller();
        }
    }
}

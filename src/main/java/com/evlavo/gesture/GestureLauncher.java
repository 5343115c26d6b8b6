/*
 * Public entry point for the fingerprint and gesture screens, plus the lookup for the services
 * those screens use. Each launch method first registers the caller's consumer in
 * FingerResultRegistry under the context's hash and a fixed request code, then starts AtyBridge
 * with the same hash; the bridge later finds the consumer by that pair and passes it the result,
 * so registration has to come before the launch. The four service getters return the object from
 * the GestureProviders given to setProviders, or look it up through ARouter when none was set.
 */
package com.evlavo.gesture;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlavo.gesture.analysis.GestureAnalysis;
import com.evlavo.gesture.consumer.FingerResultConsumer;
import com.evlavo.gesture.consumer.FingerSkipResultConsumer;
import com.evlavo.gesture.consumer.FingerSwitchResultConsumer;
import com.evlavo.gesture.consumer.FingerUnlockConsumer;
import com.evlavo.gesture.providers.AppKiller;
import com.evlavo.gesture.providers.RepositoryGesture;
import com.evlavo.gesture.providers.UserInfoApiProvider;
import com.evlavo.gesture.ui.finger.FingerSettingStore;

/**
 * 对外的一个用来跳转手势和指纹界面的集成类。同时也提供界面所需的数据支持。
 */
public class GestureLauncher {

    /**
     * Cached service references: init fills them, but each getter below overwrites its field on
     * every call.
     */
    private static UserInfoApiProvider userInfoProvider;
    private static GestureAnalysis gestureAnalysis;
    private static RepositoryGesture repositoryGesture;
    private static AppKiller appKiller;
    private static GestureProviders providers;

    public static void init(UserInfoApiProvider userInfoProvider,
                            GestureAnalysis gestureAnalysis,
                            RepositoryGesture repositoryGesture,
                            AppKiller appKiller) {
        GestureLauncher.userInfoProvider = userInfoProvider;
        GestureLauncher.gestureAnalysis = gestureAnalysis;
        GestureLauncher.repositoryGesture = repositoryGesture;
        GestureLauncher.appKiller = appKiller;
    }

    /**
     * 设置数据提供者，只在第一次设置时生效
     */
    public static void setProviders(GestureProviders providers) {
        // The first non-null providers win; later calls change nothing.
        if (GestureLauncher.providers != null) {
            return;
        }
        GestureLauncher.providers = providers;
    }

    /**
     * 打开登录验证界面的跳转作为最外接的统一入口，内部处理了各种分支情况。
     * 调用者不需要判断是指纹还是手势，只需要传递一个执行结果回调给相应实现就可以了
     */
    public static void launchLogin(Context context, FingerResultConsumer co) {
        // Routing follows the stored switches: both on opens the combined screen (code 6), gesture
        // only opens code 5, fingerprint only opens code 2; with both off it returns and the
        // consumer is never called.
        boolean fingerSwitch = FingerSettingStore.isFingerSwitch();
        boolean gestureSwitch = FingerSettingStore.isPatternSwitch(false);
        // Wrapping here and again in the launch method adds only one FingerUnlockConsumer layer,
        // since wrapConsumer returns an existing one unchanged.
        final FingerResultConsumer consumer = wrapConsumer(co);
        if (!gestureSwitch && !fingerSwitch) { // 都没打开
            return;
        }

        if (gestureSwitch && fingerSwitch) { // 两个都开了
            launchGestureFingerLogin(context, consumer);
            return;
        }

        if (gestureSwitch) {
            launchGestureLoginPage(context, consumer);
            return;
        }
        launchFingerLogin(context, consumer);
    }


    public static void launchVerification(Context context, FingerResultConsumer co) {
        // Fingerprint setup (code 3) is offered only when the device can use it and the user has
        // not skipped it; otherwise the gesture setting opens with back, dialog and go-back all
        // off.
        if (isFingerprintAvailable(context) && !FingerSettingStore.isFingerSkip()) {
            launchFingerSetting(context, co);
        } else {
            openGestureSetting(context, false, false, false, co);
        }
    }

    /**
     * 打开可返回的手势设置界面
     */
    public static void launchGestureSettingWithBack(Context context, FingerResultConsumer co) {
        openGestureSetting(context, true, true, true, co);
    }

    /**
     * 打开手势登录界面的跳转处理
     */
    public static void launchGestureLoginPage(Context context, FingerResultConsumer co) {
        FingerResultRegistry.register(context.hashCode(), 5, wrapConsumer(co));
        AtyBridge.launchAtyGestureLogin(context, context.hashCode());
    }

    /**
     * 打开手势设置界面的跳转处理
     */
    public static void openGestureSetting(Context context, boolean enableBack, boolean noDlg, boolean canGoBack, FingerResultConsumer co) {
        // Unlike the login launches, the consumer is registered as given, without an unlock
        // wrapper.
        FingerResultRegistry.register(context.hashCode(), 4, co);
        AtyBridge.launchGestureSetting(context, context.hashCode(), enableBack, noDlg, canGoBack);
    }

    /**
     * 打开指纹设置界面的跳转处理
     */
    public static void launchFingerSetting(Context context, FingerResultConsumer co) {
        // Settings and manager results reach the caller through FingerSwitchResultConsumer and
        // FingerSkipResultConsumer wrapped around its consumer.
        FingerResultRegistry.register(context.hashCode(), 3, new FingerSwitchResultConsumer(co));
        AtyBridge.launchFingerSetting(context, context.hashCode());
    }

    /**
     * 打开指纹登录界面的跳转处理
     */
    public static void launchFingerLogin(Context context, FingerResultConsumer co) {
        FingerResultRegistry.register(context.hashCode(), 2, wrapConsumer(co));
        AtyBridge.launchFingerLogin(context, context.hashCode());
    }

    /**
     * 打开指纹管理界面的跳转处理
     */
    public static void launchFingerManagerPage(Context context, FingerResultConsumer co) {
        FingerResultRegistry.register(context.hashCode(), 1, new FingerSkipResultConsumer(co));
        AtyBridge.launchFingerManager(context, context.hashCode());
    }

    /**
     * 同时开启手势登录和指纹登录界面的跳转处理
     */
    public static void launchGestureFingerLogin(Context context, FingerResultConsumer co) {
        FingerResultRegistry.register(context.hashCode(), 6, wrapConsumer(co));
        AtyBridge.launchAtyGestureFingerLogin(context, context.hashCode());
    }


    /**
     * 指纹是否可用
     */
    public static boolean isFingerprintAvailable(Context context) {
        // Fingerprint APIs need Android M; older devices, missing hardware, no enrolled finger or
        // any exception, including a missing FingerprintManager class, all give false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        boolean result = false;
        try {
            FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            result = fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
        return result;
    }

    public static void killApp() {
        if (providers == null) {
            appKiller = ARouter.getInstance().navigation(AppKiller.class);
        } else {
            appKiller = providers.getAppKiller();
        }
        appKiller.kill();
    }

    public static GestureAnalysis getGestureAnalysis() {
        if (providers == null) {
            gestureAnalysis = ARouter.getInstance().navigation(GestureAnalysis.class);
        } else {
            gestureAnalysis = providers.getGestureAnalysis();
        }
        return gestureAnalysis;
    }

    public static RepositoryGesture getRepositoryGesture() {
        if (providers == null) {
            repositoryGesture = ARouter.getInstance().navigation(RepositoryGesture.class);
        } else {
            repositoryGesture = providers.getRepositoryGesture();
        }
        return repositoryGesture;
    }

    public static UserInfoApiProvider getUserInfoProvider() {
        if (providers == null) {
            userInfoProvider = ARouter.getInstance().navigation(UserInfoApiProvider.class);
        } else {
            userInfoProvider = providers.getUserInfoProvider();
        }
        return userInfoProvider;
    }

    /**
     * Returns an existing FingerUnlockConsumer as is and wraps anything else, including null, in a
     * new one.
     */
    private static FingerResultConsumer wrapConsumer(FingerResultConsumer consumer) {
        if (consumer instanceof FingerUnlockConsumer) {
            return consumer;
        } else {
            return new FingerUnlockConsumer(consumer);
        }
    }

    /**
     * Supplies the four services the screens use; setProviders keeps the first implementation it
     * is given.
     */
    public interface GestureProviders {

        UserInfoApiProvider getUserInfoProvider();

        GestureAnalysis getGestureAnalysis();

        RepositoryGesture getRepositoryGesture();

        AppKiller getAppKiller();
    }
}

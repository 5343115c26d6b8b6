/*
 * Sets up the application in its main process only and tracks when the app moves between
 * foreground and background. onCreate runs a fixed start-up sequence: encryption and routing,
 * config and channel values, a login-state check, first-start or upgrade handling, the HTTP stack,
 * H5 files, broadcasts, a bound service and Umeng pre-init. Analytics, push and device-ID setup
 * wait until the privacy prompt has been agreed. Foreground state comes from two sources: the
 * static isActive flag, which activity callbacks set and a process-level ON_STOP observer clears,
 * and the onActivitiesFront/onActivitiesBackground callbacks, which cancel or schedule a delayed
 * finish of all activities. The customer number is cached in memory and backed by the "sfbaseuser"
 * preferences.
 */
package com.evlavo.piggy.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlavo.analytics.internal.ActiveType;
import com.evlavo.analytics.internal.DeviceIdManager;
import com.evlavo.android.toast.ToastManager;
import com.evlavo.cgiurls.GrayFunctionLoader;
import com.evlavo.config.AppConfig;
import com.evlavo.datalib.entity.common.GrayFunctionBean;
import com.evlavo.decouple.GlobalDecoupleHelper;
import com.evlavo.fund.base.prefs.SharedPrefUtils;
import com.evlavo.fund.logupload.CrashHandler;
import com.evlavo.fund.logupload.DetectReporter;
import com.evlavo.fund.logupload.ErrorLoggerImpl;
import com.evlavo.fund.logupload.UserLogUploader;
import com.evlavo.fund.net.XaCaller;
import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.h5.H5FileHelper;
import com.evlavo.h5.H5Options;
import com.evlavo.fund.net.custom.EvlavoHostnameVerifier;
import com.evlavo.fund.net.http.HttpConfig;
import com.evlavo.fund.net.interaptor.BuzzCacheInterceptor;
import com.evlavo.fund.net.interaptor.BuzzHeaderInterceptor;
import com.evlavo.fund.net.interaptor.BuzzParamsInterceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import com.evlavo.fund.net.interaptor.SecretKeyRetryInterceptor;
import com.evlavo.fund.net.parser.GsonConverterFactory;
import com.evlavo.fund.net.parser.TradeConverterFactory;
import com.evlavo.gesture.monitor.MonitorManager;
import com.evlavo.guard.api.GuardSettings;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.interfaces.IAnalytics;
import com.evlavo.lib.interfaces.IGlobalDecoupleHelper;
import com.evlavo.lib.interfaces.IShareHelper;
import com.evlavo.lib.security.AESUtils;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.login.LoginObservable;
import com.evlavo.piggy.ChannelHelper;
import com.evlavo.piggy.arch.ViewModelUtils;
import com.evlavo.piggy.aty.AtyLauncher;
import com.evlavo.piggy.aty.AtyUpdate;
import com.evlavo.piggy.aty.RestartGuardAty;
import com.evlavo.lib.aty.AbsAty;
import com.evlavo.piggy.data.GlobalParams;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.UpDateInfo;
import com.evlavo.piggy.frag.cert.GmCertManager;
import com.evlavo.piggy.frag.cert.GuomiCertHelper;
import com.evlavo.piggy.frag.cert.OkHttpLogAdapter;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.help.AppInitHelper;
import com.evlavo.piggy.help.UmengHelper;
import com.evlavo.piggy.help.finger.FingerLoginHelper;
import com.evlavo.piggy.permission.LauncherHelper;
import com.evlavo.piggy.share.PiggyStaticHolder;
import com.evlavo.piggy.share.produce.ShareItemFactory;
import com.evlavo.piggy.util.AccountUtils;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.PrivacyPrefs;
import com.evlavo.push.PushHelper;
import com.tencent.android.tpush.XGPushConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 应用Application
 */

public class AppPiggy extends GlobalApp implements LifecycleObserver, Receiver.IMergeReceiver, IActivitiesLifeListening {
    /**
     * 初始化APP的时候全局进程中需要快速执行的
     */
    public static final int GLOBAL_INITAPP_PROCESS = 0x08;
    /**
     * Set to true by the first onActivityStarted while it is false and reset by onBackground on
     * process ON_STOP, so the foreground work in onActivityStarted runs once per return to the
     * foreground.
     */
    public static boolean isActive = false;
    /**
     * Taken from AppInitHelper.isFirstStart in afterApkConfigLoad; setFirstStart can overwrite it
     * later.
     */
    private boolean mFirstStart;
    private IGlobalDecoupleHelper mGlobalDecoupleHelper;
    private ServiceMger mServiceMger;
    private String mCustNo;
    private GlobalParams mGlobalParams;
    public static List<GrayFunctionBean> mGrayFunctionBeanList;
    /**
     * Last update bean received through the "com.evlavo.piggy.appupdate" broadcast.
     */
    UpDateInfo mUpdateDto;
    protected final HashMap<String, Object> mMapJSParams = new HashMap<>();// js调用和app交互参数存储
    private AppInitHelper mInitHelp;
    private String lastVersion;
    public HashMap<String, Object> getMapJSParams() {
        return mMapJSParams;
    }
    /**
     * Casts the global app instance, so the cast throws if the registered application is not this
     * class.
     */
    public static AppPiggy getAppPiggy() {
        return (AppPiggy) GlobalApp.getApp();
    }
    /**
     * Activity classes whose launch report was held back because privacy had not been agreed;
     * handHbAnalysis adds entries and consumeActiveOne removes them.
     */
    private final List<Class<?>> activeAnalytics = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Every step below runs only in the process named after the package; any other process
        // returns here. On API levels below 28 the name comes from reflection, which yields "" on
        // failure, and "" also fails the package-name check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!StrUtils.equals(getPackageName(),processName)){
                LogUtils.d(TAG, "onCreate() in mini process");
                return;
            }
        }else {
            String currentProcessName = getCurrentProcessNameByActivityThread();
            if (!StrUtils.equals(getPackageName(),currentProcessName)){
                LogUtils.d(TAG, "onCreate() in mini process");
                return;
            }
        }

        // initWalleChannel runs before afterApkConfigLoad so the channel values it hands to
        // AppConfig are already set when initApp reads AppConfig.getUmengChannel.
        AESUtils.getInstance().initAES(this); //初始化加密工具aes
        ARouter.init(this);//初始化路由
        // Adds GLOBAL_INITAPP_PROCESS (0x08) to the app's flag set once the process check has
        // passed.
        getAppPiggy().getFlag().addFlag(GLOBAL_INITAPP_PROCESS);
        AppConfig.loadConfig(true);
        initWalleChannel();
        /**用户缓存清除时对登录状态做处理**/
        loginOutWhenNoSafeFlag();
        afterApkConfigLoad();
        ViewModelUtils.register(this);
        configActivityGuard();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                // A non-null bundle means the activity is being recreated from saved state, and
                // LauncherHelper decides from it whether to open the launcher.
                if (bundle != null) {
                    LauncherHelper.openLauncherIfNew(bundle, activity);
                }
            }
            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Runs on the first activity start after a background period: it enables the guomi
                // flag, requests the gray list only if 5000 ms have elapsed by GuomiCertHelper's
                // interval check, and asks for the login-expiry status.
                if (!isActive) {
                    GuomiCertHelper.guomiEnabled = true;
                    isActive = true;
                    LogUtils.d("ActivityLifecycleCallbacks", activity.getClass().getName() + "------>onActivityStarted===》111111----");
                    if (GuomiCertHelper.isIntervalElapsed(5000L)) {
                        GrayFunctionLoader.requestGrayList("1");
                    }
                    UserLoginOutMgr.reqLoginExpiredStatus();
                }
            }
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }
            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }
            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }
            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
            }
            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                LogUtils.d("ActivityLifecycleCallbacks", activity.getClass().getName() + "------>onActivityDestroyed");
            }
        });
        // Registers this object so onBackground receives the process-wide ON_STOP event.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Told by LoadDexResActivity that the app's secondary dex files are installed; the flag lets
     * a later start see that the install has run.
     */
    public void installFinish(Context context) {
        // Written to the same "sfbaseuser" preferences that getsF returns.
        getsF().edit().putBoolean("SF_DEX_INSTALLED", true).apply();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Turns off the push SDK's automatic init before the base context is attached; the only
        // push registration shown here is PushHelper.register in initAfterPrivacyAllow, which runs
        // after privacy is agreed.
        XGPushConfig.setAutoInit(false);
        super.attachBaseContext(base);
    }

    /**
     * 对没有指纹或者手势密码的用户进行登出处理
     */
    private void loginOutWhenNoSafeFlag() {
        // Both flags default to false, so a user with neither fingerprint nor pattern enabled is
        // logged out on every main-process cold start.
        boolean finger = SharedPrefUtils.getInstance().getBoolean("SF_FINGER_SWITCH", false);
        boolean pwdPin = SharedPrefUtils.getInstance().getBoolean("SFPatternFlag", false);
        if (!finger && !pwdPin) {
            UserLoginOutMgr.executeLoginOut(false);
        }
    }

    private void configActivityGuard() {
        // The guard is switched on in every build but suspended in debug mode; RestartGuardFactory
        // supplies the guard.
        GuardSettings.enabled = true;
        GuardSettings.suspended = AppConfig.isDebugMode();
        GuardSettings.guardProvider = RestartGuardAty.RestartGuardFactory.class;
    }

    public void afterApkConfigLoad() {
        mInitHelp = new AppInitHelper(this);
        // Picks one of three paths. On a first start it marks first start done and runs no upgrade
        // tasks. When it is not a first start but an upgrade is needed, it builds tasks for the
        // current version, which run near the end of initApp. Otherwise it marks a normal start.
        boolean firstStart = mInitHelp.isFirstStart();

        mFirstStart = firstStart;
        mInitHelp.prepareEnvironment();
        Runnable[] upgradeTasks = null;
        if (firstStart) {
            LogUtils.d(TAG, "appInit1");
            mInitHelp.markFirstStartDone();
        } else if (mInitHelp.needsUpgrade()) {
            LogUtils.d(TAG, "appInit2");
            upgradeTasks = mInitHelp.getUpgradeTasks(SysUtils.getVersion(this));
        } else {
            mInitHelp.markNormalStart();
        }
        // initApp runs before initPiggyDecoupleHelper, so getGlobalDecoupleHelper returns null for
        // the whole of initApp.
        initApp(upgradeTasks);
        initPiggyDecoupleHelper();
        LogUtils.d(TAG, "appInit3");
        FingerLoginHelper.registerProviders();
        /**app重新被kill，user存在则进行登录初始化**/
        if (UserHelper.isLoggedIn()) {
            LoginObservable.getInstance().setLoginState(true);
        }
    }

    /**
     * 注册和顺序不要乱
     */
    private void initApp(Runnable[] upgradeTasks) {
        // initOkhttp comes first because initAfterPrivacyAllow, called later in this method,
        // writes the device ID into RetrofitHelper's HTTP config, which must already exist.
        initOkhttp();
        // the H5 packages: the app's own (piggy) package, kept on external storage in debug mode
        H5FileHelper.getInstance().init(new H5Options.Builder(this).setDebug(AppConfig.isDebugMode())
                .setPiggyApp(true).setFilePath(Environment.getExternalStorageDirectory().getPath()));
        // setMergeListener routes the merged filter and received intents to onMergeBroadcaset and
        // onReceiveMergeBroadcast.
        Receiver.instance(getAppPiggy()).toggleLocalBroadcast(true);//本地广播初始化
        Receiver.instance(getAppPiggy()).toggleNetReceiver(true);//网络广播初始化
        Receiver.instance(getAppPiggy()).setMergeListener(this);
        mServiceMger = new ServiceMger(this);
        mServiceMger.bindService();

        // Prefixing with "" makes missing meta-data become the text "null" rather than a null key.
        String umengAppkey = "" + SysUtils.getMetaData(this).get("UMENG_APPKEY");
        UMConfigure.preInit(this, umengAppkey, AppConfig.getUmengChannel()); //这只是预初始化

        /**初始化前置判断已同意****/
        if (PrivacyPrefs.isUserPrivateShowed()) {
            // The full Umeng, push and device-ID setup runs here only if the privacy prompt has
            // been agreed; otherwise only the pre-init above has happened.
            initAfterPrivacyAllow();
        }
        AnalyticsHelper.setupAnalytics();

        // Runs non-null upgrade tasks in array order, after analytics setup; null entries are
        // skipped.
        if (upgradeTasks != null) {
            for (int i = 0; i < upgradeTasks.length; i++) {
                if (upgradeTasks[i] != null) {
                    upgradeTasks[i].run();
                }
            }
        }
        /**app重新被kill，user存在则进行登录初始化**/
        if (UserHelper.isLoggedIn()) {
            getHandler().postDelayed(() -> LoginObservable.getInstance().setLoginState(true), 1000);
        }
        // Crash capture and log upload run in release builds and in the hb test build; the
        // uploader starts only when cached user info exists.
        if (!AppConfig.isDebugMode() || AppConfig.isHbTestBuild()) {//调试模式不做捕获
            CrashHandler.getInstance().install();
            if (PiggyDataCache.getInstance().getUserInfo() != null) {
                UserLogUploader.getInstance().start(PiggyDataCache.getInstance().getUserInfo().mobile, UserHelper.getCustNo());
            }
        }
        /**国密注册****/
        GmCertManager.getInstance().register("com.gmGray.bd");
        // These keys join "com.gmGray.bd" in GmCertManager until exiteApp unregisters them.
        GmCertManager.getInstance().register("com.cgiUrl.update");
        GmCertManager.getInstance().register("com.login.bd");
    }

    /**隐私成功弹框回调播动作**/
    public void initAfterPrivacyAllow() {
        if (UserHelper.isLoggedIn()) {
            // The caller gets the customer number only when a user is logged in.
            XaCaller.getInstance().setHboneNo(UserHelper.getCustNo());
        }
        umengAnalyticsNShare();
        PushHelper.register(getApp());
        // Reports a replaced device ID only when a previous non-empty ID existed, so a first
        // assignment is not reported.
        DeviceIdManager.setExchangeListener((oldDeviceId, newDeviceId) -> {
            if (TextUtils.isEmpty(oldDeviceId)) return;
            DetectReporter.uploadBuzWarn(UserHelper.getCustNo(), "business_trace", "不合法的设备ID",
                    String.format("old=%s 替换之后的-%s", oldDeviceId, newDeviceId));
        });
        String deviceId = DeviceIdManager.getDeviceId(getAppPiggy());
        // An ID longer than 64 characters is cleared and fetched once more; the new value is used
        // without a second length check.
        if (!TextUtils.isEmpty(deviceId) && deviceId.length() > 64) {//清空后从新获取
            DeviceIdManager.clearDeviceId(getAppPiggy());
            deviceId = DeviceIdManager.getDeviceId(getAppPiggy());
        }
        // The same device ID goes to three places: the app's string map, the "SFfirstDevicesId"
        // preference and the Retrofit public parameters.
        getMapStr().put("deviceId", deviceId);
        getsF().edit().putString("SFfirstDevicesId",deviceId).apply();
        RetrofitHelper.getInstance().getHttpConfig().getPublicParams().put("deviceId",deviceId);
    }

    private void initWalleChannel() {
        // The channel values from the packaged channel info overwrite AppConfig; walleChannel is
        // not used.
        ChannelHelper.resetChannel(getApp(), AppConfig.isDebugMode(), new ChannelHelper.ChannelListener() {
            @Override
            public void resetChannel(String walleChannel, String channelId, String umengChannel, String tradeActionId, String tradeCoopId) {
                AppConfig.setChannelInfo(channelId, umengChannel, tradeActionId, tradeCoopId);
            }
        });
    }

    /**
     * Reads the process name through the hidden ActivityThread.currentProcessName method; any
     * exception or non-String result leaves "".
     */
    private String getCurrentProcessNameByActivityThread() {
        String processName = "";
        try {
            @SuppressLint("PrivateApi") final Method declaredMethod = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader())
                    .getDeclaredMethod("currentProcessName", new Class[0]);
            declaredMethod.setAccessible(true);
            final Object result = declaredMethod.invoke(null, new Object[0]);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }

    public void umengAnalyticsNShare() {
        // Full Umeng init follows the earlier preInit: share API, phone device type, encrypted
        // transfer and legacy manual page collection. Umeng's uncaught-exception capture is turned
        // off when debug logging is on.
        UmengHelper.loadPromoFlags();
        UMShareAPI.get(this);
        UMConfigure.init(this, "" + SysUtils.getMetaData(this).get("UMENG_APPKEY"), AppConfig.getUmengChannel(),
                UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setEncryptEnabled(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        if (LogUtils.mDebugLog) {
            MobclickAgent.setCatchUncaughtExceptions(false);
        }
    }

    private void initOkhttp() {
        /**cache path config***********/
        String cacheFilePathTmp = getCacheDir().getPath();
        // Uses an "okhttpCache" subfolder when it exists or can be created; otherwise the cache
        // directory itself is used.
        File cacheFileTmp = new File(getCacheDir().getPath() + File.separator + "okhttpCache");
        if (cacheFileTmp.exists() || cacheFileTmp.mkdir()) {
            cacheFilePathTmp = cacheFileTmp.getPath();
        }
        String cacheFilePath = cacheFilePathTmp;
        /***config okhttp init***********/
        final HttpConfig.Builder builder = new HttpConfig.Builder(this);
        // Interceptors are added in this order. The HTTP logging interceptor is added only in
        // debug mode, the screen logger always, and the custom hostname verifier only outside
        // debug mode.
        builder.setCacheFilePath(cacheFilePath).setErrorLogger(new ErrorLoggerImpl())
                .setDebug(AppConfig.isDebugMode()).setDebugEncry(AppConfig.isDebugEntry()).setPublicParams(getAppPiggy().getMapStr()).setSharedPreferences(getsF())
                .addConvertFactory("TYPE_TRADE", TradeConverterFactory.create())
                .addConvertFactory("TYPE_GSON", GsonConverterFactory.create())
                .addInterceptor(new BuzzCacheInterceptor())
                .addInterceptor(new BuzzParamsInterceptor())
                .addInterceptor(new BuzzHeaderInterceptor())
                .addInterceptor(new SecretKeyRetryInterceptor())
                .addInterceptor(new BuzzLoginOutInterceptor())
                .addInterceptor(new BuzzErrorRetryInterceptor());
        if (AppConfig.isDebugMode()) {
            builder.addInterceptor(new HttpLoggingInterceptor(new OkHttpLogAdapter()));//debug模式才打印log日志
        }
        builder.addInterceptor(new HttpScreenLoggerInterceptor());
        if (!AppConfig.isDebugMode()) {//只有生产环境则开启
            builder.hostnameVerifier(new EvlavoHostnameVerifier());
        }
        // Preference overrides load only after RetrofitHelper is initialized, and the Toast
        // manager is set up last.
        RetrofitHelper.getInstance().init(builder.build());
        AppConfig.loadPreferenceOverrides();
        ToastManager.getInstance().init(this);// Toast组件初始化
    }

    public PiggyDataCache getPiggyParameter() {
        return PiggyDataCache.getInstance();
    }

    @Override
    public SharedPreferences getsF() {
        // Looks up "sfbaseuser" on every call; Android keeps one SharedPreferences instance per
        // name within a process.
        return getSharedPreferences("sfbaseuser", Context.MODE_PRIVATE);
    }

    public GlobalParams getGlobalParams() {
        // Created lazily on first call with both constructor flags false.
        if (mGlobalParams == null) {
            mGlobalParams = new GlobalParams(false, false);
        }
        return mGlobalParams;
    }

    /**
     * 获取当前用户的客户号
     */
    public String getCustNo() {
        // Loaded once from "SFUserCusNo" ("" if absent); later changes to that preference are not
        // seen until the cached value is set to null.
        if (mCustNo == null) {
            mCustNo = getsF().getString("SFUserCusNo", "");
        }
        return mCustNo;
    }

    public void setCustNo(String mCustNo) {
        // A null value clears only the memory copy, so the next getCustNo reloads whatever is
        // still stored in preferences.
        if (mCustNo != null) {
            getsF().edit().putString("SFUserCusNo", mCustNo).apply();
        }
        this.mCustNo = mCustNo;
    }

    @Override
    public IntentFilter onMergeBroadcaset(IntentFilter mergeFilter) {
        // Adds screen-off, close-system-dialogs and the app-update action to the shared filter.
        mergeFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mergeFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        mergeFilter.addAction("com.evlavo.piggy.appupdate");
        return mergeFilter;
    }

    @Override
    public void onReceiveMergeBroadcast(Context context, Intent intent) {
        super.onReceiveMergeBroadcast(context, intent);
        // When getVersionNeedUpdate is "0", the update screen shows at most once per day. For
        // example, if "data" already equals today's DateUtils.getDate() nothing opens; if it is
        // empty or an older date, today's date is saved and AtyUpdate starts. Any other value
        // opens AtyUpdate on every broadcast.
        if ("com.evlavo.piggy.appupdate".equals(intent.getAction())) {
            mUpdateDto = intent.getParcelableExtra("IT_BEAN");
            if (mUpdateDto == null) return;
            if ("0".equals(mUpdateDto.getVersionNeedUpdate())) {
                String data = getAppPiggy().getsF().getString("data", null);
                if (!TextUtils.isEmpty(data)) {
                    if (!data.equals(DateUtils.getDate())) {//不同天才提示
                        getAppPiggy().getsF().edit().putString("data", DateUtils.getDate()).apply();
                        IntentLauncher.startFromContext(this, AtyUpdate.class, intent.getExtras(), Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                } else {//第一次提示
                    getAppPiggy().getsF().edit().putString("data", DateUtils.getDate()).apply();
                    IntentLauncher.startFromContext(this, AtyUpdate.class, intent.getExtras(), Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            } else {
                IntentLauncher.startFromContext(this, AtyUpdate.class, intent.getExtras(), Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        } else {
            // Every other merged action, such as screen off, goes to MonitorManager.
            MonitorManager.notifyScreenEvent(intent.getAction(),intent.getExtras());
        }
    }

    /**
     * 是否为程序安装后第一次启动
     */
    public boolean isFirstStart() {
        return mFirstStart;
    }

    public void setFirstStart(boolean mFirstStart) {
        this.mFirstStart = mFirstStart;
    }

    public ServiceMger getServiceMger() {
        return mServiceMger;
    }

    @Override
    public int getNetType() {
        return Receiver.instance(this).getNetType();
    }

    @Override
    public boolean netError() {
        // Any net type of 1 or below counts as a network error, as does a missing app instance.
        return getApp() != null && getApp().getNetType() <= 1;
    }

    @Override
    public void onActivitiesBackground(Activity atyBgTop) {
        LogUtils.d(TAG, "onActivitiesBackground==");
        // Schedules the delayed finish of all activities and, outside debug mode, releases the log
        // uploader.
        checkFinishAllAtys(true);
        if (!AppConfig.isDebugMode() || AppConfig.isHbTestBuild()) {//调试模式不做捕获
            UserLogUploader.getInstance().release();
        }
    }

    /**
     * Removes one matching entry and returns true only if the class was waiting; repeated launcher
     * fronts can add duplicates, and each call consumes just one.
     */
    public boolean consumeActiveOne(Class<? extends Activity> clz) {
        if (activeAnalytics.contains(clz)) {
            return activeAnalytics.remove(clz);
        }
        return false;
    }

    @Override
    public void onActivitiesFront(Activity atyFront) {
        LogUtils.d(TAG, "onActivitiesFront==");
        // Reports activity, cancels any pending finish-all and restarts the log uploader when user
        // info is cached.
        handHbAnalysis(atyFront);
        checkFinishAllAtys(false);
        if (!AppConfig.isDebugMode() || AppConfig.isHbTestBuild()) {//调试模式不做捕获
            if (PiggyDataCache.getInstance().getUserInfo() != null) {
                UserLogUploader.getInstance().start(PiggyDataCache.getInstance().getUserInfo().mobile, UserHelper.getCustNo());
            }
        }
    }
    private void handHbAnalysis(Activity atyFront) {
        // The launcher reports ACTIVE_FIRST_LAUNCHER only once privacy is agreed; before that the
        // class is queued in activeAnalytics. Any other activity reports ACTIVE_ACTIVE_EVERY.
        if (atyFront instanceof AtyLauncher) {
            boolean isAgree = PrivacyPrefs.isUserPrivateShowed();
            if (isAgree) {
                AnalyticsHelper.reportWithCoopId(ActiveType.ACTIVE_FIRST_LAUNCHER);
            } else {
                activeAnalytics.add(AtyLauncher.class);
            }
        } else {
            AnalyticsHelper.reportWithCoopId(ActiveType.ACTIVE_ACTIVE_EVERY);
        }
    }

    /**
     * Kept as one instance so removeCallbacks in checkFinishAllAtys can cancel exactly what
     * postDelayed queued.
     */
    Runnable mRunnable = () -> {
        LogUtils.d("run finishAllActivity");
        AccountUtils.finishAllActivities();
    };

    private void checkFinishAllAtys(boolean inBackground) {
        if (!inBackground) {
            getHandler().removeCallbacks(mRunnable);
        } else {
            // 15 * 60 * 1000 = 900000 ms, so all activities finish after 15 minutes in the
            // background unless the app returns to the front first.
            getHandler().postDelayed(mRunnable, 15 * 60 * 1000);
        }
    }

    private void initPiggyDecoupleHelper() {
        // Supplies the value returned by getGlobalDecoupleHelper; before this runs that getter
        // returns null.
        mGlobalDecoupleHelper = new GlobalDecoupleHelper();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public IAnalytics getAnalyticsHelper() {
        // Always returns null, so callers must not expect an analytics helper from this app.
        return null;
    }

    @Override
    public IShareHelper getShareHelper() {
        // Pushes the QQ and WeChat app info and package name into the shared holder on every call
        // before returning it.
        PiggyStaticHolder.getInstance().initConfig(AppConfig.getQqAppInfo(), AppConfig.getWxAppInfo(), getPackageName());
        return PiggyStaticHolder.getInstance();
    }

    @Override
    public IShareHelper.IShareDataFactory getShareDataFactory() {
        // Returns a new factory on each call.
        return new ShareItemFactory();
    }


    @Override
    public IGlobalDecoupleHelper getGlobalDecoupleHelper() {
        return mGlobalDecoupleHelper;
    }

    /**
     * Unregisters the guomi cert keys before finishing every activity.
     */
    public void exiteApp() {
        LogUtils.d("XaCaller", "exiteApp--------->33333333333333333");
        /**注销国密****/
        GmCertManager.getInstance().unregister();
        AbsAty.finishAll(false);
    }

    /**
     * Triggered by ProcessLifecycleOwner when the whole app stops; clearing isActive lets the next
     * onActivityStarted rerun its foreground work.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onBackground() {
        LogUtils.d(TAG, "onBackground, APP进入后台");
        isActive = false;
    }
}

/*
 * Keeps one process-wide manager that listens on LocalBroadcastManager for gray-policy,
 * CGI-URL-update and login broadcasts, and drives SDK setup and certificate checks from them.
 * Login and URL-update broadcasts lead to initGuomiSdkInBackground, which either calls doInit with
 * onSdkInitResult as its callback or goes straight on to launchCertFlowIfNeeded. That method
 * either opens AtyCertLoad when no local certificate exists or queries the certificate online, and
 * onCertStatusResult then marks it effective or resets it through resetCert. State is shared
 * through the static flags XaCaller.initialization, GuomiCertHelper.guomiEnabled and
 * GuomiCertHelper.tradeFailCount, and through the gray-user preference. register must be called
 * once for each action before that action's broadcasts are handled.
 */
package com.evlavo.piggy.frag.cert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.brivotia.mobile.android.IMSSdk;
import cn.com.brivotia.mobile.android.result.Result;

import com.google.gson.GsonUtils;
import com.evlavo.cgiurls.CgiUrlsManager;
import com.evlavo.config.AppConfig;
import com.evlavo.fund.logupload.CrashHandler;
import com.evlavo.fund.net.XaCaller;
import com.evlavo.fund.net.entity.GM_ERROR;
import com.evlavo.fund.net.util.XUtils;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.frag.acctnew.AccountStatus;
import com.evlavo.piggy.util.PrivacyPrefs;

/**
 * 信安SDK Manager
 */
public class GmCertManager {
    /**
     * Action strings that may be passed to register; onReceive branches on exactly these three
     * values.
     */
    public final static String ACTION_GM_GRAY = "com.gmGray.bd";
    public final static String ACTION_LOGIN = "com.login.bd";
    public static final String ACTION_CGI_URL_UPDATE = "com.cgiUrl.update";

    /**
     * Scene key passed to XUtils.isGmSafePolicy in every policy check in this class.
     */
    public final static String TMS_LOGIN_SCENE = "TMS_ACCOUNT_HBONE_SMS_LOGINING";
    /**
     * Preference key for the gray-user flag; it defaults to false when read and is set back to
     * false after login when the policy no longer applies.
     */
    public static final String SF_KEY_GRAY_GM_SAFEPOLICY = "SF_GRAY_GM_SAFEPOLICY";
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile GmCertManager sInstance;
    /**
     * One receiver is shared by all registered actions and dispatches on the action string;
     * broadcasts with any other action fall through every branch and do nothing.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                return;
            }
            if (ACTION_GM_GRAY.equals(intent.getAction())) {
                boolean isGmGrayUser = GlobalApp.getApp().getsF().getBoolean(SF_KEY_GRAY_GM_SAFEPOLICY, false);
                LogUtils.d("XaCaller", "bd_gray_action--isGmGrayUser =" + isGmGrayUser);
                /* 灰度状态变化，刷新配置域名 */
                CgiUrlsManager.getInstance().reqUpdateUrls(isGmGrayUser, true, null);
            } else if (ACTION_CGI_URL_UPDATE.equals(intent.getAction())) {
                handleCertAction();
            } else if (ACTION_LOGIN.equals(intent.getAction())) {
                /* 登录后，满足国密策略则初始化sdk */
                boolean isGmCgi = XUtils.isGmSafePolicy(TMS_LOGIN_SCENE);
                boolean isGmGrayUser = GlobalApp.getApp().getsF().getBoolean(SF_KEY_GRAY_GM_SAFEPOLICY, false); // 是否是提前灰度用户
                LogUtils.d("XaCaller", "bd_login_action---isGmCgi =" + isGmCgi + "-->isGmGrayUser = " + isGmGrayUser + "--初始化=" + XaCaller.initialization);
                // The policy is checked again here rather than reusing isGmCgi. A gray user for
                // whom the policy no longer applies is demoted: a log is uploaded, the flag is
                // cleared and the URLs are refreshed as non-gray. A non-gray user without the
                // policy gets no action.
                if (XUtils.isGmSafePolicy(TMS_LOGIN_SCENE)) {
                    initGuomiSdkInBackground();
                } else if (isGmGrayUser) {
                    GuomiCertHelper.uploadGmLog(GM_ERROR.other_demote.getDetail(), "after_login--sdk =" + XaCaller.initialization + "--isGmCgi =" + XUtils.isGmSafePolicy(TMS_LOGIN_SCENE));
                    GlobalApp.getApp().getsF().edit().putBoolean(SF_KEY_GRAY_GM_SAFEPOLICY, false).apply(); //取消灰度用户
                    /* 取消灰度后刷新配置域名 */
                    CgiUrlsManager.getInstance().reqUpdateUrls(false, true, null);
                }
            }
        }
    };

    public static GmCertManager getInstance() {
        if (sInstance == null) {
            synchronized (CrashHandler.class) {
                if (sInstance == null) {
                    sInstance = new GmCertManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 注册广播
     * @param action 行为
     */
    public void register(String action) {
        // Each call adds a filter for one action to the same mReceiver, so callers register once
        // for each action they need.
        IntentFilter intentFilterSt = new IntentFilter();
        intentFilterSt.addAction(action);
        LocalBroadcastManager.getInstance(GlobalApp.getApp()).registerReceiver(mReceiver, intentFilterSt);
    }

    /**
     * Unregistering removes mReceiver for every action it was registered with; the field is then
     * nulled, which turns later calls into no-ops.
     */
    public void unregister() {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(GlobalApp.getApp()).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * 信安行为 - 1.初始化，后才进行后续步骤
     */
    private void handleCertAction() {
        LogUtils.d("XaCaller", "bd--doActionCert---isGmCgi =" + XUtils.isGmSafePolicy(TMS_LOGIN_SCENE) + "--->isFromBackground =" + GuomiCertHelper.guomiEnabled);
        // 初始化 && 新证书下载 && 证书校验
        if (GuomiCertHelper.guomiEnabled) {
            initGuomiSdkInBackground();
        }
        // The flag is cleared on every call, so one set of guomiEnabled triggers at most one
        // initialization.
        GuomiCertHelper.guomiEnabled = false;
    }

    private void initGuomiSdkInBackground() {
        // Before privacy consent, the SDK is never initialized: logged-in users go straight to the
        // certificate flow, and logged-out users stop here.
        if (!PrivacyPrefs.isUserPrivateShowed()) {
            if (UserHelper.isLoggedIn()) {
                GuomiCertHelper.uploadGmLog("业务跟踪", "checkCertStatus--隐私未同意的入口");
                launchCertFlowIfNeeded();
            }
            return;
        }
        if (XaCaller.initialization) {
            launchCertFlowIfNeeded();
        } else {
            // A host from the config file takes precedence over AppConfig.getGuomiAppHost, both
            // for doInit and in the failure logs.
            String confPfxLocalPathDefined = XaCaller.getInstance().getGuomiHostFromConfigFile();// 配置文件中的国密域名
            try {
                // 初始化
                XaCaller.getInstance().enableLog(true);
                String deviceId = AppConfig.getAnalyticsDeviceId(AppPiggy.getAppPiggy());
                LogUtils.d("XaCaller", "initXaGuoMiSdk---->deviceId =" + deviceId);
                // An empty device id or one longer than 64 characters skips doInit.
                // launchCertFlowIfNeeded then sees initialization false and downgrades, logging
                // the length, for example "deviceid.length =70".
                if (TextUtils.isEmpty(deviceId) || (deviceId.length() > 64)) { //deviceid 非空且长度不超过64
                    launchCertFlowIfNeeded();
                    return;
                }
                String cgiUrlEnabled = TextUtils.isEmpty(confPfxLocalPathDefined) ? AppConfig.getGuomiAppHost() : confPfxLocalPathDefined;
                XaCaller.getInstance().doInit(AppPiggy.getApp(), cgiUrlEnabled, AppConfig.getGuomiAppId(),
                        AppConfig.getGuomiAppSecret(), GuomiCertHelper.isTestEnv, deviceId,
                        (Result result) -> onSdkInitResult(confPfxLocalPathDefined, result));
            } catch (Exception e) {
                // An exception here is only logged and uploaded; launchCertFlowIfNeeded is not
                // called, so the flow stops.
                LogUtils.d("XaCaller", e.getMessage() + (TextUtils.isEmpty(confPfxLocalPathDefined) ? AppConfig.getGuomiAppHost() : confPfxLocalPathDefined));
                GuomiCertHelper.uploadGmLog(GM_ERROR.sdk_init.getDetail(), "--background--" + e.getMessage() + (TextUtils.isEmpty(confPfxLocalPathDefined) ? AppConfig.getGuomiAppHost() : confPfxLocalPathDefined));
            }
        }
    }

    private void onSdkInitResult(String confPfxLocalPathDefined, Result result) {
        LogUtils.d("XaCaller", "checkSdk--" + result.getResultID() + result.getResultDesc() + confPfxLocalPathDefined);
        // The flow continues before the failure is recorded, and launchCertFlowIfNeeded reads
        // XaCaller.initialization as the SDK left it.
        launchCertFlowIfNeeded(); // 继续流程
        // 记录初始化失败结果
        if (!"000000".equals(result.getResultID())) {
            GuomiCertHelper.downgradeSafe(GM_ERROR.sdk_init, "background--" + result.getResultID() + result.getResultDesc() + confPfxLocalPathDefined);
        }
    }

    /** 检测初始化结果及用户状态，决定证书流程 */
    private void launchCertFlowIfNeeded() {
        final String hboneNo = UserHelper.getCustNo();
        final boolean initialization = XaCaller.initialization;
        final boolean isUserAllAccess = UserHelper.isLoggedIn() && AccountStatus.isStateCertifiedOrOpened();
        LogUtils.d("XaCaller", "bd--launcherCertLoad--initialization = " + initialization + "--isUserAllAccess =" + isUserAllAccess + "--hboneNo =" + hboneNo);
        // The full certificate path requires the policy, an initialized SDK, and a user who is
        // logged in and whose account state is certified or opened.
        if (XUtils.isGmSafePolicy(TMS_LOGIN_SCENE) && initialization && isUserAllAccess) {
            // 本地是否存有该用户的证书
            if (!XaCaller.getInstance().isCertExist(IMSSdk.mContext, hboneNo)) {
                GuomiCertHelper.saveCertEffective(hboneNo, false);
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                // application context rather than from an activity.
                GlobalApp.getApp().startActivity(new Intent(GlobalApp.getApp(), AtyCertLoad.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                /* 获取证书状态*/
                  XaCaller.getInstance().getStatusOnLine(IMSSdk.mContext, hboneNo, result -> onCertStatusResult(hboneNo,result));
            }
        } else if (XUtils.isGmSafePolicy(TMS_LOGIN_SCENE) && initialization && UserHelper.isLoggedIn()) {
            // A logged-in user who is not certified gets exactly one retry. On the first pass the
            // state is empty and the count is 0, so the count becomes 1, the thread waits 500 ms
            // and the method recurses. If the user is still not certified, the count of 1 leads to
            // a downgrade and return.
            if (!TextUtils.isEmpty(AccountStatus.getUserState()) || GuomiCertHelper.tradeFailCount != 0) {
                LogUtils.d("XaCaller", "cgi=国密sdk初始化=true用户状态：登录未实名！！-----1111");
                GuomiCertHelper.downgradeSafe(GM_ERROR.other_demote, "cgi=国密sdk =true用户：" + AccountStatus.getUserState() + "->times =" + GuomiCertHelper.tradeFailCount);
                return;
            }
            try {
                GuomiCertHelper.tradeFailCount = 1;
                GuomiCertHelper.uploadGmLog(GM_ERROR.business_Track.getDetail(), "登录未实名-->retry");
                // The sleep blocks the calling thread for 500 ms before the retry reads the
                // account state again.
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.d("XaCaller", "retry----------->cgi=国密sdk初始化=" + true + "retry用户状态：" + AccountStatus.getUserState());
            launchCertFlowIfNeeded();
        } else if (XUtils.isGmSafePolicy(TMS_LOGIN_SCENE) && !initialization) {
            String deviceId = AppConfig.getAnalyticsDeviceId(AppPiggy.getAppPiggy());
            int deviceIdLength = !TextUtils.isEmpty(deviceId) ? deviceId.length() : 0;
            GuomiCertHelper.downgradeSafe(GM_ERROR.other_demote, "cgi=国密sdk初始化=false！！deviceid.length =" + deviceIdLength);
        }else{
            // This branch is reached when the policy does not apply or the user is not logged in;
            // only a log line is written.
            LogUtils.d("XaCaller", "bd--other-初始化 =" + initialization + "--登录状态" + UserHelper.isLoggedIn() + "---->");
        }
    }

    // 获取证书状态
    private void onCertStatusResult(String hboneNo,Result result) {
        LogUtils.d("XaCaller", "bd--getStatusOnLine--" + result.getResultID() + "--" + result.getResultDesc());
        // On success, the result description is parsed as JSON into CertStatusBean. Only certstate
        // "3" marks the certificate effective, and every other state resets it.
        if ("000000".equals(result.getResultID())) {
            CertStatusBean certStatusBean = GsonUtils.toObj(result.getResultDesc(), CertStatusBean.class);
            if (TextUtils.equals("3", certStatusBean.getCertstate())) {
                GuomiCertHelper.saveCertEffective(hboneNo, true);
            } else {
                resetCert(hboneNo);
            }
        } else if (TextUtils.equals("RS0003", result.getResultID())) {
            resetCert(hboneNo);
        } else {
            GuomiCertHelper.saveCertEffective(hboneNo, false);
            GuomiCertHelper.downgradeSafe(GM_ERROR.cert_status, result.getResultID() + result.getResultDesc());
        }
    }


    /**
     * The local certificate is deleted and marked not effective before AtyCertLoad is opened to
     * download it again.
     */
    private void resetCert(String hboneNo){
        // 1.删除本地证书
        XaCaller.getInstance().deleteCert(IMSSdk.mContext, hboneNo);
        GuomiCertHelper.saveCertEffective(hboneNo, false);
        // 2.重新下载证书
        GlobalApp.getApp().startActivity(new Intent(GlobalApp.getApp(), AtyCertLoad.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

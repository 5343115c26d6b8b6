/*
 * Runs the client side of the Guomi certificate flow on top of the XaCaller singleton. It
 * initializes the SDK, checks whether a local certificate exists and is effective online, launches
 * the certificate-load and PIN screens, and derives an initial PIN from the account's ID number.
 * When a certificate turns out to be invalid, a shared cleanup deletes it, marks it ineffective,
 * clears the hbone number, logs out and routes to login. That cleanup runs either through
 * expiredCertHandler or through the dialog callback. All state is static and shared: the request
 * codes, tradeFailCount, the throttle timestamp and the Guomi flags. Failures and downgrades are
 * reported through uploadGmLog.
 */
package com.evlavo.piggy.frag.cert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.com.brivotia.mobile.android.IMSSdk;
import cn.com.brivotia.mobile.android.result.Result;

import com.google.gson.GsonUtils;
import com.evlavo.analytics.AnalysisConfig;
import com.evlavo.android.hbcgi.urls.CgiUrls;
import com.evlavo.cgiurls.CgiUrlsManager;
import com.evlavo.config.AppConfig;
import com.evlavo.dialog.DialogManager;
import com.evlavo.fund.logupload.CrashLogReporter;
import com.evlavo.fund.logupload.DetectReporter;
import com.evlavo.fund.net.HttpCaller;
import com.evlavo.fund.net.XaCaller;
import com.evlavo.fund.net.entity.GM_ERROR;
import com.evlavo.fund.net.entity.GmUserCertInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.util.HbResultCode;
import com.evlavo.fund.net.util.XUtils;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.aty.AtyLogin;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.CustInfIdPhone;
import com.evlavo.piggy.frag.acctnew.AccountStatus;
import com.evlavo.piggy.util.AccountUtils;
import com.evlavo.piggy.util.IntentLauncher;

public class GuomiCertHelper {
    public static final String SWITCH_GUOM1 = "GUOM_SWITCH1";
    public static final String SWITCH_GUOM2 = "GUOM_SWITCH2";
    public static String deviceId ;
    public static String lastCertNo;
    public static boolean isTestEnv = AppConfig.isDebugMode();
    public static boolean guomiEnabled;

    /**
     * Request codes chain upward from 1024: CERT_LOAD is 1025, PIN_CHECK 1026, PIN_SET 1027,
     * CERT_DOWNLOAD 1028, LOGIN 1029, SIGN 1030, VERIFY 1031 and RESET 1032. They are not final,
     * so reassigning one after class init leaves the later ones unchanged.
     */
    public static int REQ_CODE_GUOMI_INIT = 1024;
    public static int REQ_CODE_CERT_LOAD = REQ_CODE_GUOMI_INIT + 1;
    public static int REQ_CODE_PIN_CHECK = REQ_CODE_CERT_LOAD + 1;
    public static int REQ_CODE_PIN_SET = REQ_CODE_PIN_CHECK + 1;
    public static int REQ_CODE_CERT_DOWNLOAD = REQ_CODE_PIN_SET + 1;
    public static int REQ_CODE_LOGIN = REQ_CODE_CERT_DOWNLOAD + 1;
    public static int REQ_CODE_SIGN = REQ_CODE_LOGIN + 1;
    public static int REQ_CODE_VERIFY = REQ_CODE_SIGN + 1;
    public static int REQ_CODE_RESET = REQ_CODE_VERIFY + 1;

    /**
     * These are set directly rather than chained, so 1033 sits unused between REQ_CODE_RESET and
     * this block.
     */
    public static int REQ_CODE_SECURE_PAY = 1034;
    public static int REQ_CODE_CANCEL = 1035;
    public static int REQ_CODE_RETRY = 1036;

    /**
     * Reset to zero by the cleanup in expiredCertHandler; the dialog path leaves it as it is.
     */
    public static int tradeFailCount = 0;
    public static final String SIGNUP_TRADE_CODE = "TMS_GM_MAUTH_USER_SIGNUP";
    public static final String QUERY_SENSITIVE_INFO_TRADE = "TMS_ACCOUNT_HBONE_QUERY_CUST_SENSITIVE_INFO";

    private static String LOG_TAG = "XaCaller";

    public static void openPinCheck(Context context, int requestCode) {
        Bundle bundle = new Bundle();
        IntentLauncher.launchFromContext(context, AtyPinCheck.class, bundle, true, requestCode, null);
    }

    public static void initGuomiSdk() {
        String sdkHost = XaCaller.getInstance().getGuomiHostFromConfigFile();
        try {
            XaCaller.getInstance().enableLog(true);
            String deviceId = AppConfig.getAnalyticsDeviceId(AppPiggy.getAppPiggy());
            LogUtils.d("XaCaller", "initXaGuoMiSdk---->deviceId =" + deviceId);
            // An empty device id, or one longer than 64 characters, ends initialization silently:
            // doInit is never called and nothing is reported.
            if(TextUtils.isEmpty(deviceId) || deviceId.length() > 64) return;
            // The host from the config file wins, and an empty one falls back to
            // AppConfig.getGuomiAppHost(). The listener only sees results the SDK reports; thrown
            // exceptions go to the catch block instead.
            XaCaller.getInstance().doInit(AppPiggy.getAppPiggy(), TextUtils.isEmpty(sdkHost) ? AppConfig.getGuomiAppHost() : sdkHost,
                    AppConfig.getGuomiAppId(), AppConfig.getGuomiAppSecret(), isTestEnv, deviceId, new Result.ResultListener() {
                @Override
                public void handleResult(Result result) {
                    // Any result id other than "000000" is logged and uploaded together with the
                    // host that was used.
                    if (!"000000".equals(result.getResultID())) {
                        LogUtils.d("XaCaller", result.getResultID() + result.getResultDesc()+sdkHost);
                        GuomiCertHelper.uploadGmLog(GM_ERROR.sdk_init.getDetail(), "--init--"+result.getResultID() + result.getResultDesc()+sdkHost);
                    }
                }
            });

        } catch (Exception e) {
            // Exceptions thrown by enableLog or doInit land here and are reported under the same
            // sdk_init detail as a failed callback.
            LogUtils.d("XaCaller", e.getMessage() + (TextUtils.isEmpty(sdkHost) ? AppConfig.getGuomiAppHost() : sdkHost));
            uploadGmLog(GM_ERROR.sdk_init.getDetail(), GM_ERROR.sdk_init.getDetail() + "--init--"+e.getMessage() + (TextUtils.isEmpty(sdkHost) ? AppConfig.getGuomiAppHost() : sdkHost));
        }
    }

    /**
     * 安全证书下载检查
     */
    public static void ensureCertLoaded(final Fragment fragment) {
        // Does nothing for logged-out users or for accounts not in the certified-or-opened state.
        if(!UserHelper.isLoggedIn() || !AccountStatus.isStateCertifiedOrOpened()) return;
        // Without a local certificate the load screen opens at once with request code 10000;
        // otherwise the online status decides.
        if (!XaCaller.getInstance().isCertExist(IMSSdk.mContext, UserHelper.getCustNo())) {
            Bundle bundle = new Bundle();
            IntentLauncher.launchFromFragment(fragment, AtyCertLoad.class, bundle, true, 10000, null);
        } else {
            XaCaller.getInstance().getStatusOnLine(IMSSdk.mContext, UserHelper.getCustNo(), new Result.ResultListener() {
                @Override
                public void handleResult(Result result) {
                    // Every result id except "IE1023" opens the load screen, including failed
                    // queries, so only that id leaves the user where they are.
                    if (!"IE1023".equals(result.getResultID())) {
                        Bundle bundle = new Bundle();
                        IntentLauncher.launchFromFragment(fragment, AtyCertLoad.class, bundle, true, 10000, null);
                    }
                }
            });
        }

    }

    public static void checkCertStatus(final XaCaller.XaCallerLister listener, final String hboneNo) {
        // A missing local certificate answers cert_no_effective synchronously on the caller's
        // thread. The other branches answer later from the SDK callback.
        if (!XaCaller.getInstance().isCertExist(IMSSdk.mContext, hboneNo)) {
            listener.handleHbResult(HbResultCode.cert_no_effective.getCode(), null);
        } else {
            XaCaller.getInstance().getStatusOnLine(IMSSdk.mContext, hboneNo, new Result.ResultListener() {
                @Override
                public void handleResult(Result result) {
                    // Only a successful query whose certstate is "3" yields cert_available; any
                    // other state writes the local effective flag to false. A failed query answers
                    // cert_no_effective but leaves the stored flag untouched.
                    if ("000000".equals(result.getResultID())) {
                        CertStatusBean certStatusBean = GsonUtils.toObj(result.getResultDesc(), CertStatusBean.class);
                        if (TextUtils.equals("3", certStatusBean.getCertstate())){
                            saveCertEffective(hboneNo,true);
                            listener.handleHbResult(HbResultCode.cert_available.getCode(), null);
                        } else {
                            saveCertEffective(hboneNo,false);
                            listener.handleHbResult(HbResultCode.cert_no_effective.getCode(), null);
                        }
                    } else {
                        listener.handleHbResult(HbResultCode.cert_no_effective.getCode(), null);
                    }
                }
            });
        }
    }

    public static boolean isGmSafePolicy(String safePolicy) {
        // Takes the policy entry at index 0 that CgiUrls resolves for the given key and lets
        // XUtils decide whether it is a Guomi policy.
        return XUtils.isGmSafePolicy(CgiUrls.getSafePolicy(safePolicy, 0) );
    }

    /**
     * 国密降级：关闭国密灰度开关，刷新URL配置并上报
     */
    public static void downgradeSafe(GM_ERROR gm_error, String extr) {
        // The gray-release preference is cleared before the URL refresh is requested. The report
        // carries the gm_demote tag with the cause's detail and extr appended.
        GlobalApp.getApp().getsF().edit().putBoolean("SF_GRAY_GM_SAFEPOLICY",false).apply();
        CgiUrlsManager.getInstance().reqUpdateUrls(false,true,null);
        GuomiCertHelper.uploadGmLog(GM_ERROR.gm_demote.getDetail(), gm_error.getDetail() + extr);
        LogUtils.d(LOG_TAG,"downgradeSafe ---"+gm_error);
    }

    private static long lastThrottleTime;
    /**
     * A throttle shared by all callers: it returns true and restarts the window only when strictly
     * more than interval ms have passed since the last true. With interval 3000, calls at t,
     * t+2000 and t+3001 give true, false, true. The stored time starts at zero, so a first call
     * passes for any interval below the current epoch milliseconds. One timestamp serves every
     * interval value.
     */
    public static synchronized boolean isIntervalElapsed(long interval) {
        long now = System.currentTimeMillis();
        if (now - lastThrottleTime > interval) {
            lastThrottleTime = now;
            return true;
        }
        return false;
    }

    private static final String URI_KEY = "uriKey";
    private static final String SAFE_POLICY_KEY = "safePolicy";
    /**
     * Built with the no-argument Handler constructor during class initialization, so it binds to
     * the Looper of the thread that first loads this class. Messages sent from any thread are
     * handled there.
     */
    static Handler expiredCertHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String uriKey = bundle.getString(URI_KEY);
            String safePolicy = bundle.getString(SAFE_POLICY_KEY);
            LogUtils.d(LOG_TAG,uriKey+"---"+ safePolicy);
            // The toast shows whether or not a user is logged in; the cleanup below runs only for
            // a logged-in user.
            LogUtils.pop("本次交易失败，您的安全证书失效，请重新登录后，再进行交易");
            //清掉证书和用户信息，重新登录
            if(UserHelper.isLoggedIn()){
                String hboneNo = UserHelper.getCustNo();
                // The effective flag is read before deleteCert, so the uploaded report records the
                // state the certificate had when the failure happened.
                GmUserCertInfo userCertInfo = XaCaller.getInstance().getUserCertInfo(hboneNo);
                boolean effective = false;
                if(null!= userCertInfo)
                    effective = userCertInfo.isCertEffective();
                GuomiCertHelper.uploadGmLog(GM_ERROR.sign_check_fail.getDetail(), uriKey+"--"+effective+"--"+safePolicy);
                // Cleanup order: delete the certificate, mark it ineffective, clear the SDK's
                // hbone number, reset the trade failure counter, log out, set the analytics guid
                // to "0" and broadcast the account change.
                XaCaller.getInstance().deleteCert(IMSSdk.mContext, hboneNo);
                saveCertEffective(hboneNo,false);
                XaCaller.getInstance().setHboneNo(null);
                tradeFailCount = 0;
                com.evlavo.piggy.util.AccountUtils.logout();
                AnalysisConfig.guid = "0";
                AccountUtils.sendTypeBroadcast(AppPiggy.getApp());
                // The application context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is
                // needed to start the login screen from here.
                AppPiggy.getApp().startActivity(new Intent(AppPiggy.getApp(), AtyLogin.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }


            super.handleMessage(msg);
        }

    };

    /**
     * 发送证书失效消息
     */
    public static void sendCertExpiredMessage(String uriKey, String safePolicy) {
        // Carries the uri key and safe policy in the message bundle so the handler can log and
        // report them. The cleanup itself runs later on the handler's thread.
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString(URI_KEY, uriKey);
        bundle.putString(SAFE_POLICY_KEY, safePolicy);
        message.setData(bundle);
        expiredCertHandler.sendMessage(message);
    }

    /**
     * 证书失效提示
     *
     * @param context       上下文
     */
    public static void showCertExpiredDialog(Context context,boolean popToast) {
        // The dialog's result is routed to onCertDialogResult with the same context used to show
        // the dialog.
        DialogManager   mDialogManager = new DialogManager((int dlg, int operType) -> {
            onCertDialogResult(context,dlg,operType);
        });

        // popToast only picks the message text: with it, the message also says that this
        // transaction failed.
        DialogManager.Builder builder = new DialogManager.Builder("", "去登录", "", "", popToast?"本次交易失败，您的安全证书失效，请重新登录后，再进行交易":"您的安全证书失效，请重新登录后，再进行交易");
        mDialogManager.showDialog(context, builder.setCancelable(true).setCanceledOnTouchOutside(true), 0);
    }

    private static void onCertDialogResult(Context context,int dlg, int operType) {
        // Acts only for operType 2 with a non-null context and a logged-in user; any other result
        // does nothing here.
        if (operType == 2 && context != null && UserHelper.isLoggedIn()) {
            String hboneNo = UserHelper.getCustNo();
            uploadGmLog(GM_ERROR.business_Track.name(), "jumpToLogin--");
            // Repeats the expiredCertHandler cleanup, except that tradeFailCount is not reset and
            // navigation goes through UserHelper.gotoLogin with the dialog's context.
            XaCaller.getInstance().deleteCert(IMSSdk.mContext, hboneNo);
            saveCertEffective(hboneNo,false);
            XaCaller.getInstance().setHboneNo(null);
            com.evlavo.piggy.util.AccountUtils.logout();
            AnalysisConfig.guid = "0";
            AccountUtils.sendTypeBroadcast(AppPiggy.getApp());
            UserHelper.gotoLogin(context);
        }
    }

    public static void fetchOriginPinCode(final String hboneNo, final PinCodeCallback callback) {
        // Runs the sensitive-info trade for hboneNo and answers the callback exactly once, with
        // either a PIN or an error.
        HttpCaller.getInstance().requestTrade(QUERY_SENSITIVE_INFO_TRADE, CustInfIdPhone.class, false, null, 1, new IReqNetFinished() {
            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                if (result.isSuccess() && null != result.mData) {
                    CustInfIdPhone rst = (CustInfIdPhone) result.mData;
                    LogUtils.d("XaCaller", "getOriginPinCode---->");
                    String idNo = rst.getIdNo();
                    // The PIN is the last six characters of the ID number with x or X turned into
                    // 1, so "ABC12345678x" gives "45678x" and then "456781". An empty ID, or one
                    // shorter than six characters, returns a null PIN with the raw idNo, possibly
                    // null, as the error.
                    if(!TextUtils.isEmpty(idNo) && idNo.length()>=6){
                        String pin = idNo.substring(idNo.length() - 6);
                        //取证件号后6位作为原始PIN，x/X替换为1
                        pin = pin.replace("x","1").replace("X","1");
                        LogUtils.d("XaCaller", "getOriginPinCode-->--hboneNo= "+hboneNo);
                        callback.handleNetPinCodeResult(pin, null);
                    }else{
                        callback.handleNetPinCodeResult(null, idNo);
                    }
                }else{
                    // A failed trade or an empty payload reports the text of mErr as the error.
                    callback.handleNetPinCodeResult(null, result.mErr.toString());
                }
            }
        }, "hboneNo", hboneNo);
    }

    /**
     * 保存证书生效状态到本地
     */
    public static void saveCertEffective(String hboneNo, boolean effective) {
        // Reads the stored info, changes only its effective flag and writes it back under the same
        // hbone number.
        GmUserCertInfo userCertInfo = XaCaller.getInstance().getUserCertInfo(hboneNo);
        if(null!=userCertInfo)
            userCertInfo.setCertEffective(effective);
        XaCaller.getInstance().saveUserCertInfo(hboneNo, userCertInfo);
    }

    /**
     * Either pin is set and err is null, or pin is null and err carries the failure. err can
     * itself be null when the account returned no ID number.
     */
    public interface PinCodeCallback {
        void handleNetPinCodeResult(String pin, String err);
    }



    /**
     * 国密性能上报
     */
    public static void logGuomiTime(String stageName,long downloadTime) {
        // Timing is reported under the fixed "GuoMi" task with the stage name and the value as
        // given.
        DetectReporter.uploadTaskTime("GuoMi", stageName, downloadTime);
    }
    /**
     * 国密日志上报
     */
    public static void uploadGmLog( String operation,String msg) {
        // Each log is keyed by the current customer number and the "GM_ACTIONS" category, with
        // operation as its action tag.
        CrashLogReporter.getInstance().reportLogInfo(UserHelper.getCustNo(),"GM_ACTIONS", operation,msg);
    }
}

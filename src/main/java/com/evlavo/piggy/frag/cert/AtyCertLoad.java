/*
 * Loads the user's security certificate behind a full-screen progress bar and closes itself when
 * done. After onCreate starts the progress loop, control passes through callbacks: fetch the PIN,
 * query the certificate status online, register the user when the status calls for it, then
 * download the certificate and save a GmUserCertInfo record. Each failure along the way is
 * reported through GuomiCertHelper.downgradeSafe with a GM_ERROR code. Every terminal branch sets
 * the shared progress field to 100, and the self-rescheduling progressHandler turns that into a
 * 100% display and finish().
 */
package com.evlavo.piggy.frag.cert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.brivotia.mobile.android.IMSSdk;
import cn.com.brivotia.mobile.android.result.Result;

import com.google.gson.GsonUtils;
import com.evlavo.activitycache.ActivityGuard;
import com.evlavo.android.result.ResultDispatcher;
import com.evlavo.config.AppConfig;
import com.evlavo.datalib.entity.XaInfo;
import com.evlavo.fund.net.HttpCaller;
import com.evlavo.fund.net.XaCaller;
import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.fund.net.entity.GM_ERROR;
import com.evlavo.fund.net.entity.GmUserCertInfo;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.UserHelper;

import evlavo.android.piggy.R;

/**
 * 证书下载
 */
public class AtyCertLoad extends Activity {
    private static final String TAG = "XaCaller";

    LinearLayout layDownloadStatus;
    TextView tvProgress;//显示加载进度
    ProgressBar progressBar;
    TextView tvDownCertTips;//证书提示

    /**
     * Shared by the callbacks, which set it to 100 to end the screen, and by progressHandler,
     * which advances and renders it; it runs from 0 up to 105.
     */
    private int progress = 0;
    /**
     * Created with no explicit Looper, so it binds to the looper of the thread that constructs the
     * activity, and handleMessage runs there.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (progress <= 100) {
                    progressBar.setProgress(progress);
                    tvProgress.setText("已加载" + progress + "%");
                    // Example: from 0, the 20th tick (about 7.6 s in) shows 95; at 95 neither
                    // branch matches, so the bar holds there until a callback sets 100.
                    if (progress < 95) {
                        progress += 5;
                    } else if (progress == 100) {
                        progress += 5;
                    }

                    // Each tick posts the next one 400 ms later, so the single initial message
                    // keeps the loop alive until finish().
                    progressHandler.sendEmptyMessageDelayed(1, 400);
                } else {
                    // Reached on the tick after 100 is shown, because that tick moved progress to
                    // 105.
                    tvProgress.setText("已加载100%");
                    finish();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When ActivityGuard returns true, all setup is skipped, but super.onCreate is still
        // called because Android throws if onCreate does not call through to it.
        if (ActivityGuard.getInstance().onActivityCreated(this, savedInstanceState)) {
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_cert);
        LogUtils.d(TAG, "AtyCertLoad-----onCreate");
        bindViews();

        final String custNo = UserHelper.getCustNo();
        hideActionBar();
        // The bar starts animating before any network call, so it moves while the callback chain
        // runs.
        startProgress();
        XaCaller.getInstance().setHboneNo(custNo);
        // Start of the chain: fetchOriginPinCode hands the PIN or an error message to
        // checkPinAndLoad.
        GuomiCertHelper.fetchOriginPinCode(custNo, (pin, errMsg) -> checkPinAndLoad(custNo, pin, errMsg));

    }

    private void checkPinAndLoad(String custNo, String pin, String msg) {
        // An empty or null PIN ends the flow: the helper's message goes to downgradeSafe, and
        // progress 100 lets the handler close the screen.
        if (TextUtils.isEmpty(pin)) {
            GuomiCertHelper.downgradeSafe(GM_ERROR.pin_get, msg);
            progress = 100;
        } else {
            queryCertStatus(custNo, pin);
        }
    }

    /**
     * 获取findViewById
     */
    private void bindViews() {
        layDownloadStatus = findViewById(R.id.lay_download_status);
        tvProgress = findViewById(R.id.tvProgress);
        progressBar = findViewById(R.id.progress);
        tvDownCertTips = findViewById(R.id.tvDownCertTips);
    }

    /**
     * 隐藏标题栏
     */
    private void hideActionBar() {
        try {
            // getActionBar can be null, for example under a theme without an action bar;
            // exceptions are only printed, so onCreate carries on.
            if (getActionBar() != null) {
                getActionBar().hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置证书的提示信息
     */
    private void setCertTips() {
        String certTips = "同时已为您配置PIN码,（初始PIN码是您的证件号后6位，字母用数字1代替）。";
        // The longer text is used only when the stored GUOM_SWITCH2 value is "1" (default "0");
        // either way the view ends up GONE, so the text is not visible after this call.
        if (StrUtils.equals("1", AppPiggy.getAppPiggy().getsF().getString("GUOM_SWITCH2", "0"))) {
            certTips = "同时已为您配置PIN码,（初始PIN码是您的证件号后6位，字母用数字1代替）。可至App的安全中心进行修改.";
        }
        tvDownCertTips.setText(certTips);
        tvDownCertTips.setVisibility(View.GONE);
    }

    /**
     * 查询证书是否有效及状态
     */
    private void queryCertStatus(final String hboneNo, final String pin) {
        XaCaller.getInstance().getStatusOnLine(IMSSdk.mContext, hboneNo, result -> handleCertStatus(hboneNo, pin, result));
    }

    private void handleCertStatus(String hboneNo, String pin, Result result) {
        // The PIN itself is masked in this log line, shown as ****** or empty.
        LogUtils.d(TAG, "AtyCertLoad--loadCert-->hboneNo = " + hboneNo + " -- >pin =" + (TextUtils.isEmpty(pin) ? "" : "******") + "-->getStatusOnLine =" + result.getResultID());
        // 000000 with certstate 1 or 3 goes to download; 000000 with any other certstate (null
        // included, since TextUtils.equals returns false) and RS0003 go to registration; every
        // other ID downgrades and ends the screen.
        if (TextUtils.equals("000000", result.getResultID())) {
            // On success the result description carries JSON that is mapped onto CertStatusBean.
            CertStatusBean certStatusBean = GsonUtils.toObj(result.getResultDesc(), CertStatusBean.class);
            if (TextUtils.equals("1", certStatusBean.getCertstate()) || TextUtils.equals("3", certStatusBean.getCertstate())) {//用户注册过证书，可以下载证书
                requestCertDown(hboneNo, pin);
            } else {//用户没有注册过证书，需要去注册
                signUpUser(hboneNo, pin);
            }
        } else if (TextUtils.equals("RS0003", result.getResultID())) {
            //用户没有注册过证书，需要去注册
            signUpUser(hboneNo, pin);
        } else {
            GuomiCertHelper.downgradeSafe(GM_ERROR.cert_status_net, result.getResultID() + result.getResultDesc());
            progress = 100;
        }
    }

    /**
     * 注册用户
     */
    private void signUpUser(final String hboneNo, final String pin) {
        // Start time, used by handleSignUpResult to log how long the trade took.
        final long time = System.currentTimeMillis();
        // The arguments after the callback read as name/value pairs: customer number, analytics
        // device ID, and the token from the Retrofit public parameters.
        HttpCaller.getInstance().requestTrade("TMS_GM_MAUTH_USER_SIGNUP",
                XaInfo.class, false, null, 0,
                response -> handleSignUpResult(time, hboneNo, pin, response),
                "custNo", hboneNo,
                "certIMEI", AppConfig.getAnalyticsDeviceId(AppPiggy.getAppPiggy()),
                "tokenId", RetrofitHelper.getInstance().getPublicParams().get("token"));

    }

    private void handleSignUpResult(long time, String hboneNo, String pin, ReqResult response) {
        LogUtils.d(TAG, "AtyCertLoad--TMS_GM_MAUTH_USER_SIGNUP-->time = " + (System.currentTimeMillis() - time) + "--" + response.toString());
        if (response.isSuccess()) {
            // A successful response still has to pass the XaInfo result-code check below before
            // download starts.
            XaInfo xInfo = (XaInfo) response.mData;
            //000000:用户注册证书成功  RS0047:用户已经注册过证书
            if (StrUtils.equals("000000", xInfo.getResultCode())
                    || StrUtils.equals("RS0047", xInfo.getResultCode())) {
                requestCertDown(hboneNo, pin);
            } else if (StrUtils.equals("RS0140", xInfo.getResultCode())) {
                // Within this method only RS0140 triggers a popup; it also passes "RS0140" as the
                // downgrade message, while unknown codes downgrade with null.
                GuomiCertHelper.uploadGmLog(GM_ERROR.mAuth_register.getDetail(), GM_ERROR.mAuth_register.getDetail() + xInfo.getResultCode());
                LogUtils.popDebug("您的安全证书存在异常，已被冻结，请5分钟后重新登录账户即可。");
                GuomiCertHelper.downgradeSafe(GM_ERROR.mAuth_register, "RS0140");
                progress = 100;
            } else {
                GuomiCertHelper.uploadGmLog(GM_ERROR.mAuth_register.getDetail(), "errMsg" + xInfo.getResultCode());
                GuomiCertHelper.downgradeSafe(GM_ERROR.mAuth_register, null);
                progress = 100;
            }
        } else {
            // Transport-level failure: mErr is appended to the error detail before the downgrade.
            GuomiCertHelper.downgradeSafe(GM_ERROR.mAuth_register, GM_ERROR.mAuth_register.getDetail() + response.mErr.toString());
            LogUtils.d(TAG, "AtyCertLoad--TMS_GM_MAUTH_USER_SIGNUP---->异常处理");
            progress = 100;
        }
    }

    /**
     * 证书下载
     */
    private void requestCertDown(String hboneNo, final String pin) {
        final long time = System.currentTimeMillis();
        // The start time travels to the callback so the download duration can be logged.
        XaCaller.getInstance().requestCert(IMSSdk.mContext, hboneNo, pin, null, result -> handleCertDownResult(time, pin, result));
    }

    private void handleCertDownResult(long time, String pin, Result result) {
        LogUtils.d(TAG, "AtyCertLoad-requestCert->" + result.getResultID() + "-" + result.getResultDesc() + "-time ="
                + (System.currentTimeMillis() - time));
        if ("000000".equals(result.getResultID())) {
            // saveCertInfo sets progress to 100 itself, so success also closes the screen; the
            // duration logged next includes the save.
            saveCertInfo(pin);
            //日志
            GuomiCertHelper.logGuomiTime(GM_ERROR.cert_down_time.getDetail(), System.currentTimeMillis() - time);
        } else {
            //国密加载失败
            GuomiCertHelper.uploadGmLog(GM_ERROR.cert_down_fail.getDetail(), result.getResultID() + result.getResultDesc());
            LogUtils.d(TAG, "AtyCertLoad-downStatus-" + result.getResultID() + result.getResultDesc());
            GuomiCertHelper.downgradeSafe(GM_ERROR.cert_down_fail, result.getResultID() + result.getResultDesc());
            // The SDK's result description is passed to LogUtils.popDebug before progress is set
            // to 100.
            LogUtils.popDebug(result.getResultDesc());
            progress = 100;
        }
    }

    /**
     * 保存用户证书信息
     */
    private void saveCertInfo(String pin) {
        // The customer number is read again from UserHelper rather than taken from the callback
        // chain; the record starts with zero PIN errors, set style "0", and is marked effective.
        String hboneNo = UserHelper.getCustNo();
        GmUserCertInfo userCertInfo = new GmUserCertInfo();
        userCertInfo.setUserName(hboneNo);
        userCertInfo.setPin(pin);
        userCertInfo.setPinInputErrorTimes(0);
        userCertInfo.setPinSetStyle("0");
        userCertInfo.setCertEffective(true);
        XaCaller.getInstance().saveUserCertInfo(hboneNo, userCertInfo);
        progress = 100;
        LogUtils.d(TAG, "FragCertLoad--hideProgress----save user cert info");

    }

    /**
     * 开始更新进度条
     */
    private void startProgress() {
        // The background thread only posts the first tick; the Handler then delivers it and all
        // later ticks on its own looper.
        new Thread(this::updateProgress).start();
    }

    private void updateProgress() {
        progressHandler.sendEmptyMessage(1);
        LogUtils.d(TAG, "progressBarChange---= ");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ResultDispatcher sees the result first; a true return means it handled the result, and
        // the default handling is skipped.
        if (ResultDispatcher.dispatchResult(this, requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        ResultDispatcher.dispatchResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Clears this activity's listeners and informs ActivityGuard before super.onDestroy,
        // pairing with the onActivityCreated call in onCreate.
        ResultDispatcher.clearListeners(this);
        ActivityGuard.getInstance().onActivityStopped(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is never called, so the activity's default key handling, including the
        // back-key tracking that would finish it, is skipped; the finish() call in the code here
        // is the one in the progress handler.
        return false;
    }
}

/*
 * Runs the SMS-code login screen: the user enters or picks a phone number, requests a code, and
 * submits phone plus code to the server. Every TmsApi call carries a handle type (send code,
 * login, ID info), and onReqNetFinished uses it to route the reply. A login can be gated by a
 * certificate check first, through the PIN page or an ID-info query, before doLogin runs. A
 * successful SMS or WeChat login sets waitingUserInfo and notifies the presenter. The first
 * URL_ACCOUNT_USER_INFO broadcast after that finishes the flow, going to the result page or
 * fingerprint/gesture setup depending on operationState.
 */
package com.evlavo.piggy.frag.acctnew.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.evlavo.analytics.internal.ActiveType;
import com.evlavo.config.AppConfig;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.IdInfo;
import com.evlavo.datalib.entity.LoginMessage;
import com.evlavo.datalib.entity.LoginVerifycode;
import com.evlavo.fund.net.XaCaller;
import com.evlavo.fund.net.entity.GmUserCertInfo;
import com.evlavo.fund.net.entity.common.HeaderInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.fund.net.util.HbResultCode;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.InputTargetVisable;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.VerifyUtil;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.account.MaskUtils;
import com.evlavo.piggy.account.local.AccountContract;
import com.evlavo.piggy.account.local.AccountPickerPopup;
import com.evlavo.piggy.account.local.AccountPresenter;
import com.evlavo.piggy.account.thirdlogin.WeChatAuthContract;
import com.evlavo.piggy.account.thirdlogin.WeChatAuthPresenter;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyMain;
import com.evlavo.piggy.base.AbsNoticeFrag;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.VerifyCodeManager;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.database.UserDao;
import com.evlavo.piggy.entity.TradeUserInf;
import com.evlavo.piggy.frag.cert.AtyPinCheck;
import com.evlavo.piggy.frag.cert.GuomiCertHelper;
import com.evlavo.piggy.help.ActiveTaskPopup;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.help.finger.FingerLoginHelper;
import com.evlavo.piggy.util.AccountUtils;
import com.evlavo.piggy.util.AgreementSpanHelper;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;
import evlavo.android.piggy.dialog.RatioDialog;
import evlavo.android.piggy.widget.ClearableEdittext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 短信验证码登录页面
 */
public class FragLoginWithCaptcha extends AbsNoticeFrag implements IReqNetFinished,
        AccountContract.AccountListView, WeChatAuthContract.WeChatAuthView,
        ClearableEdittext.TextChangeListener {

    /**
     * Bundle key read in parseArgment. When true, the password entry button finishes back to the
     * caller instead of opening a new password page, and the last-login phone is not auto-filled.
     */
    public static final String FROM_LOGIN_PWD_KEY = "KEY_FROM_LOGINPWD";
    /**
     * Request codes matched in onActivityResult. REQUEST_FINGERPRINT is also passed to
     * navigateToResult, so coming back from the result page starts the fingerprint/gesture step.
     */
    private static final int REQUEST_FINGERPRINT = 0xca;
    private static final int REQUEST_PWD_LOGIN = 0xcb;
    private static final int REQUEST_PHONE_VERIFY = 0xcc;
    /**
     * Each network call is tagged with one of these handle types, and onReqNetFinished reads them
     * back from response.mReqOpt.getHandleType(), so the values must stay distinct.
     */
    private static final int TYPE_SEND_CODE = 1;
    private static final int TYPE_LOGIN = 2;
    private static final int TYPE_ID_INFO = 4;
    @BindView(R.id.input_phone)
    ClearableEdittext inputPhone;
    @BindView(R.id.cet_auth_code)
    ClearableEdittext cetAuthCode;
    @BindView(R.id.tv_auth_code_sender)
    TextView tvAuthCodeSender;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_pwd_login)
    TextView tvPwdLogin;
    @BindView(R.id.cb_agreement)
    CheckBox cbPrivateAgree;
    @BindView(R.id.tv_register_xieyi)
    TextView tvRegisterXieyi;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.cl_third_login)
    View clThirdLogin;

    /**
     * Raw, unmasked number sent to the server. onXmlBtClick re-reads it from the input or its tag
     * on every click; it is also filled from the bundle or from the saved account history.
     */
    private String phone;
    /**
     * Read from the code field in doLogin just before validation and the login request.
     */
    private String authCode;
    private VerifyCodeManager verifyCodeManager;
    private AccountPickerPopup phonePopup;
    private AccountContract.AccountNavigator loginPresenter;
    private WeChatAuthContract.Presenter wechatPresenter;
    /**
     * Set on SMS or WeChat login success and cleared by the first matching user-info broadcast, so
     * the completion steps in onReceiveBroadcast run once per login.
     */
    private boolean waitingUserInfo;
    /**
     * Restored from IT_STATUS. True means the input shows a masked number and the raw number is
     * kept in the input's tag.
     */
    private boolean phoneMasked = true;
    /**
     * Restored from IT_FROM. The value 16 makes the back key open AtyMain with CLEAR_TOP instead
     * of cancelling.
     */
    private int fromType = 0;
    private AgreementSpanHelper agreementChecker;
    /**
     * Taken from the login response, or forced to "1" by a WeChat login with auth. "1" leads to
     * the result page after user info arrives; any other value leads to fingerprint setup.
     */
    private String operationState = "0";
    private boolean fromTrade = false;
    /**
     * Makes the active-task fetch happen only on the first successful code send in this fragment.
     */
    private boolean verifyCodeSent = false;
    private boolean fromLoginPwd = false;

    @Override
    protected int getFragLayoutId() {
        return R.layout.lay_logincaptcha;
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        // 禁用登录按钮,设置输入监听以控制按钮的可用性
        tvLogin.setEnabled(false);
        // Phone edits drive the account-history popup (onTextChanged) and the sender button
        // (afterTextChanged). The code field's focus listener scrolls the login button into view.
        inputPhone.setmTextChangeListen(this);
        cetAuthCode.setmListen(this::scrollToLogin);
        // 输入框状态联动登录按钮,只有电话号,短信验证码格式都正确才允许用户继续登录
        new InputTargetVisable(tvLogin).addVeriyType(
                new InputTargetVisable.FieldVeriyType(6, 11, inputPhone)).addVeriyType(
                new InputTargetVisable.FieldVeriyType(6, 6, cetAuthCode));
        // 同样禁用验证码发送按钮,根据电话号的输入状态控制其可用性
        tvAuthCodeSender.setEnabled(false);
        setupAgreement();
    }

    private void scrollToLogin(boolean hasFocus, View v) {
        // 验证码输入框获得焦点时滚动到登录按钮
        if (hasFocus)
            ViewUtils.scrollToView(mScrollView, tvLogin, 20, 250);
    }

    @Override
    protected void parseArgment(Bundle savedInstanceState) {
        // onTextChanged also creates the presenter if it is still null, so both paths share a
        // single instance.
        if (loginPresenter == null)
            loginPresenter = new AccountPresenter(this);
        // The code manager is created with or without an arguments bundle; requestCaptcha uses it.
        verifyCodeManager = new VerifyCodeManager(tvAuthCodeSender);
        // Reads the same keys that openPwdLogin writes (IT_ID, IT_STATUS, IT_FROM_TRADE), plus
        // IT_FROM and FROM_LOGIN_PWD_KEY.
        if (savedInstanceState != null) {
            fromType = savedInstanceState.getInt("IT_FROM");
            phone = savedInstanceState.getString("IT_ID");
            phoneMasked = savedInstanceState.getBoolean("IT_STATUS");
            fromTrade = savedInstanceState.getBoolean("IT_FROM_TRADE");
            fromLoginPwd = savedInstanceState.getBoolean(FROM_LOGIN_PWD_KEY, false);
            // Only an 11-character number is put into the input. Otherwise, unless arriving from
            // password login, the first 11-character number from the saved accounts is filled in
            // instead.
            if (!StrUtils.isEmpty(phone) && phone.length() == 11) {
                if (phoneMasked) {
                    // 电话号处理流程, 掩码和原始显示处理
                    inputPhone.setTag(phone);
                    String maskedPhone = MaskUtils.maskMiddle(phone);
                    inputPhone.setText(maskedPhone);
                } else
                    inputPhone.setText(phone);
                // Places the cursor after the shown text, whichever of the masked or raw forms was
                // set.
                inputPhone.setSelection(inputPhone.getText().toString().length());
            } else if (!fromLoginPwd) {// 不是从密码登录进入则尝试获取上次的手机号
                fillLastLoginPhone();
            }
            // Asks for a code right away. onSendCodeClick validates the phone first, so a bad
            // number only shows a tip.
            if (savedInstanceState.getBoolean("IT_VALUE_1", false))
                onSendCodeClick();// need sending code when enter
        }
        // The WeChat presenter observes the fragment lifecycle, and revokeWeChatAuth runs whenever
        // an activity is attached at this point.
        wechatPresenter = new WeChatAuthPresenter(this);
        getLifecycle().addObserver(wechatPresenter);
        if (getActivity() != null)
            wechatPresenter.revokeWeChatAuth(getActivity());
    }

    private void setupAgreement() {
        agreementChecker = new AgreementSpanHelper(cbPrivateAgree);
        agreementChecker.setStyle(2).applySpans();
    }

    /**
     * 检查是否已勾选用户协议, 未勾选时给出提示
     */
    private boolean checkAgreement() {
        boolean checked = cbPrivateAgree.isChecked();
        if (!checked)
            agreementChecker.showTip();
        return checked;
    }

    @Override
    public boolean onXmlBtClick(View v) {
        boolean mask;
        // Re-deriving the phone on every click keeps login, code request and password entry on the
        // current input. A '*' means the text is masked, so the tag's raw number is used when the
        // tag is set.
        String phoneTxt = inputPhone.getText().toString().trim();
        boolean workWith = false;
        // 输入框中含星号时为掩码显示, 原始电话号保存在tag中
        if (!StrUtils.isEmpty(phoneTxt) && phoneTxt.contains("*"))
            mask = true;
        else
            mask = false;
        // 根据掩码状态取得提交网络的原始电话号
        if (mask && inputPhone.getTag() != null)
            phone = inputPhone.getTag().toString();
        else
            phone = phoneTxt;
        // Each of these four ids consumes the click and returns true; any other view falls through
        // to super.onXmlBtClick.
        int vid = v.getId();
        if (vid == R.id.tv_login) {// 登录按钮点击
            onLoginClick();
            workWith = true;
        } else if (vid == R.id.tv_pwd_login) {// 密码登录按钮点击
            openPwdLogin(mask);
            workWith = true;
        } else if (vid == R.id.tv_auth_code_sender) {// 验证码操作按钮
            onSendCodeClick();
            workWith = true;
        } else if (vid == R.id.wechat_auth) {
            if (checkAgreement()) {
                // WeChat login needs the agreement to be checked. The "debug" build type only
                // shows a tip instead of starting login.
                if (TextUtils.equals("debug", AppConfig.getBuildType())) {
                    LogUtils.pop("开发环境不支持微信登录");
                } else {
                    wechatPresenter.startWeChatLogin();
                }
            }
            workWith = true;
        }
        if (workWith) {
            return true;
        }
        return super.onXmlBtClick(v);
    }

    /**
     * 请求验证码
     */
    private void requestCaptcha() {
        // The old code is cleared and the countdown started before sending. If the send fails,
        // onReqNetFinished calls verifyCodeManager.reset().
        cetAuthCode.setText("");
        verifyCodeManager.execute();
        sendVerifyCode(TYPE_SEND_CODE);
    }

    /**
     * 向服务器发送请求
     *
     * @param type 请求类型 ： 1、获取验证码  2、登录
     */
    private void sendVerifyCode(int type) {
        // The type serves both as the handle type of the reply and as the type argument sent to
        // the server. Values other than 1 and 2 send nothing.
        switch (type) {
            case TYPE_SEND_CODE:
                // Stays disabled while the request runs. updateSenderEnabled re-enables it only
                // for a long enough phone when the sender text has no 's'.
                tvAuthCodeSender.setEnabled(false);
                TmsApi.getLoginVerifyCode(phone, type, this);
                break;
            case TYPE_LOGIN:
                TmsApi.loginWithMobileCode(phone, authCode, type, this);
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Null or empty text closes the history popup. Non-empty text goes to the presenter, which
        // answers through showAccounts, showEmpty or hideLoading.
        if (text != null) {
            if (StrUtils.isEmpty(text.toString()))
                dismissPhonePopup();
            else {
                String phoneNo = text.toString();
                if (loginPresenter == null)
                    loginPresenter = new AccountPresenter(this);
                loginPresenter.onPhoneNoEntered(phoneNo);
            }
            String phoneNo = String.valueOf(text);
            // Text containing '*' at length 17 or 10 is wiped. setText calls back into this method
            // with empty text, which closes the popup.
            if (!StrUtils.isEmpty(phoneNo) && phoneNo.contains("*")&& (phoneNo .length()== 17  || phoneNo .length()==10 ) )
            {
                inputPhone.setText("");
            }
        } else {
            dismissPhonePopup();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        // do nothing
    }

    @Override
    public void afterTextChanged(Editable editable) {
        updateSenderEnabled(editable.toString());
    }

    /**
     * 根据电话号输入状态更新验证码发送按钮的可用性
     */
    private void updateSenderEnabled(String phone) {
        // 按钮文字含 s 时处于倒计时中, 保持禁用
        final String current = tvAuthCodeSender.getText().toString();
        // Example: with sender text "59s" the button stays disabled even for an 11-character
        // phone; with text lacking 's', "138" keeps it disabled and an 11-character phone enables
        // it.
        boolean sendingNow = !StrUtils.isEmpty(current) && current.contains("s");
        tvAuthCodeSender.setEnabled(phone != null && phone.length() >= 11 && !sendingNow);
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> response) {
        switch (response.mReqOpt.getHandleType()) {
            case TYPE_SEND_CODE:
                // 验证码发送
                if (response.isSuccess() && response.mData != null) {
                    // Message state "1" means the code was sent. Any other state, a failed reply
                    // or missing data shows the error and resets the countdown so the user can ask
                    // again.
                    if (StrUtils.equals("1", ((LoginVerifycode) response.mData)
                            .getMessageState())) {
                        pop("验证码发送成功", true);
                        // In debug mode the code field is prefilled with a fixed value, which also
                        // satisfies the 6-digit input rule.
                        if (AppConfig.isDebugMode())
                            cetAuthCode.setText("111111");
                        if (!verifyCodeSent) {
                            verifyCodeSent = true;
                            ActiveTaskPopup.fetchActiveTask(true);
                        }
                    } else {
                        HandleErrorMgr.handTradeErr(response.mErr, true);
                        verifyCodeManager.reset();
                    }
                } else {
                    HandleErrorMgr.handTradeErr(response.mErr, true);
                    verifyCodeManager.reset();
                }
                break;
            case TYPE_LOGIN:
                // 登录请求
                if (response.isSuccess() && response.mData != null) {
                    LoginMessage loginInf = (LoginMessage) response.mData;
                    // An empty hbone number ends loading and shows the "registered, please log in"
                    // dialog, whose confirm button cancels this page.
                    if (StrUtils.isEmpty(loginInf.getHboneNo())) {
                        dismissLoadingDialog();
                        LogUtils.d(TAG, "一账通账号为空,跳转到登录界面");
                        showRegisterSuccessDialog();
                    } else {
                        // Stores the phone-to-hbone mapping that onLoginClick reads back with
                        // UserHelper.getPreference(phone) for the certificate check.
                        UserHelper.putPreference(phone, loginInf.getHboneNo());
                        XaCaller.getInstance().setHboneNo(loginInf.getHboneNo());
                        handleLoginResult(loginInf);
                    }
                } else {
                    dismissLoadingDialog();
                    // Header codes B016 or B018 open the phone verification page. The break leaves
                    // the switch, so the generic error handler is skipped.
                    Serializable extras = response.mErr.getExtras();
                    if (extras instanceof HeaderInfo) {
                        String errCode = ((HeaderInfo) extras).getContentCode();
                        if (StrUtils.equals("B016", errCode) ||
                                StrUtils.equals("B018", errCode)) {// 需要身份认证
                            gotoPhoneVerify();
                            break;
                        }
                    }
                    HandleErrorMgr.handTradeErr(response.mErr, true);
                }
                break;
            case TYPE_ID_INFO:
                // Only a 6-character IdNoKey is used, with x or X changed to 1; for example
                // "12345X" becomes "123451". It is saved under the customer number plus "02".
                if (response.isSuccess() && response.mData != null) {// 获取到返回参数中含有IdNoKey则设置到GuomiCertHelper
                    IdInfo info = (IdInfo) response.mData;
                    if (!StrUtils.isEmpty(info.getIdNoKey()) && (info.getIdNoKey().length() == 6)) {
                        GuomiCertHelper.deviceId = info.getIdNoKey().replace("x", "1").replace("X", "1");
                        AppPiggy.getApp().getsF().edit().putString(UserHelper.getCustNo() + "02"
                                , GuomiCertHelper.deviceId).apply();
                    }
                }
                // The login is sent whether or not the ID query succeeded.
                doLogin();
                break;
        }
    }

    /**
     * 登录结果的处理
     */
    private void handleLoginResult(LoginMessage loginInf) {
        // Login succeeds for operation "2" with login state "1", or for operation "1" with open
        // state "1". Operation "1" with open state "0", for example, falls through to the error
        // tip. operationState stays in the field for later routing.
        operationState = loginInf.getOperationState();
        String openState = loginInf.getOpenState();
        String loginState = loginInf.getLoginState();
        if (StrUtils.equals("2", operationState)
                && StrUtils.equals("1", loginState)) {
            handleLoginSuccess(loginInf);
            return;
        }
        if (StrUtils.equals("1", operationState)
                && StrUtils.equals("1", openState)) {
            handleLoginSuccess(loginInf);
            return;
        }
        // 其它状态提示错误信息
        dismissLoadingDialog();
        pop(loginInf.getHeadInfo() == null ? null : loginInf.getHeadInfo().getContentDesc(), false);
    }

    /**
     * 处理登录成功,需要登录状态为1
     */
    private void handleLoginSuccess(LoginMessage loginInf) {
        // The second branch of handleLoginResult reaches this method after checking only
        // openState, so login state "1" is checked again here.
        if (StrUtils.equals("1", loginInf.getLoginState())) {
            String yytNo = loginInf.getHboneNo();
            LogUtils.d(TAG, "用户的一账通账号:" + yytNo);
            // The flag is set before the presenter is told of the login, so the user-info
            // broadcast handling in onReceiveBroadcast is armed.
            waitingUserInfo = true;
            loginPresenter.onLoginSuccess(System.currentTimeMillis(), phone, "0", yytNo);
            // Operation state "1" routes to the result page in navigateToLoginResult, so active
            // tasks are fetched only for the other states.
            if (!isOperationSuccess())// 登录成功
                ActiveTaskPopup.fetchActiveTask(true);
            reportLoginAnalytics();
            // The server's "now" time is parsed with the given pattern and stored as "serverTime"
            // in shared preferences.
            long currentServerTime = DateUtils.getTimeFormatLong(loginInf.getNowdate(),
                    "yyyy-MM-dd HH:mm:ss");
            GlobalApp.getApp().getsF().edit().putLong("serverTime", currentServerTime).apply();
        } else {
            dismissLoadingDialog();
            String errTip = loginInf.getHeadInfo() == null ? null : loginInf.getHeadInfo().getContentDesc();
            // A header text equal to "成功" is only logged; any other text, including null, is
            // passed to pop.
            if (!"成功".equals(errTip)) {
                pop(errTip, false);
            } else {
                d("handReqLogin", "loginInf=" + loginInf);
            }
        }
    }

    /**
     * 上报登录状态
     */
    private void reportLoginAnalytics() {
        AnalyticsHelper.reportWithCoopId(ActiveType.ACTIVE_LOGIN);
    }

    /**
     * 发送登录成功的广播
     */
    private void sendLoginSuccessBroadcast() {
        // Announces the login through Receiver with request code 0 and IT_TYPE
        // "TaskType_LoginSuccess".
        Bundle bundle = new Bundle();
        bundle.putString("IT_TYPE", "TaskType_LoginSuccess");
        Receiver.instance(AppPiggy.getApp()).sendBroadcast(0, bundle);
    }

    @Override
    public void navigateToLoginResult() {
        // The result page returns with REQUEST_FINGERPRINT, and onActivityResult then runs
        // startFingerprintCheck.
        loginPresenter.navigateToResult(this, fromTrade, REQUEST_FINGERPRINT);
    }

    @Override
    public void hideWeChatEntry() {
        clThirdLogin.setVisibility(View.GONE);
    }

    @Override
    public void showWeChatEntry() {
        clThirdLogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWeChatLoginSuccess(long timestamp, String loginNo, String accNo,
                                     String token, boolean withAuth) {
        // With auth, operationState is forced to "1" so completion goes to the result page. The
        // same waitingUserInfo flag guards completion as in the SMS path.
        showDefaultLoading();
        if (withAuth)
            operationState = "1";
        waitingUserInfo = true;
        loginPresenter.onLoginSuccess(timestamp, loginNo, accNo, token);
    }

    @Override
    public boolean onReceiveBroadcast(int requestFrom, Bundle bl) {
        // Order on the first matching broadcast: clear the flag, dismiss loading, announce the
        // login, refresh the account, then route. super still gets every broadcast.
        String type = bl.getString("IT_TYPE");
        if (waitingUserInfo && "URL_ACCOUNT_USER_INFO".equals(type)) {
            waitingUserInfo = false;
            dismissLoadingDialog();
            sendLoginSuccessBroadcast();
            refreshAccountInfo();
            if (this.isOperationSuccess()) {
                navigateToLoginResult();
            } else {
                startFingerprintCheck();
            }
        }
        return super.onReceiveBroadcast(requestFrom, bl);
    }

    private boolean isOperationSuccess() {
        return StrUtils.equals("1", operationState);
    }

    private void refreshAccountInfo() {
        AccountUtils.sendTypeBroadcast(getActivity());
    }

    private void startFingerprintCheck() {
        if (getActivity() == null)
            return;
        // The callback finishes this page with OK whatever resultCode is, then sends the local
        // "com.login.bd" broadcast.
        FingerLoginHelper.openGestureModify(getActivity(), (resultCode, data) -> {
            IntentLauncher.finishOk(this, null);
            LocalBroadcastManager.getInstance(GlobalApp.getApp()).sendBroadcast(new Intent("com.login.bd"));
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the result page starts the fingerprint step.
        if (requestCode == REQUEST_FINGERPRINT) {// 从设置指纹界面返回
            startFingerprintCheck();// 执行指纹口令设置流程
        } else if (requestCode == GuomiCertHelper.REQ_CODE_CANCEL && Activity.RESULT_OK == resultCode) {
            doLogin();
        } else if (requestCode == REQUEST_PWD_LOGIN && resultCode == Activity.RESULT_OK) {
            IntentLauncher.finishOk(this, null);
        } else if (requestCode == REQUEST_PHONE_VERIFY && resultCode==Activity.RESULT_OK){
            IntentLauncher.finishOk(this, null);
        } else if (requestCode == 114 && wechatPresenter != null) {// 回调的数据交给微信处理
            wechatPresenter.handleAuthResult(resultCode, data != null ? data.getExtras() : null);
        }
    }

    @Override
    public boolean onKeyBack(boolean onXmlBt) {
        if (getActivity() != null) {
            // A fromType of 16 returns to the main page. Any other value cancels the page.
            // super.onKeyBack is called in both cases.
            if (fromType == 16) {
                // from type == 16 情况处理
                IntentLauncher.startFromObject(this, AtyMain.class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                IntentLauncher.finishCancel(this, null);
            }
        }
        return super.onKeyBack(onXmlBt);
    }

    /**
     * 输入合法性验证, 不合法时提示并返回 true
     */
    private boolean verifyInputs() {
        // 验证电话号
        String msg = VerifyUtil.verifyMobile(phone);
        if (msg != null) {
            pop(msg, false);
            return true;
        } else {
            // 短信验证码验证
            FieldVerifyUtil.VerifyReslt veryReslt = FieldVerifyUtil.verifyMsgVer(authCode);
            if (!veryReslt.isSuccess()) {
                pop(veryReslt.getMsg(), false);
                return true;
            }
        }
        return false;
    }

    /**
     * 登录按钮的处理
     */
    private void onLoginClick() {
        if (!checkAgreement())
            return;
        // Under this policy, the hbone number saved for the phone is looked up. If none is saved,
        // it logs in directly; otherwise it fetches the PIN state and continues in checkCertState.
        if (GuomiCertHelper.isGmSafePolicy("TMS_ACCOUNT_HBONE_SMS_LOGINING")) {
            GuomiCertHelper.lastCertNo = UserHelper.getPreference(phone);
            if (!StrUtils.isEmpty(GuomiCertHelper.lastCertNo)) {
                GuomiCertHelper.fetchOriginPinCode(GuomiCertHelper.lastCertNo, this::checkCertState);
            } else {
                doLogin();
            }
        } else {
            doLogin();
        }
    }

    private void checkCertState(String state, String phoneNo) {
        // A "cert not effective" state logs in directly. Otherwise, missing cert info or pin style
        // "0" queries the ID info first; any other style opens the PIN check page.
        if (state.equals(HbResultCode.cert_no_effective.getCode())) {
            doLogin();
        } else {
            GmUserCertInfo userCertInfo = XaCaller.getInstance().getUserCertInfo(UserHelper.getCustNo());
            routeAfterCert(userCertInfo == null || TextUtils.equals("0", userCertInfo.getPinSetStyle()));
        }
    }

    private void doLogin() {
        // Hides the keyboard and reads the code at submit time, so validation and the request use
        // what is typed now.
        ViewUtils.showKeybord(getActivity().getCurrentFocus(), false);
        authCode = cetAuthCode.getText().toString().trim();
        if (verifyInputs()) {
            return;
        }
        showDefaultLoading();
        sendVerifyCode(TYPE_LOGIN);
    }

    private void routeAfterCert(boolean isFirst) {
        if (isFirst) {
            requestIdCheck();
        } else {
            // 跳转到操作页面
            IntentLauncher.launchFromFragment(this, AtyPinCheck.class, new Bundle(), true, GuomiCertHelper.REQ_CODE_CANCEL, null);
        }
    }

    private void requestIdCheck() {
        // Queries with lastCertNo, which onLoginClick or fillUserPhone set. The reply comes back
        // as TYPE_ID_INFO and ends in doLogin.
        TmsApi.queryIdInfo(GuomiCertHelper.lastCertNo, TYPE_ID_INFO, this);
    }

    /**
     * 密码登录入口按钮点击
     *
     */
    private void openPwdLogin(boolean mask) {
        // Opened from the password page: finish with cancel, passing the phone and mask flag back
        // when there is a phone. Otherwise, open the password page with type 14; its OK result
        // finishes this page too.
        if (fromLoginPwd) {
            if (!StrUtils.isEmpty(phone)) {
                Bundle bl = new Bundle();
                bl.putString("IT_ID", phone);
                bl.putBoolean("IT_STATUS", mask);
                IntentLauncher.finishCancel(this, bl);
            } else {
                IntentLauncher.finishCancel(this, null);
            }
        } else {
            IntentLauncher.launchFromFragment(this, AtyFrag.class, IntentLauncher.buildBundle("",
                    "IT_FRAG_NAME", FragLoginWithPassword.class.getName(), "IT_ID", phone,
                    "IT_STATUS", mask, "IT_TYPE", 14, "IT_FROM_TRADE", fromTrade),
                    true, REQUEST_PWD_LOGIN, null);
        }
    }


    @Override
    public String getNoticeTipId() {
        return "26";
    }

    /**
     * 获取验证码点击
     */
    private void onSendCodeClick() {
        String msg = VerifyUtil.verifyMobile(phone);
        if (msg != null) {
            pop(msg, false);
        } else {
            requestCaptcha();
        }
    }

    private void showRegisterSuccessDialog() {
        // Cancel only closes the dialog. Confirm cancels the whole page.
        new RatioDialog.RatioDialogBuilder(getActivity()).setContent("注册成功，请先登录")
                .setCancelText("取消").setCancelListener((dialog, which) -> dialog.dismiss())
                .setSubmitText("确定").setSubmitListener((dialog, which) -> IntentLauncher.finishCancel(this, null))
                .build().show();

    }

    private void fillLastLoginPhone() {
        // Looks up accounts of type "0". The callback checks that the activity and view still
        // exist, then uses the first 11-character card id, shown masked with the raw number in the
        // tag.
        UserDao.queryAccountsByType("0", new UserDao.DataCallback() {
            @Override
            protected void onTradeUserList(ArrayList<TradeUserInf> infs) {
                super.onTradeUserList(infs);
                if (getActivity() != null && inputPhone != null
                        && infs != null && infs.size() > 0) {
                    for (TradeUserInf inf : infs) {
                        String cardId = inf.getCardId();
                        if (!StrUtils.isEmpty(cardId) && cardId.length() == 11) {
                            phone = cardId;
                            inputPhone.setTag(phone);
                            String maskedPhone = MaskUtils.maskMiddle(phone);
                            inputPhone.setText(maskedPhone);
                            inputPhone.setSelection(inputPhone.getText().toString().length());
                            return;
                        }
                    }
                }
            }
        });
    }

    private void dismissPhonePopup() {
        if (phonePopup != null)
            phonePopup.dismiss();
    }

    @Override
    public void hideLoading() {
        // Shows the account picker under the phone input. It does this only in an AbsPiggyAty that
        // is not finishing and has window focus; the popup is built once with the input's width
        // and reused.
        if (getActivity() instanceof AbsPiggyAty) {
            if (getActivity().isFinishing() || !getPiggyActivity().hasWindowFocus()) {
                return;
            }
            if (phonePopup == null) {
                int inputWidth = inputPhone.getWidth();
                phonePopup = new AccountPickerPopup(getActivity(), this::fillUserPhone);
                phonePopup.setWidth(inputWidth);
            }
            phonePopup.showAsDropDown(inputPhone, 0, DensityUtils.dip2px(4));
        }
    }

    /**
     * 从用户历史登录选择记录中获得用户选择的电话号的处理
     */
    private void fillUserPhone(TradeUserInf select) {
        // The listener is detached so the filled text does not start a history lookup or the '*'
        // clearing. The sender is updated with the raw number, and lastCertNo takes the chosen
        // account's hbone number.
        inputPhone.setmTextChangeListen(null);
        inputPhone.setText(MaskUtils.maskMiddle(select.getCardId()));
        inputPhone.setTag(select.getCardId());
        inputPhone.setSelection(select.getCardId().length());
        updateSenderEnabled(select.getCardId());
        GuomiCertHelper.lastCertNo = select.getHboneNo();
        inputPhone.setmTextChangeListen(this);
    }

    @Override
    public void showAccounts(List<TradeUserInf> accounts) {
        // Accounts are shown only once hideLoading has created the popup.
        if (phonePopup != null)
            phonePopup.setAccounts(accounts);
    }

    @Override
    public void showEmpty() {
        if (phonePopup != null && phonePopup.isShowing())
            phonePopup.dismiss();
    }

    private void gotoPhoneVerify () {
        // Opens phone verification with the raw phone. An OK result finishes this page through
        // onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putString("IT_FRAG_NAME", FragAccountPhoneVerify.class.getName());
        bundle.putString("IT_ID",phone );
        IntentLauncher.launchFromFragment(this, AtyFrag.class, bundle, true, REQUEST_PHONE_VERIFY, null);
    }

    @Override
    public Fragment getFragment() {
        // Returns this fragment itself, so the presenters can launch pages from it.
        return this;
    }


}

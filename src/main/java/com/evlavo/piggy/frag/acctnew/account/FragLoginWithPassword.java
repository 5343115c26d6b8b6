/*
 * Runs a password login screen. It takes a user ID, often shown masked with the real ID kept in
 * the field's tag, checks it by card type, may run a certificate PIN step, then calls
 * TmsApi.loginWithIdPassword. Replies come back through onReqNetFinished. A good LoginMessage
 * stores the hbone number and hands off to the account presenter. A later broadcast of type
 * "URL_ACCOUNT_USER_INFO" then starts finger login or opens the result page. The password and
 * WeChat paths share mHasLoggedIn and mFingerPending. Saved accounts from UserDao prefill the ID
 * and feed a dropdown that onTextChanged drives through AccountPresenter.
 */
package com.evlavo.piggy.frag.acctnew.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.evlavo.config.AppConfig;
import com.evlavo.analytics.internal.ActiveType;
import com.evlavo.analytics.internal.HbLogger;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.IdInfo;
import com.evlavo.datalib.entity.LoginMessage;
import com.evlavo.fund.net.XaCaller;
import com.evlavo.fund.net.entity.GmUserCertInfo;
import com.evlavo.fund.net.entity.common.HeaderInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.fund.net.util.HbResultCode;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.VerifyUtil;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.database.UserDao;
import com.evlavo.piggy.account.local.AccountContract;
import com.evlavo.piggy.account.local.AccountPresenter;
import com.evlavo.piggy.account.local.SmallAccountPickerPopup;
import com.evlavo.piggy.account.MaskUtils;
import com.evlavo.piggy.account.thirdlogin.WeChatAuthContract;
import com.evlavo.piggy.account.thirdlogin.WeChatAuthPresenter;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyMain;
import com.evlavo.piggy.base.AbsNoticeFrag;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.FragDlgUserType;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.entity.TradeUserInf;
import com.evlavo.piggy.frag.FragForgetPwd1;
import com.evlavo.piggy.frag.cert.AtyPinCheck;
import com.evlavo.piggy.frag.cert.GuomiCertHelper;
import com.evlavo.piggy.help.ActiveTaskPopup;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.piggy.help.UmengHelper;
import com.evlavo.piggy.help.finger.FingerLoginHelper;
import com.evlavo.piggy.util.AccountUtils;
import com.evlavo.piggy.util.AgreementSpanHelper;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.widget.DelayClickListener;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for the account-list and WeChat presenters, receives card-type picks from
 * FragDlgUserType and receives text edits of the user ID field.
 */
public class FragLoginWithPassword extends AbsNoticeFrag implements AccountContract.AccountListView, WeChatAuthContract.WeChatAuthView, FragDlgUserType.SpinnerSelect, ClearableEdittext.TextChangeListener {
	
    private static final String TAG = "FragLoginWithPassword";
	/**
	 * 验证码登录页
	 */
	public static final int REQUEST_SMS_LOGIN = 4;
	/**
	 * 忘记密码
	 */
	public static final int REQUEST_FORGET_PWD = 3;
	/**
	 * 手机号验证页请求码
	 */
	private static final int REQUEST_CLOSE = 5;

    /**
     * 用户ID
     */
    private String mUserId;

    /**
     * 密码
     */
    private String mPassword;
    /**
     * 密码登录
     */
    private static final int LOGIN_TYPE_PASSWORD = 1;
    private static final int FROM_TRADE_TYPE = 3;
    /**
     * 验证码登录
     */
    private static final int NAV_TYPE_SMS = 4;

    /**
     * Its width sets the width of the account dropdown in hideLoading.
     */
    @BindView(evlavo.android.piggy.R.id.ll_account)
    View llAccount;
    /**
     * The account dropdown is anchored below this view, and its width sets the dropdown's left
     * list padding.
     */
    @BindView(evlavo.android.piggy.R.id.lay_select_type)
    View laySelectType;
    /**
     * Scrolled by onPasswordFocusChange so the submit button is brought into view.
     */
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    /**
     * 选择用户类型
     */
    @BindView(evlavo.android.piggy.R.id.tv_select_type)
    TextView mTvSelectType;
    /**
     * 用户id
     */
    @BindView(evlavo.android.piggy.R.id.input_userid)
    ClearableEdittext mEtUserName;
    /**
     * 密码
     */
    @BindView(evlavo.android.piggy.R.id.input_password)
    ClearableEdittext mEtPassword;
    /**
     * Gates both password login and WeChat login through checkAgreement.
     */
    @BindView(evlavo.android.piggy.R.id.cb_agreement)
    CheckBox cbPrivateAgree;
    /**
     * 登陆按钮
     */
    @BindView(evlavo.android.piggy.R.id.tv_login)
    TextView mBtSubmit;
    @BindView(evlavo.android.piggy.R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(evlavo.android.piggy.R.id.tv_sms_login)
    TextView tvSmsLogin;
    /**
     * Shown or hidden by the WeChat presenter through showWeChatEntry and hideWeChatEntry.
     */
    @BindView(evlavo.android.piggy.R.id.cl_third_login)
    View clThirdLogin;
    @BindView(evlavo.android.piggy.R.id.fl_other_import)
    FrameLayout flOtherImport;
    /**
     * 当前selectUser
     */
    private TradeUserInf mCurrentUser = new TradeUserInf();
    /**
     * Stays null until the UserDao callback in loadTradeUsers delivers a list. Both lookup methods
     * treat null as zero entries.
     */
    private ArrayList<TradeUserInf> mTradeUsers = null;
    /**
     * 用户类型
     */
    private String mCardType = "0";
    /**
     * 是否以掩码显示用户ID
     */
    private boolean mIsCardIdOnly = true;

    /***是否来源于交易*/
    private boolean mFromTrade = false;
    /**
     * Read from the IT_TYPE argument, and -1 when absent. The value 0x10 changes back-key handling
     * and the finger-result path. The value 0x0e makes the SMS link finish this screen instead of
     * opening the captcha page.
     */
    private int mLoginFrom;
    /**
     * Set only after a successful password or WeChat login. Until then onReceiveBroadcast ignores
     * user-info broadcasts.
     */
    private boolean mHasLoggedIn;
    /**
     * Passed to navigateToResult. Any result coming back with this code re-runs startFingerLogin.
     */
    private static final int REQUEST_FINGER = 202;
    /**
     * Created lazily in hideLoading, so showAccounts and dismissAccountPopup do nothing before
     * that.
     */
    private SmallAccountPickerPopup mAccountPopup;
    /**
     * Created in parseArgment, or lazily in onTextChanged if text arrives first.
     */
    private AccountContract.AccountNavigator mAccountListPresenter;
    private WeChatAuthContract.Presenter mWeChatPresenter;

    /**
     * Set only from the reset flag of onWeChatLoginSuccess. When true, the user-info broadcast
     * opens the result page instead of starting finger login.
     */
    private boolean mFingerPending;

    /**
     * Built in initAgreement, and used by checkAgreement to show a tip when the box is unchecked.
     */
    private AgreementSpanHelper mAgreementChecker;
    @Override
    protected int getFragLayoutId() {
        return R.layout.lay_loginpwd;
    }
    
    /**
     * Wires field listeners, submit-button rules, the WeChat button and the agreement text once
     * the views are bound.
     */
    @Override
    protected void stepAllViews(final View rootView, Bundle savedInstanceState) {
    	
    	
        // Makes this fragment receive ID text changes, which drive the saved-account dropdown.
        mEtUserName.setmTextChangeListen(this);
        mEtPassword.setClearType(1);
        // Ties mBtSubmit to rules over the ID and password fields. submitLogin still runs its own
        // checks on top of these rules.
        new FormValidator(mBtSubmit)
        .addRule(new FormValidator.FieldRule(0, mEtUserName))
       .addRule(new FormValidator.FieldRule(6, 6, mEtPassword));
        new FormValidator(mBtSubmit)
              .addRule(new FormValidator.FieldRule(0, mEtUserName))
              .addRule(new FormValidator.FieldRule(6, 6, mEtPassword));
        // When the password field gains focus, the scroll view is moved toward the submit button
        // with the values 20 and 250.
        mEtPassword.setmListen((hasFocus, v) -> onPasswordFocusChange(hasFocus, v));
        // The click handler is wrapped in DelayClickListener with 600L before onWeChatClick runs.
        rootView.findViewById(R.id.wechat_auth).setOnClickListener(new DelayClickListener(600L, this::onWeChatClick));
        initAgreement();

    }

    private void onPasswordFocusChange(boolean hasFocus, View v) {
        if (hasFocus) {
            ViewUtils.scrollToView(mScrollView, mBtSubmit, 20, 250);
        }
    }

    /**
     * Returns early without the agreement. On a "debug" build type it only pops a message and
     * never starts WeChat login.
     */
    private void onWeChatClick(View view) {
        if (!checkAgreement()) {
            return;
        }
        if (TextUtils.equals("debug", AppConfig.getBuildType())) {
            LogUtils.pop("开发环境不支持微信登录");
        } else {
            mWeChatPresenter.startWeChatLogin();
        }
    }

    /**
     * An IT_ID extra on a new intent goes through applyIdIfValid, which drops IDs that fail both
     * of its checks.
     */
    @Override
    public void handleNewIntent(Intent intent) {
        super.handleNewIntent(intent);
        if (intent != null) {
            String id = intent.getStringExtra("IT_ID");
            if (id != null) {
                applyIdIfValid(id);
            }
        }
    }

    /**
     * With a bundle present, mIsCardIdOnly defaults to false when IT_STATUS is missing. With no
     * bundle it keeps its field value of true.
     */
    @Override
    protected void parseArgment(Bundle argments) {
        super.parseArgment(argments);
        String id = null;
        if (argments != null) {
            id = argments.getString("IT_ID");
            mFromTrade = argments.getBoolean("IT_FROM_TRADE", false);
            mLoginFrom = argments.getInt("IT_TYPE", -1);
            mIsCardIdOnly = argments.getBoolean("IT_STATUS", false);
        }

        // Created before applyInitialId, so account lookups started by filling the ID find a
        // presenter.
        if (mAccountListPresenter == null) {
            mAccountListPresenter = new AccountPresenter(this);
        }
        applyInitialId(id);
        UmengHelper.onEventFrom(getPiggyActivity(), "HB_Login_Page", fromSource);
        ActiveTaskPopup.fetchActiveTask(true);

        mWeChatPresenter = new WeChatAuthPresenter(this);
        // Registered as a lifecycle observer so it follows this fragment's lifecycle. The revoke
        // call runs only while attached to an activity.
        getLifecycle().addObserver(mWeChatPresenter);

        if (getActivity() != null) {
            mWeChatPresenter.revokeWeChatAuth(getActivity());
        }
    }

    /**
     * userInfo接口 成功后发起指纹登录逻辑
     */
    @Override
    public boolean onReceiveBroadcast(int type, Bundle accountEntry) {
        String taskType = accountEntry.getString("IT_TYPE");
        // Acts only once a login has set mHasLoggedIn. It sends the login-success task broadcast,
        // closes the loading dialog left open by the success path, then branches on
        // mFingerPending. Returning true marks the broadcast as handled.
        if (mHasLoggedIn && "URL_ACCOUNT_USER_INFO".equals(taskType)) {
            sendLoginSuccess();
            dismissLoadingDialog();
            LogUtils.d("Login", "user info fetch success, dismiss progress dialog");
            if (mFingerPending) {
                navigateToLoginResult();
            } else {
                startFingerLogin();
            }
            return true;
        }
        return false;
    }

    private void initAgreement() {
        mAgreementChecker = new AgreementSpanHelper(cbPrivateAgree);
        // Applies style 2 to the agreement checkbox's text spans.
        mAgreementChecker.setStyle(2).applySpans();
    }

    /**
     * Returns the checkbox state and shows the tip only when it is unchecked. Callers stop their
     * flow on false.
     */
    private boolean checkAgreement() {
        boolean checked = cbPrivateAgree.isChecked();
        if (!checked) {
            mAgreementChecker.showTip();
        }
        return checked;
    }
    /**
     * Does nothing while detached. Otherwise the finger helper's callback goes to onFingerResult.
     */
    private void startFingerLogin() {
        if (getActivity() == null) {
            return;
        }
        FingerLoginHelper.openGestureModify(getActivity(), (requestCode, data) -> onFingerResult(requestCode, data));
    }

    /**
     * Ignores the request code and intent it receives. It sends the type broadcast, then either
     * opens AtyMain and finishes the host (mLoginFrom 0x10) or finishes with result false. In both
     * cases it ends with the local "com.login.bd" broadcast.
     */
    private void onFingerResult(int requestCode, Intent intent) {
        AccountUtils.sendTypeBroadcast(getActivity());
        if (mLoginFrom == 0x10) {
            gotoMain();
            getActivity().finish();
        } else {
            finishWithResult(false, null);
        }
        // 发送登陆成功广播
        LocalBroadcastManager.getInstance(GlobalApp.getApp()).sendBroadcast(
                new Intent("com.login.bd"));
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing AtyMain forward instead of stacking a new one.
     * The host is then finished unless it is already finishing.
     */
    private void backToMain() {
        IntentLauncher.startFromFragment(this, AtyMain.class, null,
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    /**
     * Dispatches by view id. Every case, including unknown ids, still ends by returning super's
     * result.
     */
    @Override
    public boolean onXmlBtClick(View view) {
        switch (view.getId()) {
            case R.id.lay_select_type:
                FragDlgUserType.newInstance(this,false).show(getActivity().getSupportFragmentManager(), "Login");
                break;
            case R.id.tv_login:
                submitLogin();
                break;
            case R.id.tv_forget_pwd:
                gotoForgetPwd(REQUEST_FORGET_PWD);
                break;
            case R.id.tv_sms_login:
				// With mLoginFrom 0x0e the SMS link returns to the caller through
				// finishWithResult(true, null) instead of opening the captcha page.
				if (mLoginFrom == 0x0e) {
					finishWithResult(true, null);
				} else {
					goToCaptchaLogin(false);
				}
                break;
            default:
                break;
        }
        return super.onXmlBtClick(view);
    }

    /**
     * Forwards an ID only for card type "0", and only when it passes verifyMobile (an empty
     * message). Any other card type sends an empty ID. A masked entry containing "*" is swapped
     * for the real ID in the tag, and IT_STATUS is set to true so the captcha page keeps masking.
     * The result returns under REQUEST_SMS_LOGIN.
     */
    private void goToCaptchaLogin(boolean isNeedClearUserId) {
        mIsCardIdOnly = false;
        String userId = "";
        if ("0".equals(mCardType)) {
            mUserId = mEtUserName.getText().toString().trim();
            if (!StrUtils.isEmpty(mUserId) && mUserId.contains("*") && mEtUserName.getTag() != null ){
                mUserId = mEtUserName.getTag().toString();
                mIsCardIdOnly = true;
            }
            // For example, a tag ID that verifyMobile rejects leaves userId as "", and the captcha
            // page opens with no ID.
            userId = StrUtils.isEmpty(VerifyUtil.verifyMobile(mUserId)) ?  mUserId : "";
        }
        IntentLauncher.launchFromFragment(this, AtyFrag.class,
                IntentLauncher.buildBundle("",
                        "IT_FRAG_NAME", FragLoginWithCaptcha.class.getName(), "IT_ID", userId,
                        "IT_STATUS", mIsCardIdOnly, "IT_FROM_TRADE", mFromTrade,
                        "IT_VALUE_1", isNeedClearUserId, "KEY_FROM_LOGINPWD", true
                        ), true, REQUEST_SMS_LOGIN, null);
    }

    /**
     * 登陆
     */
    private void submitLogin() {
        if (!checkAgreement()) {
            return;
        }
        mUserId = mEtUserName.getText().toString().trim();
        mPassword = mEtPassword.getText().toString().trim();

        // A masked value is accepted only if masking the tagged real ID gives exactly the
        // displayed text. Any edit to the masked text fails this check and pops an error instead
        // of logging in.
        if (!StrUtils.isEmpty(mUserId) && mUserId.contains("*") && mEtUserName.getTag() != null ){
            String s = mEtUserName.getTag().toString();
            if (StrUtils.equals(MaskUtils.maskMiddle(s), mUserId)) {
                mUserId = s;
            } else {
                pop("输入用户ID格式不正确", false);
                return;
            }
        }
        String mes = null;
        if ("0".equals(mCardType)) {
            // Uppercased before any format check, so the same casing reaches verification and the
            // login request.
            mUserId = mUserId.toUpperCase();
            // HBVIP 格式检验
            if (StrUtils.equals(mTvSelectType.getText().toString(), "HBVIP")) {
                // When the selector shows "HBVIP", only the HBVIP format check runs.
                mes = VerifyUtil.verifyHBVIP(mUserId);
            } else {
                // 非手机号的身份检验 和 合法性校验
                if (!StrUtils.isEmpty(VerifyUtil.verifyMobile(mUserId))) {
                    mes = VerifyUtil.verifyIDCard(mUserId, false);
                }
                // An ID-card failure on an ID shorter than 15 characters is replaced by the
                // generic account/password message. For example, an 8-character ID that fails gets
                // the generic text, while an 18-character one keeps the ID-card message.
                if (mes != null && mUserId != null && mUserId.length() < 15) {// 小于15位进行此逻辑
                    mes = "账号类型/账号/密码不正确";
                }
            }
        } else {
            // Card types other than "0" only need a non-empty user name.
            if (StrUtils.isEmpty(mUserId)) {
                mes = "用户名不能为空";
            }
        }
        // Each later check runs only while mes is still null, so the first failure is the one
        // shown: ID, then password, then network.
        if (mes == null) {
            mes = VerifyUtil.verifyPwdLogin(mPassword, true);
        }
        if (mes == null) {
            if (AppPiggy.getApp().netError()) {
                mes = getString(R.string.net_error);
            }
        }
        // With every check passed, login goes through the certificate step using the
        // "TMS_ACCOUNT_HBONE_SMS_LOGINING" policy code.
        if (mes == null) {
            // 校验成功 并且网络可用
            // 跳转登录逻辑
            checkCertAndLogin("TMS_ACCOUNT_HBONE_SMS_LOGINING");

        } else {
            pop(mes, false);
        }

    }

    /**
     * Under the GM policy for this code, the certificate number saved for mUserId goes into the
     * static GuomiCertHelper.lastCertNo, which gotoCertSms also reads. With a number present, the
     * PIN fetch runs and continues in onCertResult. Otherwise, or outside the policy, login goes
     * straight ahead.
     */
    private void checkCertAndLogin(String code) {
        if (GuomiCertHelper.isGmSafePolicy(code)) {
            // 国密策略下先校验证书
            GuomiCertHelper.lastCertNo = UserHelper.getPreference(mUserId);
            if (!StrUtils.isEmpty(GuomiCertHelper.lastCertNo)) {
                GuomiCertHelper.fetchOriginPinCode(GuomiCertHelper.lastCertNo, (cert, code2) -> onCertResult(cert, code2));
            } else {
                doPasswordLogin();
            }
        } else {
            doPasswordLogin();
        }
    }

    /**
     * The cert_no_effective code falls back to plain login. Any other result reads the current
     * customer's cert info, and a null info or pin set style "0" takes the reset path.
     */
    private void onCertResult(String msg, String code2) {
        if (msg.equals(HbResultCode.cert_no_effective.getCode())) {
            doPasswordLogin();
        } else {
            GmUserCertInfo gmUserCertInfo = XaCaller.getInstance().getUserCertInfo(UserHelper.getCustNo());
            gotoPinCheck(gmUserCertInfo == null || TextUtils.equals("0", gmUserCertInfo.getPinSetStyle()));
        }
    }

    /**
     * Hides the keyboard and shows loading. It refreshes mCurrentUser only when the ID changed,
     * and tags the request with LOGIN_TYPE_PASSWORD so onReqNetFinished sends the reply to the
     * login branch.
     */
    private void doPasswordLogin() {
        ViewUtils.showKeybord(getActivity().getCurrentFocus(), false);
        showDefaultLoading();
        if (!StrUtils.equals(mUserId, mCurrentUser.getCardId())) {
            // For a non-empty ID that matches no saved account, this gives a placeholder
            // TradeUserInf(null), not null.
            mCurrentUser = findUserByCardId(mUserId);
        }
        TmsApi.loginWithIdPassword(mCardType, mUserId, mPassword, LOGIN_TYPE_PASSWORD, this);
    }

    /**
     * Handle type 4 sends the reply to the second branch of onReqNetFinished, which always goes on
     * to doPasswordLogin.
     */
    private void gotoCertSms() {
        TmsApi.queryIdInfo(GuomiCertHelper.lastCertNo, 4, this);
    }

    /***网络请求结果*/
    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> ret) {
        // Replies are told apart only by the handle type given with each request: 1 for login, 4
        // for the ID info query.
        switch (ret.mReqOpt.getHandleType()) {
            case LOGIN_TYPE_PASSWORD:
                if (ret.isSuccess() && ret.mData != null) {
                    handleLoginMessage((LoginMessage) ret.mData);
                } else {
                    // On failure the dialog closes first. HeaderInfo code B017 pops a notice and
                    // opens captcha login with the clear flag set. B016 or B018 open phone
                    // verification. Every other failure goes to the shared error handler.
                    dismissCommDialog();
                    Serializable target = ret.mErr.getExtras();
                    //B017 ,B016 B018
                    if (target instanceof HeaderInfo) {
                        String code = ((HeaderInfo) target).getContentCode();
                        if (StrUtils.equals("B017", code)) {
                            pop("该手机号未被验证，请用验证码登录", false);
                            goToCaptchaLogin(true);
                            return;
                        } else if (StrUtils.equals("B016", code) || StrUtils.equals("B018", code)) {
                            gotoPhoneVerify();
                            return;
                        }
                    }
                    HandleErrorMgr.handTradeErr(ret.mErr, true);
                }
                break;
            case 4:
                if (ret.isSuccess() && ret.mData != null) {
                    IdInfo idInfo = (IdInfo) ret.mData;
                    // Only a 6-character key is stored. Both cases of x become 1, so "12345X"
                    // gives "123451". It is saved under the customer number followed by "02".
                    if (!StrUtils.isEmpty(idInfo.getIdNoKey()) && idInfo.getIdNoKey().length() == 6) {
                        GuomiCertHelper.deviceId = idInfo.getIdNoKey().replace("x", "1").replace("X", "1");
                        AppPiggy.getApp().getsF().edit().putString(UserHelper.getCustNo() + "02", GuomiCertHelper.deviceId).apply();
                    }
                }
                // Login continues whether the query succeeded, failed or returned an unusable key.
                doPasswordLogin();
                break;
            default:
                break;
        }
    }

    /**
     * true queries ID info and then logs in. false opens AtyPinCheck under REQ_CODE_RETRY, whose
     * OK result retries doPasswordLogin in onActivityResult.
     */
    private void gotoPinCheck(boolean isReSet) {
        if (isReSet) {
            gotoCertSms();
        } else {
            IntentLauncher.launchFromFragment(this, AtyPinCheck.class, new Bundle(), true, GuomiCertHelper.REQ_CODE_RETRY, null);
        }
    }

    /***处理登录结果*/
    private void handleLoginMessage(LoginMessage loginInf) {

        // Success needs loginState "1" and a non-empty hbone number. Otherwise the head message
        // pops, and it is null when there is no head info. A "成功" message is only logged.
        if (!StrUtils.equals("1", loginInf.getLoginState())
                || StrUtils.isEmpty(loginInf.getHboneNo())) {
            dismissCommDialog();
            String message = null;
            if (loginInf.getHeadInfo() == null) {
                message = null;
            } else {
                message = loginInf.getHeadInfo().getContentDesc();
            }
            if (!"成功".equals(message)) {
                //非正常模式
                pop(message, false);
            } else {
                logDebug("handReqLogin", "loginInf=" + loginInf);
            }
            return;
        }
        String hboneNo = loginInf.getHboneNo();
        LogUtils.d(TAG, "用户的一账通账号:" + hboneNo);
        LogUtils.d("XaCaller", "saveHboneNo1 = --mUserName =" + mUserId +
                "--hboneNo =" + hboneNo);
        // Maps the login ID to its hbone number. checkCertAndLogin later reads the preference
        // keyed by the same ID.
        UserHelper.putPreference(mUserId, hboneNo);
        XaCaller.getInstance().setHboneNo(hboneNo);
        // Set before the presenter call, so the user-info broadcast that follows is handled. The
        // loading dialog stays open until onReceiveBroadcast closes it.
        mHasLoggedIn = true;
        mAccountListPresenter.onLoginSuccess(System.currentTimeMillis(), mUserId, mCardType, hboneNo);
        ActiveTaskPopup.fetchActiveTask(true);
        trackLoginActive();
        // The server's "yyyy-MM-dd HH:mm:ss" time is parsed and stored as "serverTime".
        long serverTime = DateUtils.getTimeFormatLong(loginInf.getNowdate(), "yyyy-MM-dd HH:mm:ss");
        GlobalApp.getApp().getsF().edit().putLong("serverTime", serverTime).apply();
    }

    private void trackLoginActive() {
        AnalyticsHelper.reportWithCoopId(ActiveType.ACTIVE_LOGIN);
    }

    /**
     * Exceptions while dismissing are only printed, so error paths that call this keep running.
     */
    @Override
    protected void dismissCommDialog() {
        try {
            dismissLoadingDialog();
        } catch (Exception e0) {
            e0.printStackTrace();
        }
    }
    /**
     * 发送登录成功任务广播
     */
    private void sendLoginSuccess() {
        // Sends broadcast type 0 carrying IT_TYPE "TaskType_LoginSuccess".
        Bundle bl = new Bundle();
        bl.putString("IT_TYPE", "TaskType_LoginSuccess");
        Receiver.instance(AppPiggy.getApp()).sendBroadcast(0, bl);
    }

    /**
     * requestCode goes only into NavInfo. The launch itself always uses REQUEST_FORGET_PWD.
     */
    private void gotoForgetPwd(int requestCode) {
        NavInfo navInfo = new NavInfo(0, requestCode);
        Bundle bl = new Bundle();
        bl.putParcelable("IT_NAV_INFO", navInfo);
        bl.putString("IT_FRAG_NAME", FragForgetPwd1.class.getName());
        IntentLauncher.launchFromFragment(this, AtyFrag.class, bl, true, REQUEST_FORGET_PWD, null);
    }

    @Override
    public void onSettlingChanged(boolean in) {
        super.onSettlingChanged(in);
    }

    /**
     * REQUEST_FINGER re-runs finger login for any result code. Code 114 hands the result code and
     * extras, or null with no data, to the WeChat presenter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_SMS_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                IntentLauncher.finishOk(this, null);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (data != null) {
                    String userId = data.getStringExtra("IT_ID");
                    mIsCardIdOnly = data.getBooleanExtra("IT_STATUS", true);
                    applyInitialId(userId);
                }
            }
        } else if (requestCode == GuomiCertHelper.REQ_CODE_RETRY && resultCode == Activity.RESULT_OK) {
            doPasswordLogin();
        } else if (requestCode == REQUEST_CLOSE && resultCode == Activity.RESULT_OK) {
            IntentLauncher.finishOk(this, null);
        } else if (requestCode == REQUEST_FINGER) {
            //指纹登录页面回来
            startFingerLogin();
        } else if (requestCode == 114) {
            if (mWeChatPresenter != null) {
                Bundle bundle = null;
                if (data != null) {
                    bundle = data.getExtras();
                }
                mWeChatPresenter.handleAuthResult(resultCode, bundle);
            }
        }
    }

    /**
     * Unlike backToMain, this sets no flags and does not finish the host itself.
     */
    private void gotoMain() {
        IntentLauncher.startFromFragment(this, AtyMain.class, null, null);
    }

    /**
     * With mLoginFrom 0x10, back opens AtyMain and returns false without calling super.
     */
    @Override
    public boolean onKeyBack(boolean outside) {
        if (mLoginFrom == 0x10) {
            backToMain();
            return false;
        }
        return super.onKeyBack(outside);
    }

    @Override
    public String getFragTitle() {
        return "";
    }

    @Override
    public String getNoticeTipId() {
        return "5";
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Empty text closes the dropdown. Other text asks the presenter for accounts matching the
     * current card type and the typed text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        HbLogger.info("AccountList", "onTextChanged invoked");
        if (s != null) {
            if (StrUtils.isEmpty(s.toString())) {
                dismissAccountPopup();
            } else {
                String indexStr = s.toString();
                if (mAccountListPresenter == null) {
                    mAccountListPresenter = new AccountPresenter(this);
                }
                mAccountListPresenter.onAccountTypeChanged(mCardType, indexStr);
            }

            String type = String.valueOf(s);
            // Clears a value containing "*" only when its length is exactly 10 or 17.
            if (!StrUtils.isEmpty(type) && type.contains("*")) {
                if (s.length() == 10 || s.length() == 17) {
                    mEtUserName.setText("");
                }
            }

        } else {
            dismissAccountPopup();
        }
    }

    private void dismissAccountPopup() {
        if (mAccountPopup != null) {
            mAccountPopup.dismiss();
        }
    }

    /**
     * 卡片类型选择
     */
    @Override
    public void onSelect(String type, String typeAlias) {
        mCardType = applyCardTypeHint(type, typeAlias);
        fillUserIdFromCard(typeAlias, true);
    }
    /**
     * A given ID takes priority. Only an empty or null ID loads the saved accounts.
     */
    private void applyInitialId(String id) {
        if (!TextUtils.isEmpty(id)) {
            applyIdIfValid(id);
        } else {
            loadTradeUsers();
        }
    }

    /**
     * Accepts an ID that passes the ID-card check or whose trimmed length is 11. For example, an
     * 11-character "13800000000" passes even if the ID-card check rejects it. It forces card type
     * "0" and moves focus to the password. Anything else is ignored silently.
     */
    private void applyIdIfValid(String id) {
        String msg = VerifyUtil.verifyIDCard(id, false);
        if (msg == null || (id.trim().length()==11) ) {
            if (!"0".equals(mCardType)) {
                mCardType = "0";
                mEtUserName.setHint(getString(R.string.input_user_id));
            }
            fillUserId(id);
            mEtPassword.requestFocus();
        }
    }

    /**
     * In masked mode the tag keeps the real ID and only its masked form is shown. The cursor is
     * placed with the real ID's length.
     */
    private void fillUserId(String id) {
        if (mIsCardIdOnly) {
            mEtUserName.setTag(id);
            String s = MaskUtils.maskMiddle(id);
            mEtUserName.setText(s);
        } else {
            mEtUserName.setText(id);
        }
        mEtUserName.setSelection(id.length());
    }

    /**
     * Runs asynchronously and returns if the fragment has lost its activity or the list is null.
     * Only the first saved account's type is applied. The text listener is detached while filling,
     * so the programmatic text does not start an account lookup.
     */
    private void loadTradeUsers() {
        UserDao.queryAccounts(true, new UserDao.DataCallback() {
            @Override
            protected void onTradeUserList(ArrayList<TradeUserInf> users) {
                super.onTradeUserList(users);
                if (getActivity() == null || users == null) {
                    return;
                }
                mTradeUsers = users;
                if (mTradeUsers.size() > 0) {
                    String type = mTradeUsers.get(0).getCardType();
                    if (!StrUtils.isEmpty(type)) {
                        mCardType = type;
                        mEtUserName.setmTextChangeListen(null);
                        String s = TradeUserInf.getCardTypeName(mTradeUsers.get(0), true);
                        applyCardTypeHint(s, mCardType);
                        fillUserIdFromCard(mCardType, false);
                        mEtUserName.setmTextChangeListen(FragLoginWithPassword.this);
                    }
                }
            }
        });
    }

    /**
     * Sets the selector label and hint for three cases: "账户", "HBVIP" or any other name. It
     * returns type unchanged so callers can assign it.
     */
    private String applyCardTypeHint(String typeName, String type) {
        if (StrUtils.equals("账户", typeName)) {
            mEtUserName.setHint(getString(R.string.input_user_id));
            mTvSelectType.setText("账户");
        } else if (StrUtils.equals("HBVIP", typeName)) {
            mTvSelectType.setText(typeName);
            mEtUserName.setHint(String.format("请输入%1$s账号", "HBVIP"));
        } else {
            mTvSelectType.setText(typeName);
            mEtUserName.setHint(typeName + "号");
        }
        return type;
    }

    /**
     * Uses the first saved account of the given type and clears the field when none has a card ID.
     * Without verification the ID is always shown masked. With verification, an ID-card or mobile
     * ID is shown masked unless "HBVIP" is selected. An ID starting with "HBVIP" is shown only for
     * card type "0" when the selector is not "账户", and any other ID clears the field.
     */
    private void fillUserIdFromCard(String typeAlias, boolean isVerify) {
        TradeUserInf userInf = findTradeUser(typeAlias, mTradeUsers == null ? 0 : mTradeUsers.size());
        if (userInf == null || userInf.isEmpty() || TextUtils.isEmpty(userInf.getCardId())) {
            mEtUserName.setText("");
        } else {
            mCurrentUser = userInf;
            String id = userInf.getCardId();
            mCardType = userInf.getCardType();
            if (StrUtils.isEmpty(id)) {
                mEtUserName.setText("");
                return;
            }
            if (isVerify) {
                boolean isCardId = StrUtils.isEmpty(VerifyUtil.verifyIDCard(id, false));
                boolean isContact = StrUtils.isEmpty(VerifyUtil.verifyMobile(id));
                if (isCardId || isContact) {
                    if (!StrUtils.equals(mTvSelectType.getText().toString(), "HBVIP")) {
                        mEtUserName.setTag(id);
                        String s = MaskUtils.maskMiddle(id);
                        mEtUserName.setText(s);
                        mEtPassword.requestFocus();
                    } else {
                        mEtUserName.setText("");
                    }
                } else {
                    if (id.startsWith("HBVIP")) {
                        if (StrUtils.equals("0", mCardType)
                                && !StrUtils.equals(mTvSelectType.getText().toString(), "账户")) {
                            mEtUserName.setTag(id);
                            String s = MaskUtils.maskMiddle(id);
                            mEtUserName.setText(s);
                            mEtPassword.requestFocus();
                        } else {
                            mEtUserName.setText("");
                        }
                    } else {
                        mEtUserName.setText("");
                    }
                }
            } else {
                mEtUserName.setTag(id);
                String s = MaskUtils.maskMiddle(id);
                mEtUserName.setText(s);
                mEtPassword.requestFocus();
            }

        }
    }

    /**
     * Linear scan that returns the first entry whose card type equals type. Callers pass cnt 0 for
     * a null list, so the list is never touched then.
     */
    private TradeUserInf findTradeUser(String type, int cnt) {
        TradeUserInf userInf;
        for (int i = 0; i < cnt; i++) {
            userInf = mTradeUsers.get(i);
            if (StrUtils.equals(type, userInf.getCardType())) {
                return userInf;
            }
        }
        return null;
    }

    /**
     * Returns null for an empty ID, the matching saved account, or a placeholder
     * TradeUserInf(null) when nothing matches.
     */
    private TradeUserInf findUserByCardId(String cardId) {
        if (StrUtils.isEmpty(cardId)) {
            return null;
        }
        int cnt = mTradeUsers == null ? 0 : mTradeUsers.size();
        TradeUserInf userInf;
        for (int i = 0; i < cnt; i++) {
            userInf = mTradeUsers.get(i);
            if (userInf.getCardId() != null && StrUtils.equals(userInf.getCardId(), cardId)) {
                return userInf;
            }
        }
        return new TradeUserInf(null);
    }

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	/**
	 * Shows the account dropdown under the type selector, only when the host is an AbsPiggyAty
	 * that is not finishing and has window focus. The list's left padding is the selector width
	 * plus 26dp, and the dropdown sits 4dp below it.
	 */
	@Override
	public void hideLoading() {
        if (getActivity() instanceof AbsPiggyAty && !getActivity().isFinishing() && getPiggyActivity().hasWindowFocus()) {
            if (mAccountPopup == null) {
                mAccountPopup = new SmallAccountPickerPopup(getActivity(), (inf) -> fillUserFromAccount(inf));
            }

            mAccountPopup.setWidth(llAccount.getWidth());
            mAccountPopup.setListPaddingLeft(laySelectType.getWidth() + DensityUtils.dip2px(26.0F));
            mAccountPopup.showAsDropDown(laySelectType, 0, DensityUtils.dip2px(4.0F));
        }
	}

    /**
     * The listener is detached around setText so picking an account does not query again. The
     * masked text is shown, the real ID is tagged and the cursor is placed at the real ID's
     * length.
     */
    private void fillUserFromAccount(TradeUserInf userInf) {
        mEtUserName.setmTextChangeListen(null);
        mEtUserName.setText(MaskUtils.maskMiddle(userInf.getCardId()));
        mEtUserName.setTag(userInf.getCardId());
        mEtUserName.setSelection(userInf.getCardId().length());
        mEtUserName.setmTextChangeListen(FragLoginWithPassword.this);
    }

    /**
     * Has no effect until hideLoading has created the dropdown.
     */
    @Override
    public void showAccounts(List<TradeUserInf> inf) {
        if (mAccountPopup != null) {
            mAccountPopup.setAccounts(inf);
        }
    }

    @Override
    public void showEmpty() {
        if (mAccountPopup != null && mAccountPopup.isShowing()) {
            mAccountPopup.dismiss();
        }
    }

    /**
     * Passes mUserId, which is the unmasked ID once submitLogin has run. An OK result under
     * REQUEST_CLOSE finishes this screen.
     */
    private void gotoPhoneVerify() {
        Bundle bundle = new Bundle();
        bundle.putString("IT_FRAG_NAME", FragAccountPhoneVerify.class.getName());
        bundle.putString("IT_ID", mUserId);
        IntentLauncher.launchFromFragment(this, AtyFrag.class, bundle, true, REQUEST_CLOSE, null);
    }
    @Override
    public void navigateToLoginResult() {
        // The result page returns under REQUEST_FINGER, which restarts finger login in
        // onActivityResult.
        mAccountListPresenter.navigateToResult(this, mFromTrade, REQUEST_FINGER);
    }

    @Override
    public void hideWeChatEntry() {
        clThirdLogin.setVisibility(View.GONE);
    }

    @Override
    public void showWeChatEntry() {
        clThirdLogin.setVisibility(View.VISIBLE);
    }

    /**
     * Follows the password success path: it keeps the reset flag in mFingerPending, shows loading,
     * sets mHasLoggedIn before the presenter call, and waits for the user-info broadcast to go on.
     */
    @Override
    public void onWeChatLoginSuccess(long timeStampMillis, String userId, String cardType, String hBoneNo,
                                     boolean reset) {
        mFingerPending = reset;
        showDefaultLoading();
        mHasLoggedIn = true;
        mAccountListPresenter.onLoginSuccess(timeStampMillis, userId, cardType, hBoneNo);
    }
}

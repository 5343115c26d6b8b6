/*
 * Signs a user in by phone. The phone number arrives as the IT_ID argument; the fragment loads the
 * customer's name and ID type for it, then asks for an ID number and an SMS code and submits both
 * to log in. Every network call goes through requestByType, and every reply comes back to
 * onReqNetFinished, which picks a handler by request constant. On a successful login the account
 * is saved, the global login state is set and background tasks are queued. The screen then waits
 * for the user-info task's broadcast, offers gesture setup and finishes with an OK result.
 * mobileVerInfo must be loaded before the input views are set up.
 */
package com.evlavo.piggy.frag.acctnew.account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.evlavo.analytics.internal.ActiveType;
import com.evlavo.config.AppConfig;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.HbOneLoginResult;
import com.evlavo.datalib.entity.MobileVerInfo;
import com.evlavo.datalib.entity.PhoneVerifycode;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.lib.aty.AtyMgr;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.InputTargetVisable;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.SpanBuilder;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.VerifyUtil;
import com.evlavo.login.LoginObservable;
import com.evlavo.piggy.account.local.AccountModel;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.component.VerifyCodeManager;
import com.evlavo.piggy.entity.TradeUserInf;
import com.evlavo.piggy.help.ActiveTaskPopup;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.help.finger.FingerLoginHelper;
import com.evlavo.piggy.util.AccountUtils;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.TempTools;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public class FragAccountPhoneVerify extends AbsPiggyNetFrag {

    /**
     * Each request constant is passed to the API call and read back through getHandleType in
     * onReqNetFinished to choose the handler.
     */
    private static final int REQ_LOAD_INFO   = 0x0001;
    private static final int REQ_SEND_CODE   = 0x0002;
    private static final int REQ_SUBMIT_VERIFY = 0x0003;

    @BindView(R.id.tv_realname)
    TextView tvRealname;
    @BindView(R.id.et_identify)
    ClearableEdittext etIdentify;
    @BindView(R.id.cet_auth_code)
    ClearableEdittext cetAuthCode;
    @BindView(R.id.tv_auth_code_sender)
    TextView tvAuthCodeSender;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_server_tel)
    TextView mTvServerTel;

    /**
     * Drives the send-code button; it is only created when arguments are present, and sendAuthCode
     * and the send-failure paths rely on it.
     */
    private VerifyCodeManager verifyCodeManager;
    /**
     * Stays null until a REQ_LOAD_INFO reply arrives with both a customer name and an ID type
     * memo.
     */
    private MobileVerInfo mobileVerInfo;
    /**
     * Phone number taken from the IT_ID argument; all three requests use it, and it is saved as
     * the login user.
     */
    private String itId = "";
    /**
     * Captured by submitVerify just before REQ_SUBMIT_VERIFY, because requestByType reads them
     * from these fields.
     */
    private String authCode, idNumber;
    /**
     * Set when the login succeeds and cleared by the first matching user-info broadcast, so that
     * broadcast is acted on only once.
     */
    private boolean loginPending;

    /**
     * True between onPause and onResume, so focus lost while the page is leaving the screen shows
     * no ID error.
     */
    private boolean paused = false;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_account_phone_verify;
    }

    @Override
    protected void stepAllViews(View root, Bundle savedInstanceState) {
        // Submit stays disabled until the input watcher set up in initInputViews sees valid
        // fields.
        tvSubmit.setEnabled(false);
        try {
            // Pan mode keeps the focused field visible above the keyboard; if the window can't be
            // reached, the error is only printed.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTvServerTel.setText(TempTools.getServerCxgPhone());
        // The send-code button stays disabled until parseArgment finds arguments and creates the
        // manager that drives it.
        tvAuthCodeSender.setEnabled(false);
    }

    @Override
    protected void parseArgment(Bundle mArguments) {
        if (null != mArguments) {
            itId = mArguments.getString("IT_ID");
            verifyCodeManager = new VerifyCodeManager(tvAuthCodeSender);
            tvAuthCodeSender.setEnabled(true);
        }
        // 加载对应的信息。。。
        showLoadingDialog("获取认证信息中...");
        // Loading starts at once, but initInputViews only runs when the reply arrives, so the ID
        // hint and validators wait on it.
        requestByType(REQ_LOAD_INFO);
    }

    /**
     * 初始化 夹心页 的显示 和 逻辑
     */
    private void initInputViews() {
        InputTargetVisable inputTargetVisable = new InputTargetVisable(tvSubmit);
        // Registers the SMS code field, with both bounds at 6, with the InputTargetVisable that
        // controls the submit button.
        inputTargetVisable.addVeriyType(new InputTargetVisable.FieldVeriyType(6, 6, cetAuthCode));

        etIdentify.setHint("请输入" + mobileVerInfo.getIdTypeMemo() + "号");
        // ID type "0" caps input at 18 characters and is re-checked with verifyIDCard on blur and
        // on submit; other types register the field with the single argument 0.
        if (StrUtils.equals("0", mobileVerInfo.getIdType())) {
            etIdentify.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            inputTargetVisable.addVeriyType(new InputTargetVisable.FieldVeriyType(4, 15, etIdentify));
        } else {
            inputTargetVisable.addVeriyType(new InputTargetVisable.FieldVeriyType(0, etIdentify));
        }
        String spanSr = "请输入 " + mobileVerInfo.getCustName() + " 的" + mobileVerInfo.getIdTypeMemo() + "号";

        // Colours the text from index 4, right after the four-character prefix; the end subtracts
        // the memo length plus two. With a 3-character name and a 3-character memo the text has 13
        // characters, so the range is 4 to 8, starting at the name.
        new SpanBuilder(spanSr).color(4, spanSr.length() - mobileVerInfo.getIdTypeMemo().length() - 2,
                Color.parseColor("#6272af"), false).apply(tvRealname);
        etIdentify.setOnFocusChangeListener((v, hasFocus) -> onIdentifyFocusChanged( v,  hasFocus));
    }
    private  void  onIdentifyFocusChanged(View  v, boolean  hasFocus){
        // Only acts when the ID field loses focus while the page is active.
        if (hasFocus || paused) {
            return;
        }
        String sf = etIdentify.getText().toString().trim();
        if (StrUtils.isEmpty(sf)) {
            pop("请输入" + mobileVerInfo.getIdTypeMemo(), false);
        } else if (mobileVerInfo != null && StrUtils.equals("0", mobileVerInfo.getIdType())) {
            // Upper-cased so that letter case does not affect the ID card check.
            String upperId = sf.toUpperCase();
            // IDs shorter than 14 characters are rejected without calling verifyIDCard; for
            // example, a 10-character entry shows the error straight away.
            if (upperId.length() >= 14) {
                String err = VerifyUtil.verifyIDCard(upperId, true);
                if (!StrUtils.isEmpty(err)) {
                    pop("您输入的身份证号码有误", false);
                    return;
                }
            } else {
                pop("您输入的身份证号码有误", false);
                return;
            }
        }

    }

    @Override
    public boolean onXmlBtClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_submit) {
            // submitVerify returns true when a local check fails, which ends the click here as
            // handled; once the request is sent it returns false and the click falls through to
            // the base handler.
            if (submitVerify()) return true;
        } else if (id == R.id.tv_auth_code_sender) {
            requestAuthCode();
        } else if (id == R.id.tv_server_tel) {
            TempTools.showDialDialog(getPiggyActivity(), TempTools.getServerCxgPhone(), "客服电话", "拨打" + TempTools
                    .getServerCxgPhone());
        }
        return super.onXmlBtClick(v);
    }

    /**
     * Returns true after showing an error, and false once the submit request is sent. The ID card
     * check applies only to type "0"; the SMS code always goes through
     * FieldVerifyUtil.verifyMsgVer.
     */
    private boolean submitVerify() {
        String err;
        idNumber = etIdentify.getText().toString().trim();
        if (mobileVerInfo != null && StrUtils.equals("0", mobileVerInfo.getIdType())) {
            // Stored upper-cased, so the value sent to the server is the same one that was
            // checked.
            idNumber = etIdentify.getText().toString().trim().toUpperCase();
            err = VerifyUtil.verifyIDCard(idNumber, true);
            if (null != err) {
                pop("您输入的身份证号码有误", false);
                return true;
            }
        }

        authCode = cetAuthCode.getText().toString().trim();
        FieldVerifyUtil.VerifyReslt msg = FieldVerifyUtil.verifyMsgVer(authCode);
        if (!msg.isSuccess()) {
            pop(msg.getMsg(), false);
            return true;
        }

        showLoadingDialog("提交验证中...");
        requestByType(REQ_SUBMIT_VERIFY);
        return false;
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // A reply that arrives after the fragment has left its activity is dropped, since
        // finishing and dialogs need the activity.
        if (null == getActivity()) {
            return;
        }
        int type = result.mReqOpt.getHandleType();
        if (type == REQ_LOAD_INFO) {
            dismissLoadingDialog();
            if (result.isSuccess() && null != result.mData) {
                MobileVerInfo verifyInfo = (MobileVerInfo) result.mData;
                // Both name and memo are required because initInputViews builds hint and span text
                // from them.
                if (StrUtils.isEmpty(verifyInfo.getCustName()) || StrUtils.isEmpty(verifyInfo.getIdTypeMemo())) {
                    pop("获取该手机用户认证信息失败", false);
                    // Without the name and memo the page can't be built, so the screen closes.
                    getActivity().finish();
                } else {
                    mobileVerInfo = verifyInfo;
                    initInputViews();
                }
            } else {
                HandleErrorMgr.handTradeErr(result.mErr, true);
                getActivity().finish();
            }
        } else if (type == REQ_SEND_CODE) {
            if (result.isSuccess() && null != result.mData) {
                PhoneVerifycode verifycode = (PhoneVerifycode) result.mData;
                // A messageState of "1" means the code was sent; any other state is handled like a
                // failed request.
                if (StrUtils.equals("1", verifycode.getMessageState())) {
                    LogUtils.pop("验证码发送成功");
                    // Debug builds pre-fill the code field with a fixed value.
                    if (AppConfig.isDebugMode()) {
                        cetAuthCode.setText("111111");
                    }
                } else {
                    HandleErrorMgr.handTradeErr(result.mErr, true);
                    // Resets the manager that sendAuthCode started with execute.
                    verifyCodeManager.reset();
                }
            } else {
                HandleErrorMgr.handTradeErr(result.mErr, true);
                verifyCodeManager.reset();
            }

        } else if (type == REQ_SUBMIT_VERIFY) {
            dismissLoadingDialog();
            if (result.isSuccess() && null != result.mData) {
                handleLoginResult((HbOneLoginResult) result.mData);
            } else {
                HandleErrorMgr.handTradeErr(result.mErr, true);
            }
        }
    }

    @Override
    public void onResume() {
        paused = false;
        super.onResume();
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    private void requestAuthCode() {
        // itId must pass as a mobile number before any code is requested; the check's message is
        // shown as returned.
        String err = VerifyUtil.verifyMobile(itId);
        if (err != null) {
            pop(err, false);
            return;
        } else {
            sendAuthCode();
        }
    }

    private void sendAuthCode() {
        // Clears any earlier code so it isn't submitted alongside the new request.
        cetAuthCode.setText("");
        verifyCodeManager.execute();
        requestByType(REQ_SEND_CODE);
    }

    private void requestByType(int type) {
        switch (type) {
            case REQ_LOAD_INFO:  // 加载夹心页
                TmsApi.queryMobileVerInfo(itId, type, this);
                break;
            case REQ_SEND_CODE:
                // Disabled so that another tap can't send a second request while this one is
                // pending.
                tvAuthCodeSender.setEnabled(false);
                TmsApi.getChangeVerifyCode(itId, type, this);
                break;
            case REQ_SUBMIT_VERIFY:
                // The ID type falls back to an empty string if the verification info was never
                // loaded.
                TmsApi.loginBySmsVerify(itId, authCode, mobileVerInfo != null ? mobileVerInfo.getIdType() : "",
                        idNumber, type, this);
                break;
        }
    }

    /**
     * 处理services返回的登录数据
     *
     * @param loginInf 登录信息
     */
    private void handleLoginResult(HbOneLoginResult loginInf) {
        // A non-empty one-account number means success; an empty one means the server refused, and
        // its header message is shown instead.
        if (!StrUtils.isEmpty(loginInf.getHboneNo())) {
            String custNo = loginInf.getHboneNo();
            LogUtils.d(TAG, "用户的一账通账号:" + custNo);
            // Set before the services start, because their user-info broadcast is what ends the
            // flow in onReceiveBroadcast.
            loginPending = true;
            saveLoginUser(itId, custNo);
            LoginObservable.getInstance().setLoginState(true);
            startLoginServices();
            reportLoginEvent();
            // The server time is parsed with the yyyy-MM-dd HH:mm:ss pattern and saved as
            // serverTime in the app preferences.
            long time = DateUtils.getTimeFormatLong(loginInf.getNowdate(), "yyyy-MM-dd HH:mm:ss");
            GlobalApp.getApp().getsF().edit().putLong("serverTime", time).apply();
        } else {
            dismissLoadingDialog();
            String errMsg = loginInf.getHeadInfo() == null ? null : loginInf.getHeadInfo().getContentDesc();
            // A header message equal to the success text is only logged, not popped.
            if (!"成功".equals(errMsg)) {
                pop(errMsg, false);
            } else {
                d("handReqLogin", "loginInf=" + loginInf);
            }
        }
    }

    private void reportLoginEvent() {
        AnalyticsHelper.reportWithCoopId(ActiveType.ACTIVE_LOGIN);
    }

    /**
     * 存储登录用户的信息
     *
     * @param userNo
     */
    private void saveLoginUser(String userNo, String custNo) {
        // The customer number goes onto the app object first. Then the phone number is written as
        // the last-used account with a synchronous commit, and a TradeUserInf record stamped with
        // the current time is saved.
        AppPiggy.getAppPiggy().setCustNo(custNo);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("SFUserNOHistory", userNo);
        editor.commit();
        //保存账号信息
        TradeUserInf tradeUserInf = new TradeUserInf();
        tradeUserInf.setCardId(userNo);
        tradeUserInf.setHboneNo(custNo);
        tradeUserInf.setCardType("0");// 默认为身份证
        tradeUserInf.setTimeLogin(System.currentTimeMillis());
        new AccountModel.AccountModelImpl().saveAccount(tradeUserInf);
    }

    /**
     * 启动登录成功后的services
     */
    private void startLoginServices() {
        sendLoginSuccessBroadcast();
        // Queues three service tasks; the first task's key is the broadcast type that
        // onReceiveBroadcast waits for.
        AppPiggy.getAppPiggy().getServiceMger()
                .addTask(new ServiceMger.TaskBean("URL_ACCOUNT_USER_INFO", "1"));
        AppPiggy.getAppPiggy().getServiceMger()
                .addTask(new ServiceMger.TaskBean("URL_PIGGY_CUST_CARDS", "2"));
        AppPiggy.getAppPiggy().getServiceMger()
                .addTask(new ServiceMger.TaskBean("URL_CMS_MESSAGE", "13"));
        ActiveTaskPopup.fetchActiveTask(true);
    }

    /**
     * 发送登录成功的广播
     */
    private void sendLoginSuccessBroadcast() {
        Bundle bdn = new Bundle();
        // Receivers read this type tag from the bundle to recognise a login success.
        bdn.putString("IT_TYPE", "TaskType_LoginSuccess");
        Receiver.instance(AppPiggy.getApp()).sendBroadcast(0, bdn);
    }

    @Override
    public boolean onReceiveBroadcast(int msgId, Bundle bdn) {
        if ("URL_ACCOUNT_USER_INFO".equals(bdn.getString("IT_TYPE"))) {
            // Acts only when this fragment's activity is on top of the activity stack and a login
            // is pending; clearing loginPending makes later user-info broadcasts no-ops.
            if (AtyMgr.getAtys().peek() == getActivity() && loginPending) {
                loginPending = false;
                dismissLoadingDialog();
                navigateAfterLogin();
                startFingerprintCheck();
            }
        }
        return super.onReceiveBroadcast(msgId, bdn);
    }

    private void navigateAfterLogin() {
        AccountUtils.sendTypeBroadcast(getActivity());
    }

    private void startFingerprintCheck() {
        // The helper needs a live activity, so a detached fragment skips it.
        if (getActivity() == null) {
            return;
        }
        FingerLoginHelper.openGestureModify(getActivity(), (resultCode, data) -> onFingerprintResult( resultCode,  data));
    }
    private  void  onFingerprintResult(int resultCode, Intent data) {
        // Finishes with an OK result whatever the gesture setup returned.
        IntentLauncher.finishOk(this, null);
    }
}

/*
 * Runs the second step of opening an account, in which the user enters an SMS code and a login
 * password. Parsing the arguments reads the id under "IT_ID" and requests a code at once.
 * Submitting validates both inputs and posts a registration request, and both network replies come
 * back through onReqNetFinished, keyed by handle type. A non-empty account number in the reply is
 * saved, a login broadcast is sent and three service tasks are queued. The fragment then waits in
 * onReceiveBroadcast for the user-info broadcast before opening the cert-info screen, whose result
 * leads to fingerprint verification and then to finishing with OK.
 */
package com.evlavo.piggy.frag.acctnew;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlavo.config.EnvUtils;
import com.evlavo.datalib.api.NetRequests;
import com.evlavo.fund.net.entity.common.HeaderInfo;
import com.evlavo.fund.net.entity.common.SimpleDto;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.SpanBuilder;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyLogin;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.component.UploadService;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.entity.UserInfo;
import com.evlavo.analytics.internal.ActiveType;
import com.evlavo.android.toast.ToastManager;
import com.evlavo.piggy.database.UserDao;
import com.evlavo.piggy.util.AccountUtils;
import com.evlavo.piggy.help.AccountHelper;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.help.SessionUtils;
import com.evlavo.piggy.help.finger.FingerprintHelper;
import com.evlavo.piggy.aty.AtyMain;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.AcctIdentifyStatus;

import evlavo.android.piggy.R;
import evlavo.android.piggy.dialog.AlertDialogs;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.CountDownButton;
import evlavo.android.piggy.widget.ImageTextBtn;

import java.io.Serializable;

/**
 * auth code send and login pwd.
 */
public class FragAccountOpenStep2 extends AbsPiggyNetFrag
    implements
        View.OnClickListener {

    /**
     * Tag for the debug logs written while handling the registration reply.
     */
    private static final String TAG = FragAccountOpenStep2.class.getName();

    /**
     * REQ_SEND_CODE and REQ_REGISTER are passed to execute and come back through getHandleType,
     * which is how onReqNetFinished tells the two replies apart. REQ_ACTIVATE is instead an
     * activity request code, used for the activation screen and matched in onActivityResult.
     */
    private static final int REQ_SEND_CODE = 1;
    private static final int REQ_REGISTER = 2;
    private static final int REQ_ACTIVATE = 3;

    private ClearableEdittext loginPwdEdit;
    private ClearableEdittext verifyCodeEdit;
    private TextView loginPwdMsgView;
    private TextView registMsgView;
    private CountDownButton verifyButton;
    private CountDownButton voiceVerifyButton;
    private ImageTextBtn submitButton;

    /**
     * Id read from "IT_ID". It is masked in the status text, sent when requesting a code, passed
     * as the mobile argument of register, stored in preferences and handed on to the login and
     * activation screens.
     */
    private String custId;
    /**
     * verifyCode and loginPwd hold trimmed copies of the field text taken at submit, so
     * verifyInput and submitRegister check and send the same values.
     */
    private String verifyCode;
    private String loginPwd;

    /**
     * Activity request codes for the cert-info screen and the fingerprint step. Both differ from
     * REQ_ACTIVATE, so onActivityResult can tell all three apart.
     */
    private static final int REQ_CERT_INFO = 200;
    private static final int REQ_FINGER = 201;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_register_step_input_valide_code_and_pwd;
    }


    @Override
    protected void stepAllViews(View content, Bundle bundle) {
        loginPwdEdit = (ClearableEdittext) content.findViewById(R.id.cet_login_pwd);
        loginPwdMsgView = (TextView) content.findViewById(R.id.tv_login_pwd_msg);
        registMsgView = (TextView) content.findViewById(R.id.tv_regist_msg);
        verifyCodeEdit = (ClearableEdittext) content.findViewById(R.id.cet_veriy);
        verifyButton = (CountDownButton) content.findViewById(R.id.cbt_veriy);
        voiceVerifyButton = (CountDownButton) content.findViewById(R.id.cbt_voice_veriy);
        submitButton = (ImageTextBtn) content.findViewById(R.id.submit_btn3);
        // Registers the code field and the password field with a FormValidator on the submit
        // button, both using rule type 0.
        new FormValidator(submitButton).addRule(new FormValidator.FieldRule(0, verifyCodeEdit))
            .addRule(new FormValidator.FieldRule(0, loginPwdEdit));
        // Both listeners route through onClick into onXmlBtClick, so submit and voice clicks share
        // one dispatch switch.
        submitButton.setOnClickListener(this);
        voiceVerifyButton.setOnClickListener(this);
    }

    /**
     * 获取参数.
     *
     * {@inheritDoc}
     */
    @Override
    protected void parseArgment(Bundle bundle) {
        // With a null bundle no id is read and no code is requested, so custId stays null.
        if (bundle != null) {
            custId = bundle.getString("IT_ID");
            // Shows the "sent" wording before the reply arrives; a failed send replaces it with
            // the failure wording.
            showSendStatus(true);
            requestVerifyCode();
        }
    }

    /**
     * Builds "prefix + masked id + suffix" and colours only the prefix and the suffix dark grey.
     * For a successful send the prefix has length 2, so the first span is 0 to 2, and the second
     * span runs from showMsg.length() - msg2.length() to the end.
     */
    private void showSendStatus(boolean isSendSuccess) {
        String msg1 = "已向", msg2 = "发送验证码,请注意查收";
        if (!isSendSuccess) {
            msg1 = "向";
            msg2 = "发送验证码失败,请重新获取";
        }

        String showMsg = msg1 + TradeUtils.for3X4(custId) + msg2;
        SpanBuilder text = new SpanBuilder(showMsg);
        text.color(0, msg1.length(), 0xFF333333, false);
        text.color(showMsg.length() - msg2.length(), showMsg.length(), 0xFF333333, false);
        text.apply(registMsgView);
    }

    /**
     * 获取验证码.
     */
    private void requestVerifyCode() {
        // Clears any earlier code so that a stale code is not submitted after a resend.
        verifyCodeEdit.setText("");
        NetRequests.sendRegisterCode(custId).execute(REQ_SEND_CODE, this);
        showLoading();
    }

    @Override
    public boolean onXmlBtClick(View v) {
        // Hides the keyboard for every button before the switch.
        ViewUtils.showKeybord(getActivity().getCurrentFocus(), false);
        switch (v.getId()) {
            case R.id.submit_btn3:
                ViewUtils.showKeybord(getActivity().getCurrentFocus(), false);
                verifyCode = verifyCodeEdit.getText().toString().trim();
                loginPwd = loginPwdEdit.getText().toString().trim();
                // verifyInput returns true on invalid input. Returning true here skips both the
                // request and the super handler.
                if (verifyInput()) {
                    return true;
                }

                submitRegister(custId, verifyCode, loginPwd);
                break;
            case R.id.cbt_veriy:
                requestVerifyCode();
                break;
            case R.id.cbt_voice_veriy:
                // Switching to a voice code resets the SMS button's text and disables it. It then
                // releases any running countdown before the voice countdown starts. This case
                // falls through into default, which only breaks.
                verifyButton.setText("获取验证码");
                verifyButton.setEnabled(false);
                verifyButton.setTextColor(getResources().getColor(R.color.btn_count_down_selector));
                releaseCountDown();
                voiceVerifyButton.startCountDown();
            default:
                break;
        }
        return super.onXmlBtClick(v);
    }

    /**
     * 校验输入.
     * 
     * @return true 输入错误.
     */
    private boolean verifyInput() {
        // 验证验证码
        FieldVerifyUtil.VerifyReslt msgResult = FieldVerifyUtil.verifyMsgVer(verifyCode);
        // The code is checked first and a failure is shown as a popup. The password message
        // appears inline only once the code passes.
        if (!msgResult.isSuccess()) {
            pop(msgResult.getMsg(), false);
            return true;
        }
        // 校验密码.
        FieldVerifyUtil.VerifyReslt pwdResult = FieldVerifyUtil.verifyLoginPwdNew(loginPwd);
        // A password failure is shown in the text view under the field rather than as a popup.
        if (!pwdResult.isSuccess()) {

            loginPwdMsgView.setText(pwdResult.getMsg());
            loginPwdMsgView.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * 设置密码.
     */
    private void submitRegister(String moblie, String verifycode, String pwd) {
        // The loading indicator shown here is hidden at the start of onReqNetFinished.
        showLoading();
        NetRequests.register(moblie, verifycode, pwd).execute(REQ_REGISTER, this);
    }

    /**
     * 请求结果,分别是发送验证码请求,和注册(登录)请求.
     * 
     * {@inheritDoc}
     */
    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // If the fragment is detached, the reply is dropped before any view is touched, so the
        // loading indicator is not hidden.
        if (getActivity() == null) {
            return;
        }
        hideLoading();
        switch (result.mReqOpt.getHandleType()) {
            case REQ_SEND_CODE:
                // On success the status text is refreshed and the SMS countdown starts.
                if (result.isSuccess()) {
                    LogUtils.pop("验证码发送成功");
                    showSendStatus(true);
                    verifyButton.startCountDown();
                    // Debug builds prefill the code field with a fixed value.
                    if (EnvUtils.isDebug()) {
                        verifyCodeEdit.setText("111111");
                    }
                } else {
                    Serializable obj = result.mErr.getExtras();
                    // Only failures whose extras are a HeaderInfo are acted on. Content code
                    // "A1200" opens the already-registered login dialog; any other code shows the
                    // failure status, passes the error to HandleErrorMgr and releases the
                    // countdown.
                    if (obj instanceof HeaderInfo) {
                        String resultCode = ((HeaderInfo) obj).getContentCode();
                        if (StrUtils.equals("A1200", resultCode)) {
                            showActivateDialog(false);
                        } else {
                            showSendStatus(false);
                            HandleErrorMgr.handTradeErr(result.mErr, true);
                            releaseCountDown();
                        }
                    }
                }
                break;
            case REQ_REGISTER:
                // Success also needs non-null data. The body of the SimpleDto is read as the
                // account number.
                if (result.isSuccess() && result.mData != null) {
                    try {
                        SimpleDto sf = (SimpleDto) result.mData;
                        if (sf != null) {
                            String oneAccountNo = sf.getbody();
                            // An empty account number leads to the "registered, please log in"
                            // dialog instead of the automatic login path.
                            if (StrUtils.isEmpty(oneAccountNo)) {
                                LogUtils.d(TAG, "一账通账号为空,跳转到登录界面");
                                showRegisterSuccessDialog();
                            } else {
                                // 获取uid，保存它
                                LogUtils.d(TAG, "一账通账号:" + oneAccountNo);
                                // For a non-empty number, it is shown as a toast, saved, announced
                                // by the login broadcast and the queued tasks, and reported to
                                // analytics. The next screen opens from onReceiveBroadcast.
                                showToast(oneAccountNo);
                                saveUserNo(custId, oneAccountNo);
                                notifyLoginTasks();
                                trackLoginEvent();
                            }
                        } else {
                            pop("一账通账号为null", false);
                        }
                    } catch (Exception e) {
                        // A failed cast of the data lands here and is shown as a popup.
                        e.printStackTrace();
                        pop("注册结果为空", false);
                    }
                } else {
                    Serializable obj = result.mErr.getExtras();
                    // Maps content codes to responses: "A1200" opens the login dialog, "A1205"
                    // opens the activation dialog, "A1202" puts the error text into the status
                    // view, and anything else goes to HandleErrorMgr.
                    if (obj instanceof HeaderInfo) {
                        String resultCode = ((HeaderInfo) obj).getContentCode();
                        if (StrUtils.equals("A1200", resultCode)) {
                            showActivateDialog(false);
                        } else if (StrUtils.equals("A1205", resultCode)) {
                            showActivateDialog(true);
                        } else if (StrUtils.equals("A1202", resultCode)) {
                            registMsgView.setText(result.mErr.getMessage());
                        } else {
                            HandleErrorMgr.handTradeErr(result.mErr, true);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示激活对话框.
     * 
     * @param isActive true 显示激活状态
     */
    private void showActivateDialog(final boolean isActive) {
        // One dialog serves both cases. When isActive is true the positive button starts
        // activation; when false it opens AtyLogin with the id and CLEAR_TOP, then finishes with
        // result 6. The negative button only dismisses.
        new AlertDialogs.Builder(getActivity())
            .setTitle(isActive ? "需要激活" : "手机号已存在,请直接登录")
            .setMessage(isActive ? "您的账户需要激活后方可使用" : "")
            .setNegativeButton("取消")
            .setNegativeButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .setPositiveButton(isActive ? "去激活" : "登录")
            .setPositiveButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (isActive) {
                        gotoActivate();
                    } else {
                        Bundle arg = new Bundle();
                        arg.putString("IT_ID", custId);
                        IntentLauncher.launchFromObject(FragAccountOpenStep2.this, AtyLogin.class, arg, false, 0, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finishWithResult(6, null);
                    }
                }
            })
            .create()
            .show();
    }

    /**
     * 跳转到激活.
     */
    private void gotoActivate() {
        // Passes the id, IT_TYPE "0" and a NavInfo(0, 0) to FragActivityStep1 inside AtyFrag,
        // which reads IT_TYPE into its userType.
        NavInfo navInfo = new NavInfo(0, 0);
        Bundle args = new Bundle();
        args.putString("IT_ID", custId);
        args.putString("IT_TYPE", "0");
        args.putParcelable("IT_NAV_INFO", navInfo);
        args.putString("IT_FRAG_NAME", FragActivityStep1.class.getName());
        // Launched for result REQ_ACTIVATE. onActivityResult finishes this screen only if the
        // result is RESULT_OK.
        IntentLauncher.launchFromObject(this, AtyFrag.class, args, true, REQ_ACTIVATE, null);
    }

    /**
     * 显示注册成功,请登录的对话框信息.
     */
    private void showRegisterSuccessDialog() {
        new AlertDialogs.Builder(getActivity())
            .setTitle("注册成功，请先登录")
            .setNegativeButton("取消")
            .setNegativeButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .setPositiveButton("确定")
            .setPositiveButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The positive button opens AtyMain with CLEAR_TOP; the negative button only
                    // dismisses.
                    IntentLauncher.startFromObject(FragAccountOpenStep2.this, AtyMain.class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            })
            .create()
            .show();
    }

    /**
     * Reports the page on every onResume, because isAutoAnalytics returns false.
     */
    private void trackPage() {
        AnalyticsHelper.trackPage(getAppContext(), "Frag_AccountOpenStep2");
    }

    @Override
    public void onResume() {
        super.onResume();
        trackPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the countdown when the fragment is destroyed.
        releaseCountDown();
    }

    private void releaseCountDown() {
        // Calls the class-level reset on CountDownButton, then cancels this button's timer. The
        // null check covers calls made before stepAllViews assigned the button.
        CountDownButton.reset();
        if (verifyButton != null) {
            verifyButton.cancelTimer();
        }
    }

    /**
     * 快捷方式
     * 
     * @param v
     *            The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Forwards view clicks to the XML-button dispatch.
        onXmlBtClick(v);
    }

    /**
     * 登录统计 .
     */
    private void trackLoginEvent() {
        AnalyticsHelper.reportWithCoopId(ActiveType.ACTIVE_LOGIN);
    }

    @Override
    public boolean isAutoAnalytics() {
        return false;
    }

    private void showToast(String msg) {
        // Empty messages produce no toast.
        if (!StrUtils.isEmpty(msg)) {
            ToastManager.getInstance().showToast(getAppContext(), msg);
        }
    }

    private void saveUserNo(String custId, String uid) {
        // Sets the uid as the app's customer number and stores custId under "SFUserNOHistory" with
        // a synchronous commit. It then saves a UserInfo carrying only the uid through UserDao,
        // with an empty callback.
        AppPiggy.getAppPiggy().setCustNo(uid);
        SharedPreferences.Editor editor = getSharedPrefs().edit();
        editor.putString("SFUserNOHistory", custId);
        editor.commit();
        UserInfo userInfo = new UserInfo();
        userInfo.setCustNo(uid);
        UserDao.getInstance().saveUserInfo(uid, new UserDao.DataCallback() {
        }, userInfo);
    }

    private void notifyLoginTasks() {
        sendLoginSuccessBroadcast();

        // Queues three service tasks, each a TaskBean pairing a key with an id string.
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_ACCOUNT_USER_INFO", "1"));
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_PIGGY_CUST_CARDS", "2"));
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_CMS_MESSAGE", "13"));
    }

    private void sendLoginSuccessBroadcast() {
        Bundle arg = new Bundle();
        arg.putString("IT_TYPE", "TaskType_LoginSuccess");
        Receiver.instance(AppPiggy.getApp()).sendBroadcast(0, arg);
    }

    @Override
    public boolean onReceiveBroadcast(int code, Bundle bundle) {
        // Acts only on the ACCOUNT_USER_INFO_KEY broadcast, and only when the activity at the top
        // of the AbsPiggyAty stack is this fragment's own. All other broadcasts go to super.
        String broadcastType = bundle.getString("IT_TYPE");
        Activity atyFrags = AbsPiggyAty.getAtys().peek();
        if (PiggyDataCache.ACCOUNT_USER_INFO_KEY.equals(broadcastType)
                && atyFrags == getActivity()) {
            hideLoading();

            gotoCertInfo();
            return true;
        }
        return super.onReceiveBroadcast(code, bundle);
    }

    /**
     * 跳转到实名信息输入页面.
     */
    private void gotoCertInfo() {
        // Starts the upload service only when the upload config requires it.
        if (SessionUtils.isUploadRequired(EnvUtils.getUploadConfig())) {
            startUploadService();
        }
        // Clears the open-flow state and marks an account as being opened before launching the OCR
        // check for result REQ_CERT_INFO.
        AccountUtils.clearOpenFlow(getActivity());
        AccountHelper.setAccountOpening(true);

        Bundle args = new Bundle();
        args.putString("IT_FRAG_NAME", FragAccountOCRInfoCheck.class.getName());
        IntentLauncher.launchFromObject(this, AtyFrag.class, args, true, REQ_CERT_INFO, null);
    }

    /**
     * 开启上传数据的Service.
     */
    private void startUploadService() {
        // Starts UploadService with a fixed target URL and the session upload params in its
        // extras.
        Intent i = new Intent(getAppContext(), UploadService.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://trade.example/chk/adm/user/action.htm");
        bundle.putSerializable("params", SessionUtils.getUploadParams(getAppContext()));
        i.putExtras(bundle);
        getActivity().startService(i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result from the cert-info screen leads to fingerprint verification, and every
        // fingerprint result finishes this screen with OK. An activation result finishes it only
        // on RESULT_OK.
        if (REQ_CERT_INFO == requestCode) {
            FingerprintHelper.verify(this, REQ_FINGER);
        } else if (REQ_ACTIVATE == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                IntentLauncher.finishOk(this, null);
            }
        } else if (REQ_FINGER == requestCode) {
            IntentLauncher.finishOk(this, null);
        }
    }

    @Override
    protected AcctIdentifyStatus.DialogType getMenuType() {
        return AcctIdentifyStatus.DialogType.MENU_DIALOG;
    }
}

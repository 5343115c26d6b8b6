/*
 * Runs the identity step of registration, where the user enters a name, an ID number and a login
 * password and ticks the agreement before the server checks the customer. stepAllViews binds the
 * fields and a FormValidator, and parseArgment takes the RegInfo carried from the previous step.
 * The ID reaches this class only through the card formatter's onTextChanged callback. A submit
 * click validates the fields locally and sends checkCust, and the returned user status in
 * onReqNetFinished picks one of four outcomes: activation, login, a trade-password dialog or a
 * failure alert. Confirming a trade password sends register under the login handle, and a later
 * account-info broadcast handled in onReceiveBroadcast leads to the bind-card page.
 */
package com.evlavo.piggy.frag;

import com.evlavo.push.PushHelper;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.evlavo.analytics.internal.ActiveType;
import com.evlavo.datalib.api.NetRequests;
import com.evlavo.datalib.entity.CheckCust;
import com.evlavo.fund.net.entity.common.HeaderInfo;
import com.evlavo.fund.net.entity.common.SimpleDto;
import com.evlavo.env.EnvUtils;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.CreateIDCardUtils;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.aty.AtyBindInput;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyLogin;
import com.evlavo.piggy.aty.AtyWebView;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.lib.widget.EditZeroFormater;
import com.evlavo.piggy.component.EditCardFormater;
import com.evlavo.piggy.component.UploadService;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.entity.RegInfo;
import com.evlavo.piggy.help.AccountHelper;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.help.SessionUtils;
import com.evlavo.piggy.html5.url.H5UrlBuilder;
import com.evlavo.piggy.lib.SetPwdDialog;
import com.evlavo.piggy.util.AccountUtils;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.TempTools;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.piggy.help.UmengHelper;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.AcctIdentifyStatus;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.ImageTextBtn;

import java.util.ArrayList;

/**
 * 身份校验
 *
 */
public class FragReg2 extends AbsPiggyNetFrag implements View.OnClickListener, EditZeroFormater.IAfterTextChanged {
    /**
     * Handle type sent with checkCust; onReqNetFinished matches it to read the returned customer
     * status.
     */
    private static final int HANDLE_CHECK_CUST = 2;            //校验-校验用户信息
    /**
     * Serves two roles: it is the network handle for register, whose reply arrives in the
     * REQ_CODE_LOGIN case, and the request code for the activation, bind-card and agreement pages.
     */
    private static final int REQ_CODE_LOGIN = 1;
    /**
     * REQ_CODE_TRADE and REQ_CODE_BIND are checked only in onActivityResult, where either one with
     * RESULT_OK opens the bind-card page.
     */
    private static final int REQ_CODE_TRADE = 2;
    private static final int REQ_CODE_BIND = 111;
    private ClearableEdittext nameEdit, idNoEdit, pwdEdit;
    private CheckBox agreeCheckBox;
    private ImageTextBtn submitBtn;
    /**
     * Registration data read from the IT_BEAN argument. This step writes the ID and name into it,
     * and submitRegister reads the phone and getVeriyCode values stored by the earlier step.
     */
    private RegInfo regInfo;
    /**
     * loginPwd is trimmed and kept at submit time because submitRegister sends it later, after the
     * trade-password dialog is confirmed.
     */
    private String idNo,loginPwd;
    /**
     * Set only after the network check in the dialog callback passes, and sent only if
     * verifyTradePwd accepts it.
     */
    private String tradePwd;
    private String custName;
    /**
     * Filled only from a checkCust reply with status "0". When activation is offered through error
     * code A006 it keeps its earlier value, and openActivate adds it only when non-null.
     */
    private ArrayList<String>mobiles;

    /**
     * 交易密码输入框
     */
    private SetPwdDialog tradePwdDialog;

    @Override
    protected AcctIdentifyStatus.DialogType getMenuType() {
        return AcctIdentifyStatus.DialogType.MENU_DIALOG;
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_reg2;
    }

    @Override
    public String getTitle() {
        return "注册";
    }

    @Override
    protected boolean needHideIme() {
        return true;
    }

    @Override
    protected void stepAllViews(View root, Bundle savedInstanceState) {

        nameEdit = (ClearableEdittext) root.findViewById(R.id.cet_name);
        idNoEdit = (ClearableEdittext) root.findViewById(R.id.cet_no);
        pwdEdit = (ClearableEdittext) root.findViewById(R.id.cet_login_pwd);
        agreeCheckBox = (CheckBox) root.findViewById(R.id.cb_reg);
        submitBtn = (ImageTextBtn) root.findViewById(R.id.submit_btn3);

        //设置过滤规则
        FormValidator buttonEnaBinder = new FormValidator(submitBtn);
        // Ties the three fields to submitBtn through rules of type 0; the name, ID and password
        // format checks still run in onXmlBtClick when the button is pressed.
        buttonEnaBinder.addRule(new FormValidator.FieldRule(0,nameEdit))
                .addRule(new FormValidator.FieldRule(0,idNoEdit))
                .addRule(new FormValidator.FieldRule(0,pwdEdit));

        // Both agreement links, like the submit button, reach onXmlBtClick through onClick.
        root.findViewById(R.id.tv_xieyi_reg1).setOnClickListener(this);
        root.findViewById(R.id.tv_xieyi_reg2).setOnClickListener(this);

        submitBtn.setOnClickListener(this);
        pwdEdit.setClearType(1);

        nameEdit.requestFocus();
        idNoEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});//设置小写字母转换成大写
        // The watcher reports the parsed ID back through onTextChanged; idNo is only set there, never
        // read straight from the field.
        new EditCardFormater(' ').apply(idNoEdit, true, this);
    }

    @Override
    protected void parseArgment(Bundle argments) {
        super.parseArgment(argments);
        // regInfo must be present in the arguments, because the submit click and submitRegister
        // use it directly.
        regInfo = argments.getParcelable("IT_BEAN");

        UmengHelper.onEvent(getHostActivity(), "HB_RegisterTwo_Page");
        // Debug values are filled only through TempTools.setTextDebugText; this runs after
        // stepAllViews has bound the fields.
        TempTools.setTextDebugText(nameEdit, "测试测");
        TempTools.setTextDebugText(pwdEdit, "qq1111");
        TempTools.setTextDebugText(idNoEdit, CreateIDCardUtils.createRandomID());
    }

    /**
     * Acts only on the account-user-info broadcast, and only when this fragment's activity is the
     * one AbsPiggyAty.getAtys().peek() returns, so another instance does not also navigate; every
     * other broadcast goes to the superclass.
     */
    @Override
    public boolean onReceiveBroadcast(int key, Bundle bdl) {

        String str = bdl.getString("IT_TYPE");
        Activity atyBind = AbsPiggyAty.getAtys().peek();
        if (PiggyDataCache.ACCOUNT_USER_INFO_KEY.equals(str)) {
            if (atyBind == getActivity()) {
                hideProgress();
                onRegisterSuccess();
                return true;
            }
        }
        return super.onReceiveBroadcast(key, bdl);
    }

    /**
     * Handles the agreement links and submit. Each path except an early validation failure ends in
     * super.onXmlBtClick.
     */
    @Override
    public boolean onXmlBtClick(View v) {
        switch (v.getId()) {
            case R.id.tv_xieyi_reg1:
                openTradeAgreement();
                break;
            case R.id.tv_xieyi_reg2:
                openFastAgreement();
                break;
            case R.id.tv_xieyi_reg3:
                openInvestorRights();
                break;
            case R.id.submit_btn3:
                //检验姓名
                custName = nameEdit.getText().toString();
                FieldVerifyUtil.VerifyReslt nVerifyReslt = FieldVerifyUtil.verifyUserName(custName);
                if (!nVerifyReslt.isSuccess()) {
                    showToast(nVerifyReslt.getMsg());
                    return true;
                }

                //检验身份证
                FieldVerifyUtil.VerifyReslt idVerifyReslt = FieldVerifyUtil.verifyId(idNo);
                if (!idVerifyReslt.isSuccess()) {
                    showToast(idVerifyReslt.getMsg());
                    return true;
                }

                // Name and ID are stored in regInfo as soon as both pass, so they stay stored even
                // if the password or agreement check then fails.
                regInfo.setIdNo(idNo);
                regInfo.setCustName(custName);

                //验证登录密码
                loginPwd = pwdEdit.getText().toString().trim();
                FieldVerifyUtil.VerifyReslt pwdNResult = FieldVerifyUtil.verifyLoginPwdExt(loginPwd);
                if (!pwdNResult.isSuccess()) {
                    // Password errors use a titled dialog with a single confirm button rather than
                    // a toast.
                    showMessage("登录密码格式错误", pwdNResult.getMsg());
                    return true;
                }

                //校验协议选项
                if (!agreeCheckBox.isChecked()) {
                    showToast("请勾选协议");
                    return true;
                }

                // Progress is shown after the request is queued, and every HANDLE_CHECK_CUST
                // branch in onReqNetFinished hides it again.
                NetRequests.checkCust(idNo, "0", custName, null)
                        .execute(HANDLE_CHECK_CUST, FragReg2.this);
                showProgress();
                break;
            default:
                break;
        }

        return super.onXmlBtClick(v);
    }

    /**
     * 注册及校验用户信息接口返回
     *
     * @param reqResult 返回报文
     */
    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> reqResult) {
        // Two handles arrive here: REQ_CODE_LOGIN for the register reply and HANDLE_CHECK_CUST for
        // the status check.
        switch (reqResult.mReqOpt.getHandleType()) {
            case REQ_CODE_LOGIN:
                hideProgress();
                // On success, the SimpleDto body becomes the customer number and the ID is saved
                // as login history; push registration, post-login tasks and activation tracking
                // follow. A success with null data only hides progress.
                if (reqResult.isSuccess()) {
                    if (reqResult.mData != null) {
                        SimpleDto data = (SimpleDto) reqResult.mData;
                        String userId = data.getbody();
                        AppPiggy.getAppPiggy().setCustNo(userId);
                        getSharedPrefs().edit().putString("SFUserNOHistory", regInfo.getIdNo()).commit();
                        PushHelper.register(getActivity());
                        onLoginSuccess();
                        trackActiveLogin();
                    }
                } else {
                    showToast(reqResult.mErr.getMessage());
                }
                break;
            case HANDLE_CHECK_CUST:
                if (reqResult.isSuccess()) {
                    CheckCust data = (CheckCust) reqResult.mData;
                    String status = data.getUserStatus();
                    hideProgress();
                    // Status "0" offers activation with the returned mobiles, "1" offers login
                    // because the ID is already registered, and "2" opens the trade-password
                    // dialog that leads to register. Any other value, including null, shows the
                    // failure alert.
                    if ("0".equals(status)) {
                        mobiles = data.getMobiles();
                        showActivateDialog();
                    } else if ("1".equals(status)) {
                        showIdAlreadyRegistered();
                    } else if ("2".equals(status)) {
                        showTradePwdDialog();
                    } else {
                        showVerifyFailed();
                    }
                } else {
                    // On failure, extras are read as HeaderInfo. Content code A006 also leads to
                    // activation and other codes toast the error message; with no extras, an error
                    // tip is shown instead.
                    if(reqResult.mErr.getExtras()!=null) {
                        hideProgress();
                        SysUtils.hideIme(getActivity());
                        String resultCode = ((HeaderInfo)reqResult.mErr.getExtras()).getContentCode();
                        if ("A006".equals(resultCode)) {
                            showActivateDialog();
                        } else {
                            showToast(reqResult.mErr.getMessage());
                        }
                    }else {
                        hideProgress();
                        showErrorTip(reqResult.mErr.getMessage());
                    }

                }
                break;
            default:
                break;
        }
    }


    /**
     * 设置交易密码
     */
    private void showTradePwdDialog() {
        // The dialog is stored in a field so the callback can update or dismiss it.
        tradePwdDialog = new SetPwdDialog(getActivity(), "交易密码设置", getResources().getString(R.string.trade_pwd_tip1))
                .setCallback(new SetPwdDialog.PwdCallback() {
            @Override
            public void onPasswordConfirmed(String pwd) {
                // A net type of 1 or less shows the disconnected toast and returns, which leaves
                // the dialog open and tradePwd unchanged.
                if (AppPiggy.getAppPiggy().getNetType() <= 1) {
                    Toast.makeText(getActivity(), "似乎已断开与互联网的连接", Toast.LENGTH_LONG).show();
                    return;
                }
                tradePwd = pwd;
                // An invalid trade password marks input complete and refreshes the tip, keeping
                // the dialog open; exceptions from these two calls are printed and ignored.
                if (!FieldVerifyUtil.verifyTradePwd(tradePwd).isSuccess()) {
                    try {
                        tradePwdDialog.setInputComplete(true);
                        tradePwdDialog.updateTip();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // This callback is the only caller of submitRegister. The request is queued before
                // the dialog closes.
                submitRegister();
                tradePwdDialog.dismiss();
            }
        });
        tradePwdDialog.show();
    }

    /**
     * 激活对话框
     */
    private void showActivateDialog() {
        // Only the last listener, attached to the 激活 button, runs openActivate.
        showAlertDialog("需要激活",
                "你已经在其他渠道开户，激活账户后即可使用", "取消", "激活", null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openActivate();
                    }
                });
    }

    /**
     * 埋点统计-激活
     */
    private void trackActiveLogin() {
        AnalyticsHelper.reportWithCoopId(ActiveType.ACTIVE_LOGIN);
    }

    /**
     * 激活页面
     */
    private void openActivate() {
         // Takes the ID reported by onTextChanged; the activation page reads it under "idNo".
         String idNo =  this.idNo;

        // Opens FragActivate1 inside AtyFrag with NavInfo(0, 0), the reported ID and any stored
        // mobiles; the result returns to onActivityResult under REQ_CODE_LOGIN.
        NavInfo navInfo = new NavInfo(0, 0);
        Bundle bundle = new Bundle();
        bundle.putString("idNo", idNo);
        if (mobiles != null) {
            bundle.putStringArrayList("IT_BEAN", mobiles);
        }
        bundle.putParcelable("IT_NAV_INFO", navInfo);
        bundle.putString("IT_FRAG_NAME", FragActivate1.class.getName());
        IntentLauncher.launchFromObject(this, AtyFrag.class, bundle, true, REQ_CODE_LOGIN, null);
    }


    /**
     * 提交注册请求
     */
    private void submitRegister() {
        // Sends the phone and code from the first step, the name and ID stored at submit, the
        // trimmed loginPwd and the confirmed tradePwd; the reply comes back under REQ_CODE_LOGIN.
        showProgress();

        NetRequests.register(regInfo.getCustPhone(), regInfo.getVeriyCode(),
                regInfo.getCustName(), regInfo.getIdNo(), loginPwd, tradePwd,
                null)
                .execute(REQ_CODE_LOGIN, FragReg2.this);
    }

    /**
     * 证件号已注册提醒
     */
    private void showIdAlreadyRegistered() {
        showAlertDialog("证件号已注册",
                "该身份证号码已注册，请直接登录", "取消", "登录", null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goLogin();
                    }
                });
    }

    /**
     * 用户信息校验失败提醒
     */
    private void showVerifyFailed() {
        // No buttons or listeners are passed, so this alert only informs the user.
        showAlertDialog("身份信息校验失败", "请检查姓名及身份证号码", null, null, null, null);
    }

    /**
     * 用户进入登录流程
     */
    private void goLogin() {
        // Opens login with the reported ID under IT_ID and FLAG_ACTIVITY_CLEAR_TOP, then ends this
        // page with result 6.
        Bundle bdl = new Bundle();
        bdl.putString("IT_ID", idNo);
        IntentLauncher.launchFromObject(FragReg2.this, AtyLogin.class, bdl, false, 0, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finishWithResult(6, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bind and trade codes with RESULT_OK go on to bind input; any other request code or
        // result closes this page through finishPage.
        if (requestCode == REQ_CODE_BIND
                && resultCode == Activity.RESULT_OK) {
            goBindInput();
        } else if (REQ_CODE_TRADE == requestCode
                && resultCode == Activity.RESULT_OK) {
            goBindInput();
        } else {
            finishPage(requestCode != Activity.RESULT_OK, null);
        }
    }

    /**
     * 激活成功登录成功后走存管绑卡页面
     */
    private void goBindInput() {
        // Builds a BindInfo(true) with func type 1 and NavInfo(0, 12), labels the source under
        // IT_FROM, and opens AtyBindInput; its return lands in onActivityResult under
        // REQ_CODE_LOGIN.
        NavInfo navInfo = new NavInfo(0, 12);
        Bundle bdl = new Bundle();
        bdl.putString("IT_FROM", "开户页面");
        BindInfo bindInfo = new BindInfo(true);
        bindInfo.setFuncType(1);
        bindInfo.setNavInfo(navInfo);

        bdl.putParcelable("IT_BEAN", bindInfo);
        IntentLauncher.launchFromObject(this, AtyBindInput.class, bdl, true, REQ_CODE_LOGIN, null);
    }


    /**
     * 注册成功
     */
    private void onRegisterSuccess() {
        // Upload runs only when SessionUtils allows it for the current env id. The register state
        // is then saved and the account marked for refresh before bind input opens.
        if (SessionUtils.isUploadEnabled(EnvUtils.getEnvId())) {
            uploadCheckData();
        }
        AccountUtils.saveRegisterState(getActivity());
        AccountHelper.setNeedRefresh(true);
        goBindInput();
    }

    /**
     * 启动上传服务
     */
    private void uploadCheckData() {
        // Hands UploadService a fixed target address and the session's upload params as bundle
        // extras, then starts the service through the current activity.
        Intent uploadService = new Intent(getHostActivity(), UploadService.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://trade.efundshop.example/chk/adm/user/action.htm");
        bundle.putSerializable("params", SessionUtils.getUploadParams(getHostActivity()));
        uploadService.putExtras(bundle);
        getActivity().startService(uploadService);
    }

    private void openTradeAgreement() {
        // Each agreement opener passes a title and an H5UrlBuilder URL for its key to AtyWebView.
        Bundle bdl = new Bundle();
        bdl.putString("IT_NAME", "金禾电子交易服务协议");
        bdl.putString("IT_URL", H5UrlBuilder.getUrl("XIEYI_TRADE"));
        IntentLauncher.launchFromObject(FragReg2.this, AtyWebView.class, bdl, false, REQ_CODE_LOGIN, null);
    }

    private void openFastAgreement() {
        Bundle bdl = new Bundle();
        bdl.putString("IT_NAME", "金禾快速取现协议");
        bdl.putString("IT_URL", H5UrlBuilder.getUrl("XIEYI_FAST"));
        IntentLauncher.launchFromObject(FragReg2.this, AtyWebView.class, bdl, false, REQ_CODE_LOGIN, null);
    }

    private void openInvestorRights() {
        Bundle bdl = new Bundle();
        bdl.putString("IT_NAME", "投资人权益须知");
        bdl.putString("IT_URL", H5UrlBuilder.getUrl("INVESTORS_RIGHTS"));
        IntentLauncher.launchFromObject(FragReg2.this, AtyWebView.class, bdl, false, REQ_CODE_LOGIN, null);
    }

    /**
     * 登录成功后，触发登录后的任务
     */
    private void onLoginSuccess() {
        // Broadcasts login success first, then queues the URL_ACCOUNT_USER_INFO,
        // URL_PIGGY_CUST_CARDS and URL_CMS_MESSAGE tasks on the app's service manager.
        sendLoginSuccessBroadcast();
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_ACCOUNT_USER_INFO", "1"));
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_PIGGY_CUST_CARDS", "2"));
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_CMS_MESSAGE", "13"));
    }

    private void sendLoginSuccessBroadcast() {
        Bundle bundle = new Bundle();
        // Sends key 0 with IT_TYPE TaskType_LoginSuccess through the app-wide Receiver instance.
        bundle.putString("IT_TYPE", "TaskType_LoginSuccess");
        Receiver.instance(AppPiggy.getApp()).sendBroadcast(0, bundle);
    }

    private boolean isAccountTypeActive() {
        // Reads the inherited navInfo; true only when it exists and its norm type is 21.
        return navInfo != null && navInfo.getNormType() == 21;
    }

    /**
     * 满足条件时拦截物理键的返回并关闭页面，否则正常返回
     */
    @Override
    public boolean onKeyBack(boolean isCtrlBack) {
        if (isAccountTypeActive()) {
            getActivity().finish();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called by the EditCardFormater attached in stepAllViews; idType is ignored.
     */
    @Override
    public void onTextChanged(EditText v, String idNo, String idType) {
        this.idNo = idNo;
    }

    /**
     * 提示对话框
     */
    private void showMessage(String titler, String content) {
        // Empty negative label and a confirm listener that only dismisses.
        showAlertDialog(titler, content, "", "确定", null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every listener set in this class forwards here, so all clicks share onXmlBtClick's
        // logic.
        onXmlBtClick(v);
    }
}

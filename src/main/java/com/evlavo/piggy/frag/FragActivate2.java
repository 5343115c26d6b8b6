/*
 * Activation screen where the user gets an SMS code and sets a login password and a trade
 * password. parseArgment supplies phoneNum, idNo and mobileId, and both requests send these
 * values. The code button calls PiggyRequester.sendAuthCode and the confirm button validates the
 * form, then calls activateAccount. Both replies come back to onReqNetFinished, which tells them
 * apart by the handle-type constant. When activation succeeds, the login screen opens with the ID
 * number.
 */
package com.evlavo.piggy.frag;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.evlavo.datalib.api.PiggyRequester;
import com.evlavo.fund.net.entity.common.SimpleDto;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.aty.AtyLogin;
import com.evlavo.config.AppConfig;
import com.evlavo.piggy.data.AcctIdentifyStatus;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.piggy.data.AcctIdentifyStatus;
import com.evlavo.config.EnvUtils;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.CountDownButton;

/**
 * 账户激活
 *
 */
public class FragActivate2 extends AbsPiggyNetFrag {

    /**
     * Handle-type tags sent with each request and read back through getHandleType, so the single
     * callback can tell the code-send reply from the activation reply.
     */
    private static final int TYPE_SEND_CODE = 1;
    private static final int TYPE_ACTIVATE = 2;

    /**
     * These constant strings are sent as they are, as the two string arguments just before the
     * handle type in activateAccount.
     */
    private static final String KEY_SELF_MSG = "self_msg";
    private static final String KEY_CORP_CUST_NO = "corp_cust_no";
    private String phoneNum;
    private String idNo;
    /**
     * Bundle.getInt gives 0 when the key is missing, and the value is sent as text through
     * concatenation, e.g. 12 becomes "12".
     */
    private int mobileId;
    /**
     * Holds the code the user typed at submit time or, in debug mode, the code echoed by the
     * server.
     */
    private String authCode;
    private ClearableEdittext edtAuthCode;
    private ClearableEdittext edtLoginPwd;
    private ClearableEdittext edtTradePwd;
    private Button btnSure;
    private CountDownButton btnHint;

    @Override
    public String getTitle() {
        return "激活";
    }

    @Override
    protected void parseArgment(Bundle arg) {
        super.parseArgment(arg);
        // Missing keys leave phoneNum and idNo null.
        phoneNum = arg.getString("phoneNum");
        idNo = arg.getString("idNo");
        mobileId = arg.getInt("mobileId");
    }

    @Override
    protected AcctIdentifyStatus.DialogType getMenuType() {
        return AcctIdentifyStatus.DialogType.MENU_DIALOG;
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> reqResult) {
        // The two checks are independent, and each one hides the loading shown before its own
        // request.
        if (reqResult.mReqOpt.getHandleType() == TYPE_SEND_CODE) {
            hideLoading();
            if (reqResult.isSuccess()) {
                showToast("验证码发送成功");
                // The countdown starts only after a successful send.
                btnHint.startCountDown();
                SimpleDto mData = (SimpleDto) reqResult.mData;
                // Only in debug mode is the response body taken as the code and filled into the
                // field. In other modes the body is not read.
                if (AppConfig.isDebugMode()) {
                    if (mData != null) {
                        LogUtils.d(TAG, "SimpleDto==" + mData.getbody());
                        authCode = mData.getbody();
                        edtAuthCode.setText(authCode);
                    } else {
                        showToast("获取验证码失败！");
                    }
                }
            } else {
                showToast(reqResult.mErr.getMessage());
            }
        }
        if (reqResult.mReqOpt.getHandleType() == TYPE_ACTIVATE) {
            hideLoading();
            if (reqResult.isSuccess()) {
                Bundle b = new Bundle();
                b.putString("IT_ID", idNo);
                // With CLEAR_TOP|SINGLE_TOP, a login activity already in the task is brought
                // forward and the activities above it are removed. The ID number goes with it
                // under IT_ID.
                IntentLauncher.startFromObject(getActivity(), AtyLogin.class, b, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                showToast("激活成功");
            } else {
                showToast(reqResult.mErr.getMessage());
            }
        }
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_activate;
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        edtAuthCode = (ClearableEdittext) rootView.findViewById(R.id.tv_auth_code);
        edtAuthCode.setClearType(3);
        edtLoginPwd = (ClearableEdittext) rootView.findViewById(R.id.tv_login_pwd);
        edtLoginPwd.setClearType(1);
        edtTradePwd = (ClearableEdittext) rootView.findViewById(R.id.tv_trade_pwd);
        edtTradePwd.setClearType(1);
        btnSure = (Button) rootView.findViewById(R.id.btn_sure);
        btnHint = (CountDownButton) rootView.findViewById(R.id.btn_hint);

        // The confirm button state is tied only to the two password fields, and the code field has
        // no rule here.
        FormValidator buttonStateBinder = new FormValidator(btnSure);
        buttonStateBinder.addRule(new FormValidator.FieldRule(0, edtLoginPwd)).addRule(new FormValidator.FieldRule(0, edtTradePwd));
    }

    @Override
    public boolean onXmlBtClick(View v) {
        if (v.getId() == R.id.btn_sure) {
            // Inputs are trimmed, so leading and trailing spaces are neither checked nor
            // submitted.
            String loginPwd = edtLoginPwd.getText().toString().trim();
            String tradePwd = edtTradePwd.getText().toString().trim();
            authCode = edtAuthCode.getText().toString().trim();

            // Checks run in order: login password, trade password, then ID containment. The first
            // failure shows a toast and returns true, so no request is sent and super is not
            // reached.
            FieldVerifyUtil.VerifyReslt verifyResult = FieldVerifyUtil.verifyLoginPwdExt(loginPwd);
            if (!verifyResult.isSuccess()) {
                showToast(verifyResult.getMsg());
                return true;
            }
            verifyResult = FieldVerifyUtil.verifyTradePwd(tradePwd);
            if (!verifyResult.isSuccess()) {
                showToast(verifyResult.getMsg());
                return true;
            }
            //交易密码不能是证件号的一部分
            if (!TextUtils.isEmpty(idNo) && idNo.contains(tradePwd)) {
                showToast(verifyResult.getMsg());
                return true;
            }
            // Loading is shown before the call and hidden in onReqNetFinished when the
            // TYPE_ACTIVATE reply arrives.
            showLoadingMessage("正在提交...");
            PiggyRequester.activateAccount("0", idNo, mobileId + "", authCode, loginPwd, tradePwd,
            KEY_SELF_MSG, KEY_CORP_CUST_NO, TYPE_ACTIVATE, this);
        }
        if (v.getId() == R.id.btn_hint) {
            FieldVerifyUtil.VerifyReslt verifyrResult = FieldVerifyUtil.verifyPhone(phoneNum);
            if (!verifyrResult.isSuccess()) {
                showToast(verifyrResult.getMsg());
                return true;
            }
            // Loading is shown after the request is issued, and the TYPE_SEND_CODE branch of
            // onReqNetFinished hides it.
            PiggyRequester.sendAuthCode(mobileId + "", idNo, "0", TYPE_SEND_CODE, this);
            showLoading();
        }
        // Clicks that pass validation, and all other views, still go on to the base handler.
        return super.onXmlBtClick(v);
    }
}

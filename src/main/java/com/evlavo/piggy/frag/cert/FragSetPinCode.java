/*
 * Screen for setting a new PIN: the PIN is typed twice, an SMS verification code is requested, and
 * confirming checks that code through TmsApi. The send-code link is enabled only when both PIN
 * fields hold exactly six matching characters and no countdown is running. Each edit in either
 * field recomputes this. A successful code check passes the new PIN to savePin and finishes the
 * screen. Failures are toasted unless their header content code is B008.
 */
package com.evlavo.piggy.frag.cert;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavo.config.AppConfig;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.fund.net.entity.common.HeaderInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.VerifyCodeManager;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.help.FormValidator;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

/**
 * 设置pin码页面
 */

public class FragSetPinCode extends AbsPiggyNetFrag implements IReqNetFinished, ClearableEdittext.TextChangeListener {

    /**
     * requestAuthCode passes 1 for the type, matching HANDLE_SEND_CODE, so onReqNetFinished can
     * tell the send result from the code-check result.
     */
    private static final int HANDLE_SEND_CODE = 1;
    private static final int HANDLE_SUBMIT    = 2;
    ClearableEdittext newPinInput;
    ClearableEdittext confirmPinInput;
    ClearableEdittext authCodeInput;
    TextView          authCodeSender;
    TextView          phoneText;
    private Button               sureButton;
    private VerifyCodeManager verifyCodeManager;

    @Override
    protected void stepAllViews(View root, Bundle savedInstanceState) {

        newPinInput = (ClearableEdittext) root.findViewById(R.id.ed_new_pin_pwd);
        confirmPinInput = (ClearableEdittext) root.findViewById(R.id.ed_confirm_pin_pwd);
        authCodeInput = (ClearableEdittext) root.findViewById(R.id.cet_auth_code);
        sureButton = (Button) root.findViewById(R.id.btn_sure);
        authCodeSender = (TextView) root.findViewById(R.id.tv_auth_code_sender);
        phoneText = (TextView) root.findViewById(R.id.tvUserPhone);

        // Both fields share this fragment's listener, which recomputes the send-code link on each
        // edit.
        newPinInput.setmTextChangeListen(this);
        confirmPinInput.setmTextChangeListen(this);
        FormValidator formValidator = new FormValidator(sureButton);

        // Each of the three fields is registered with the validator that holds the confirm button,
        // using a length rule of 6 and 6.
        formValidator.addRule(new FormValidator.FieldRule(6, 6, newPinInput))
            .addRule(new FormValidator.FieldRule(6, 6, confirmPinInput))
            .addRule(new FormValidator.FieldRule(6, 6, authCodeInput));
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        super.parseArgment(bundle);
        newPinInput.setClearType(1);
        confirmPinInput.setClearType(1);
        // The manager drives the countdown on the send-code view, whose text updateSendCodeEnabled
        // reads.
        verifyCodeManager = new VerifyCodeManager(authCodeSender);
        phoneText.setText(UserHelper.getMobileMask());

    }

    @Override
    public boolean onXmlBtClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_sure) {//设置PIN码
            submitPinCode();
        } else if(id == R.id.tv_auth_code_sender){// 发送验证码
            requestAuthCode();
        }
        return super.onXmlBtClick(v);
    }

    private void submitPinCode() {

       // Only the match is checked locally; lengths are left to the form rules, and the code
       // check's result arrives in onReqNetFinished.
       if(checkPinsMatch()){//校验2次密码没问题 再执行校验验证码
           String authCode = authCodeInput.getText().toString();
           TmsApi.checkVerifyCode(UserHelper.getCustNo(), authCode, HANDLE_SUBMIT, this);
       }

    }

    private boolean checkPinsMatch(){
        // Compares trimmed text, so a trailing space on one side still matches. A mismatch pops a
        // message each time this runs, including when called from updateSendCodeEnabled.
        if (StrUtils.equals(newPinInput.getText().toString().trim(), confirmPinInput.getText().toString().trim())) {

            return true;
        } else {
            LogUtils.pop("密码不一致，请重新确认");
            return false;
        }
    }
    private void updateSendCodeEnabled() {
        boolean isSending;
        String originStr = authCodeSender.getText().toString();
        String newPinStr = newPinInput.getText().toString();
        String confirmPinStr = confirmPinInput.getText().toString();
        // A sender label containing the letter s is taken as a running countdown.
        isSending = !StrUtils.isEmpty(originStr) && originStr.contains("s");
        // Lengths are checked on the untrimmed text, and checkPinsMatch runs last because of
        // short-circuit evaluation. The mismatch message therefore pops only when both fields have
        // six characters and no countdown is running. For example, 123456 and 123457 disable the
        // link and pop the message.
        if (!(newPinStr != null && newPinStr.length () == 6) || !(confirmPinStr != null && confirmPinStr.length () == 6) ||isSending || !checkPinsMatch()) {
            authCodeSender.setEnabled(false);
        } else {// 未发送验证码
            authCodeSender.setEnabled(true);
        }
    }

    private void requestAuthCode() {
        // Clearing the code field drops any earlier code before the countdown and the new request
        // start.
        authCodeInput.setText("");
        verifyCodeManager.execute();
        TmsApi.getVerifyCodeByHboneNo(UserHelper.getCustNo(), 1, this);
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // Routes by the handle type on the request. A failed code send resets the countdown so the
        // user can ask again.
        int type = result.mReqOpt.getHandleType();
        if (type == HANDLE_SEND_CODE) {
            if (result.isSuccess()) {
                pop("验证码发送成功", true);
                // Debug builds pre-fill the code field, so testing needs no real SMS.
                if (AppConfig.isDebugMode()) {
                    authCodeInput.setText("111111");
                }
            } else {
                HandleErrorMgr.handTradeErr(result.mErr, true);
                verifyCodeManager.reset();
            }
        } else if (type == HANDLE_SUBMIT) {
            if (result.isSuccess()) {
                // The new PIN text, untrimmed, is handed to savePin before the screen finishes
                // with false.
                savePin(newPinInput.getText().toString());
                setResultAndFinish(false,null);
            } else {
                // Failures whose header content code is B008 get no toast; all other failures,
                // including ones without a HeaderInfo, are toasted with the error message.
                if (null != result.mErr.getExtras() && result.mErr.getExtras() instanceof HeaderInfo) {
                    if (!"B008".equals(((HeaderInfo)result.mErr.getExtras()).getContentCode())) {
                        Toast.makeText(getActivity(), result.mErr.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), result.mErr.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        updateSendCodeEnabled();
    }

    private void savePin(String pin){
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public String getFragTitle() {
        return "设置PIN码";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_set_pin_code;
    }

}

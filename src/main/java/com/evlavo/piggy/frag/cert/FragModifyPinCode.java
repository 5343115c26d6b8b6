/*
 * Screen for changing the PIN. The old PIN is checked remotely as soon as six characters are
 * typed, and the new PIN is entered twice. An SMS verification code must also be requested and
 * checked. Typing in the new and confirm fields re-runs the local checks and enables or disables
 * the send-code link. Pressing confirm checks the code through TmsApi, and only when that request
 * succeeds does changePin call XaCaller. On success the customer's stored PIN error count is reset
 * and the activity closes.
 */
package com.evlavo.piggy.frag.cert;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.brivotia.mobile.android.result.Result;

import com.evlavo.config.AppConfig;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.fund.net.XaCaller;
import com.evlavo.fund.net.entity.common.HeaderInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.VerifyCodeManager;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.help.FormValidator;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

/**
 * 修改PIN码页面
 */

public class FragModifyPinCode extends AbsPiggyNetFrag implements IReqNetFinished, ClearableEdittext.TextChangeListener {

    /**
     * Handle types that tell the two network callbacks apart; requestAuthCode passes 1 directly,
     * which matches HANDLE_SEND_CODE.
     */
    private static final int HANDLE_SEND_CODE    = 1;
    private static final int HANDLE_SUBMIT       = 2;
    TextView              phoneText;
    ClearableEdittext oldPinInput;
    ClearableEdittext newPinInput;
    ClearableEdittext confirmPinInput;
    ClearableEdittext authCodeInput;
    TextView              authCodeSender;
    TextView              forgetPinView;
    private VerifyCodeManager verifyCodeManager;
    private Button            sureButton;
    /**
     * Set true only by handleVerifyResult after a remote check of a six-character old PIN, and
     * cleared whenever the old PIN field holds any other length.
     */
    boolean oldPinVerified = false;


    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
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
                changePin();
            } else {
                // Failures whose header content code is B008 get no toast here; all other
                // failures, including ones without a HeaderInfo, are toasted with the error
                // message.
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
    protected void stepAllViews(View root, Bundle savedInstanceState) {
        phoneText = (TextView) root.findViewById(R.id.tvUserPhone);
        oldPinInput = (ClearableEdittext) root.findViewById(R.id.ed_old_pin_pwd);
        newPinInput = (ClearableEdittext) root.findViewById(R.id.ed_new_pin_pwd);
        confirmPinInput = (ClearableEdittext) root.findViewById(R.id.ed_confirm_pin_pwd);
        authCodeInput = (ClearableEdittext) root.findViewById(R.id.cet_auth_code);
        authCodeSender = (TextView) root.findViewById(R.id.tv_auth_code_sender);
        forgetPinView = (TextView) root.findViewById(R.id.tvForgetPin);

        sureButton = (Button) root.findViewById(R.id.btn_sure);
        // Each of the four fields is registered with the validator that holds the confirm button,
        // using a length rule of 6 and 6.
        FormValidator formValidator = new FormValidator(sureButton);

        formValidator.addRule(new FormValidator.FieldRule(6, 6, oldPinInput))
            .addRule(new FormValidator.FieldRule(6, 6, newPinInput))
            .addRule(new FormValidator.FieldRule(6, 6, confirmPinInput))
            .addRule(new FormValidator.FieldRule(6, 6, authCodeInput));
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        super.parseArgment(bundle);
        phoneText.setText(UserHelper.getMobileMask());
        oldPinInput.setClearType(1);
        newPinInput.setClearType(1);
        confirmPinInput.setClearType(1);
        // The manager drives the countdown shown on the send-code view; updateSendCodeEnabled
        // reads that view's text to tell whether a countdown is running.
        verifyCodeManager = new VerifyCodeManager(authCodeSender);
        oldPinInput.setmTextChangeListen(new ClearableEdittext.TextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Verification starts only at exactly six characters, so each edit that reaches
                // six sends a new remote check. Deleting below six or typing past it clears the
                // verified flag at once.
                if (editable != null && editable.length() == 6) {
                    verifyOldPin();
                }else {
                    oldPinVerified =false;
                }
            }
        });
        // The new and confirm fields share this fragment's listener, whose afterTextChanged
        // recomputes whether the send-code link is enabled.
        newPinInput.setmTextChangeListen(this);
        confirmPinInput.setmTextChangeListen(this);
    }

    @Override
    public boolean onXmlBtClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_auth_code_sender) {
            requestAuthCode();
        } else if (id == R.id.btn_sure) {
            submitChange();
        } else if(id == R.id.tvForgetPin){
            showForgetPinDialog();
        }
        // The click is still passed to the base class after the local handling.
        return super.onXmlBtClick(v);
    }

    private void showForgetPinDialog() {
        new ForgetPinDialog(getPiggyActivity(), this,false).show();
    }

    private void requestAuthCode() {
        // Clearing the code field first drops any code left from an earlier request before the
        // countdown and the new request start.
        authCodeInput.setText("");
        verifyCodeManager.execute();
        TmsApi.getVerifyCodeByHboneNo(UserHelper.getCustNo(), 1, this);
    }

    private void submitChange(){
        // Hides the keyboard before validating, since isInputValid may pop messages.
        ViewUtils.showKeybord(getActivity().getCurrentFocus(),false);
        if (isInputValid()){
            String authCode = authCodeInput.getText().toString();
            // Only the code check is sent here; the PIN change itself waits for the HANDLE_SUBMIT
            // result in onReqNetFinished.
            TmsApi.checkVerifyCode(UserHelper.getCustNo(), authCode, HANDLE_SUBMIT, this);
        }
    }

    /** 提交修改PIN码 **/
    private void changePin(){
        // Sends the untrimmed old and new PIN text; result ID 000000 is the only one treated as
        // success, and anything else just pops the description.
        XaCaller.getInstance().changePIN(getContext(), UserHelper.getCustNo(), oldPinInput.getText().toString(), newPinInput.getText().toString(), new Result.ResultListener() {
            @Override
            public void handleResult(Result result) {
                if (result.getResultID().equals("000000")) {
                    // The customer number key is the same one FragPinCheck reads as its count of
                    // failed PIN checks, so a successful change sets it back to 0. The key with 01
                    // appended is set to false.
                    AppPiggy.getApp().getsF().edit().putBoolean(UserHelper.getCustNo() + "01", false).apply();
                    AppPiggy.getApp().getsF().edit().putInt(UserHelper.getCustNo(), 0).apply();
                    LogUtils.pop("修改成功");
                    getActivity().finish();
                } else {
                    LogUtils.pop(result.getResultDesc());
                }
            }
        });
    }

    private void updateSendCodeEnabled(){
        boolean isSending=false;
        String originStr = authCodeSender.getText().toString();
        // A sender label containing the letter s is taken as a countdown in progress, which keeps
        // the link disabled whatever the inputs.
        if (!StrUtils.isEmpty(originStr) && originStr.contains("s")){
            isSending = true;
        }
        if (isSending) {// 正在发送
            authCodeSender.setEnabled(false);
        } else {// 未发送验证码,根据旧密码新密码过滤结果是否可以发送验证码
            // Otherwise the link follows isInputValid, which also pops its messages on each text
            // change in the new or confirm field.
            authCodeSender.setEnabled(isInputValid());
        }
    }


    private void verifyOldPin(){
        final String oldPinStr = oldPinInput.getText().toString().trim();

      // The check runs asynchronously, and its outcome arrives in handleVerifyResult.
      XaCaller.getInstance().verifyPIN(getContext(), UserHelper.getCustNo(), oldPinStr, new Result.ResultListener() {
            @Override
            public void handleResult(Result result) {
                handleVerifyResult(result);
            }
        });

    }

    private void handleVerifyResult(Result result){
        ViewUtils.showKeybord(getActivity().getCurrentFocus(),false);
        // Result IE1010 shows its description as the remaining try count for a wrong old PIN; any
        // other non-success shows the description as it is. Both clear the flag.
        if (result.getResultID().equals("000000")) {

            oldPinVerified = true;
            LogUtils.d(result.getResultID()+"---"+result.getResultDesc());
        }else if(result.getResultID().equals("IE1010")){
           LogUtils.pop("原PIN码错误，剩余尝试"+result.getResultDesc()+"次");
            oldPinVerified = false;
        }else{
            LogUtils.pop(result.getResultDesc());

            oldPinVerified = false;
        }

    }

    /**
     * Returns false when either new field has fewer than six characters, when the new PIN equals
     * the old one, or when the two new entries differ. For example, old 123456 and new 123456 give
     * false with the same-PIN message.
     */
    private boolean isInputValid(){
        if (!oldPinVerified){
            LogUtils.pop("原pin码不正确");
        }
        String oldPinStr = oldPinInput.getText().toString().trim();
        String newPinStr = newPinInput.getText().toString().trim();
        String confirmPinStr = confirmPinInput.getText().toString().trim();
        // Short entries return false without a message, so the same-PIN and mismatch messages wait
        // until both new fields reach six characters.
        if (newPinStr != null && newPinStr.length() < 6 || confirmPinStr != null && confirmPinStr.length() < 6) {
            return false;
        }

       if(StrUtils.equals(oldPinStr,newPinStr)){
           LogUtils.pop("新PIN码与原PIN码相同");
            return false;

        }

        if (!StrUtils.equals(newPinStr, confirmPinStr)){
           LogUtils.pop("新PIN码两次输入不一致");
            return false;
        }

        return true;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        updateSendCodeEnabled();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public String getFragTitle() {
        return "修改PIN码";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_modify_pin;
    }
}

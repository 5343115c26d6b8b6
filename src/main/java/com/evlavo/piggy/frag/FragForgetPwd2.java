/*
 * Second step of the login-password reset. It takes the phone from the IT_ID argument, requests a
 * verification code at once, and shows a message saying whether the code was sent. Submitting
 * checks the code and the new password locally, then calls TmsApi.verifyResetPwd. Success sets
 * RESULT_OK on the activity and logs the user out. Both request results come back through
 * onReqNetFinished, keyed by the two handle types.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlavo.config.AppConfig;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.SpanBuilder;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.UserLoginOutMgr;
import com.evlavo.piggy.help.FormValidator;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.CountDownButton;
import evlavo.android.piggy.widget.ImageTextBtn;

/**
 * 重置密码
 */

public class FragForgetPwd2 extends AbsPiggyNetFrag implements View.OnClickListener {


    /**
     * Handle type for the code request, matched in onReqNetFinished.
     */
    private static final int REQ_SEND_CODE = 1;
    /**
     * Handle type for the reset submission.
     */
    private static final int REQ_RESET_PWD = 2;
    private ClearableEdittext codeInput;
    private ClearableEdittext pwdInput;
    private CountDownButton countDownButton;
    private CountDownButton voiceCountDownButton;
    private ImageTextBtn submitButton;
    private TextView pwdErrorText;
    private String phone;
    private String verifyCode;
    private String newPwd;
    private TextView messageText;

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        pwdInput = view.findViewById(R.id.cet_login_pwd);
        pwdErrorText = view.findViewById(R.id.tv_login_pwd_msg);
        messageText = view.findViewById(R.id.tv_regist_msg);
        codeInput = view.findViewById(R.id.cet_veriy);
        countDownButton = view.findViewById(R.id.cbt_veriy);
        voiceCountDownButton = (CountDownButton) view.findViewById(R.id.cbt_voice_veriy);
        submitButton = view.findViewById(R.id.submit_btn3);
        pwdInput.setClearType(1);
        // The submit button depends on both the code field and the password field.
        new FormValidator(submitButton)
                .addRule(new FormValidator.FieldRule(0, codeInput))
                .addRule(new FormValidator.FieldRule(0, pwdInput));
        submitButton.setOnClickListener(this);
        // Only submit and the voice button get this listener; onClick forwards them to
        // onXmlBtClick.
        voiceCountDownButton.setOnClickListener(this);
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_forget_pwd_next;
    }

    @Override
    protected void parseArgment(Bundle args) {
        // With no arguments there is no phone, so no message is shown and no code is requested.
        if (args != null) {
            this.phone = args.getString("IT_ID");
            this.showCodeSentMessage(true);
            this.requestVerifyCode();
        }
    }

    /**
     * 显示验证码发送结果提示
     *
     * @param success
     */
    private void showCodeSentMessage(boolean success) {
        String codeSent = "已向";
        String codeSuffix = "发送验证码,请注意查收";
        String msgFail = "向";
        String msgFailSuffix = "发送验证码失败,请重新获取";

        // A failure swaps in the failure prefix and suffix, leaving the masked phone in the
        // middle.
        if (!success) {
            codeSent = msgFail;
            codeSuffix = msgFailSuffix;
        }
        String message = codeSent + TradeUtils.for3X4(phone) + codeSuffix;
        SpanBuilder sp = new SpanBuilder(message);
        // Colors only the prefix and suffix; e.g. prefix "已向" colors 0 to 2, and the 11-character
        // success suffix colors the last 11 characters.
        sp.color(0, codeSent.length(), 0xff333333, false);
        sp.color(message.length() - codeSuffix.length(), message.length(), 0xff333333, false);
        sp.apply(messageText);
    }

    /**
     * 清空输入并请求发送验证码
     */
    private void requestVerifyCode() {
        // Clears any earlier code before requesting a new one.
        this.codeInput.setText("");
        TmsApi.getResetPwdVerifyCode(phone, REQ_SEND_CODE, this);
        showDefaultLoading();
    }

    @Override
    public boolean onXmlBtClick(View v) {
        switch (v.getId()) {
            //重新发送动态码
            case R.id.cbt_veriy:
                requestVerifyCode();
                break;
            //发送语音验证码
            case R.id.cbt_voice_veriy:
                // Resets and disables the SMS button and stops its countdown before starting the
                // voice countdown; no request is sent here.
                countDownButton.setText("获取验证码");
                countDownButton.setEnabled(false);
                countDownButton.setTextColor(getResources().getColor(R.color.btn_count_down_selector));
                stopCountDown();
                voiceCountDownButton.startCountDown();
                break;
            //提交重置密码请求
            case R.id.submit_btn3:
                ViewUtils.showKeybord(getActivity().getCurrentFocus(), false);
                verifyCode = codeInput.getText().toString().trim();
                newPwd = pwdInput.getText().toString().trim();
                // validateInputs returns true when a check failed, so the click is consumed
                // without calling super.
                if (validateInputs()) return true;
                submitResetPwd(phone, verifyCode, newPwd);
                break;
            default:
                break;
        }
        // Every path that does not return early ends in the base class handler.
        return super.onXmlBtClick(v);
    }

    private boolean validateInputs() {
        // A bad code shows a popup; a bad password shows inline error text instead.
        FieldVerifyUtil.VerifyReslt verifyReslt = FieldVerifyUtil.verifyMsgVer(verifyCode);
        if (!verifyReslt.isSuccess()) {
            pop(verifyReslt.getMsg(), false);
            return true;
        }
        verifyReslt = FieldVerifyUtil.verifyLoginPwdNew(newPwd);
        if (!verifyReslt.isSuccess()) {
            pwdErrorText.setText(verifyReslt.getMsg());
            pwdErrorText.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * 提交重置密码请求
     *
     * @param phone      手机号
     * @param verifyCode 验证码
     * @param newPwd     新密码
     */
    private void submitResetPwd(String phone, String verifyCode, String newPwd) {
        showDefaultLoading();
        TmsApi.verifyResetPwd(phone, newPwd, verifyCode, REQ_RESET_PWD, this);
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> msg) {
        // If the fragment is no longer attached to an activity, the response is dropped, including
        // the loading-dialog dismissal.
        if (getActivity() == null) {
            return;
        }
        dismissLoadingDialog();
        int handleType = msg.mReqOpt.getHandleType();
        if (handleType == REQ_SEND_CODE) {
            if (msg.isSuccess()) {
                LogUtils.pop("验证码发送成功");
                showCodeSentMessage(true);
                // The countdown starts only after the server confirms the code was sent.
                countDownButton.startCountDown();
                // In debug mode the code field is filled with a fixed value for testing.
                if (AppConfig.isDebugMode()) {
                    codeInput.setText("111111");
                }
            } else {
                // On failure the failure message is shown, the error goes to HandleErrorMgr, and
                // any countdown is stopped.
                showCodeSentMessage(false);
                HandleErrorMgr.handTradeErr(msg.mErr, true);
                stopCountDown();
            }
        } else if (handleType == REQ_RESET_PWD) {
            if (msg.isSuccess()) {
                showToast("登录密码修改成功，请重新登录");
                // The user is then logged out so they sign in again with
                // the new password.
                getActivity().setResult(Activity.RESULT_OK);
                UserLoginOutMgr.executeLoginOut(true);
            } else {
                HandleErrorMgr.handTradeErr(msg.mErr, true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its timer does not outlive the page.
        stopCountDown();
    }

    /**
     * 停止倒计时
     */
    private void stopCountDown() {
        // Resets the shared state through a static call, then cancels this button's timer; the
        // null check covers calls before views are bound.
        CountDownButton.reset();
        if (countDownButton != null)
            countDownButton.cancelTimer();
    }

    @Override
    public void onClick(View v) {
        // Forwards clicks so that listener clicks and onXmlBtClick share one path.
        onXmlBtClick(v);
    }
}

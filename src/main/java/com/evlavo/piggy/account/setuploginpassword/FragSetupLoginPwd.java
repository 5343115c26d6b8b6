/*
 * Lets a logged-in user set a login password by entering a password and an SMS captcha.
 * stepAllViews finds the views, and parseArgment then builds the countdown and the presenter.
 * parseArgment reads captchaSenderView, so it depends on stepAllViews having run first. Clicks on
 * the sender and submit views go to the presenter. The presenter calls back through the view
 * interface to show progress, toggle the submit view, show the captcha hint and report success or
 * errors. On success the page pops a message and calls UserLoginOutMgr.executeLoginOut.
 */
package com.evlavo.piggy.account.setuploginpassword;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.evlavo.dialog.DialogManager;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.component.UserLoginOutMgr;
import com.evlavo.piggy.util.SmsCountdown;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public class FragSetupLoginPwd extends AbsPiggyFrag implements SetupLoginPwdContract.SetupLoginPwdView {
    private ClearableEdittext loginPwdEdit;
    private ClearableEdittext captchaEdit;
    private TextView captchaSenderView;
    private TextView captchaTipsView;
    private TextView submitView;
    private SmsCountdown captchaCountdown;
    private SetupLoginPwdContract.SetupLoginPwdPresenter presenter;
    private DialogManager progressDialog;
    private DialogManager.Builder progressConfig;

    @Override
    protected int getFragLayoutId() {
        return R.layout.user_frag_account_setpwd;
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        loginPwdEdit = findView(R.id.cet_login_pwd);
        captchaEdit = findView(R.id.cet_captcha);
        captchaSenderView = findView(R.id.tv_captcha_sender);
        submitView = findView(R.id.tv_submit);
        captchaTipsView = findView(R.id.tv_tips_captcha_send);
        loginPwdEdit.setClearType(1);
        // Both fields share one listener, so the submit view is re-evaluated whenever either text
        // changes.
        loginPwdEdit.setmTextChangeListen(textWatcher);
        captchaEdit.setmTextChangeListen(textWatcher);
    }

    private <T extends View> T findView(int viewId) {
        return mRootView.findViewById(viewId);
    }

    @Override
    protected void parseArgment(Bundle arguments) {
        // The countdown drives captchaSenderView, so it needs the view already found in
        // stepAllViews.
        captchaCountdown = new SmsCountdown(captchaSenderView);
        presenter = new SetupLoginPwdPresenterImpl(this);
        captchaSenderView.setEnabled(true);
    }

    @Override
    public boolean onXmlBtClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // With no activity there is no focus to hide the keyboard from, so the click is
                // reported as unhandled.
                if (getActivity() == null) {
                    return false;
                }
                ViewUtils.showKeybord(getActivity().getCurrentFocus(), false);
                //提交
                presenter.submitSetup(captchaEdit.getText().toString(),
                        loginPwdEdit.getText().toString());
                return true;
            case R.id.tv_captcha_sender:
                // The countdown starts at once, before any reply arrives;
                // setCaptchaTipsVisible(false) resets it if sending fails.
                captchaCountdown.start();
                presenter.sendCaptcha();
                // The hint stays hidden until a successful captcha reply makes it visible again.
                captchaTipsView.setVisibility(View.INVISIBLE);
                // Unlike the submit case, this case breaks out, so the base class handler also
                // runs after the captcha is requested.
                break;
        }
        return super.onXmlBtClick(v);
    }

    private ClearableEdittext.TextChangeListener textWatcher = new ClearableEdittext.TextChangeListener() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both lengths must reach 6 before submit is enabled; for example, a 6-character
            // password with a 5-digit captcha leaves submit disabled.
            int loginLen = loginPwdEdit.getText() == null ? 0 : loginPwdEdit.getText().toString().length();
            int captchaLen = captchaEdit.getText() == null ? 0 : captchaEdit.getText().toString().length();
            submitView.setEnabled(loginLen >= 6 && captchaLen >= 6);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void setSubmitEnabled(boolean enable) {
        submitView.setEnabled(enable);
    }

    @Override
    public void showProgress(boolean isShow) {
        // The dialog manager and its builder are created on first use and then reused for every
        // show and dismiss.
        if (progressDialog == null) {
            progressDialog = new DialogManager();
        }
        if (progressConfig == null) {
            progressConfig = new DialogManager.Builder(getString(com.evlavo.gesture.R.string.loading), false, false);
        }
        if (isShow) {
            LogUtils.d("SetupPassword", "showProgress");
            progressDialog.showDialog(getContext(), progressConfig, 0);
        } else {
            LogUtils.d("SetupPassword", "dismissProgress");
            progressDialog.dismissDialog(getContext());
        }
    }

    @Override
    public void onSetupSuccess() {
        pop("设置成功", false);
        UserLoginOutMgr.executeLoginOut(true);
    }

    @Override
    public void onError(WrapException e) {
        HandleErrorMgr.handTradeErr(e, true);
    }

    @Override
    public void setCaptchaTipsVisible(boolean isSuccess) {
        if (!isSuccess) {
            // A failed send resets the countdown so that a new captcha can be requested.
            captchaCountdown.reset();
        }
        // The hint is shown only after a successful send and is hidden on failure.
        captchaTipsView.setVisibility(isSuccess ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showMessage(String message, boolean isAlert) {
        pop(message, isAlert);
    }

    @Override
    public String getFragTitle() {
        return "设置登录密码";
    }
}

/*
 * Validates the password and captcha, reads the mobile number from PiggyDataCache and sends
 * requests through a repository created on first use. Each request returns LiveData that is
 * observed with the view's lifecycle owner. The observer fields turn each result into calls on the
 * view. The submit view is disabled when a submit starts, and it is enabled again on a validation
 * failure, a null result or an error result.
 */
package com.evlavo.piggy.account.setuploginpassword;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.VerifyUtil;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.entity.UserInfoNew;

class SetupLoginPwdPresenterImpl implements SetupLoginPwdContract.SetupLoginPwdPresenter {
    private SetupLoginPwdContract.SetupLoginPwdView view;
    private SetupLoginPwdRepository repository;

    /**
     * The observers are kept as fields, so each submit or captcha request observes with the same
     * instance.
     */
    private Observer<ReqResult> submitObserver = this::onSubmitResult;
    private Observer<ReqResult> captchaObserver = this::onCaptchaResult;

    SetupLoginPwdPresenterImpl(SetupLoginPwdContract.SetupLoginPwdView view) {
        this.view = view;
    }

    private void onCaptchaResult(ReqResult reqResult) {
        // A null result counts as failure, which resets the countdown and hides the hint.
        view.setCaptchaTipsVisible(reqResult != null && reqResult.isSuccess());
    }


    /**
     * 提交短信验证码及密码进行设置。
     */
    @Override
    public void submitSetup(String captcha, String pwd) {
        // Submit is disabled first so repeated taps cannot start a second submit while this one is
        // checked or in flight.
        view.setSubmitEnabled(false);
        if (!validatePassword(pwd)) {
            view.setSubmitEnabled(true);
            return;
        }
        if (StrUtils.isEmpty(captcha)) {
            view.showMessage("验证码不能为空", false);
            view.setSubmitEnabled(true);
            return;
        }
        if(PiggyDataCache.getInstance().getUserInfo() != null) {
            // The mobile number comes from the cached user info, not from any input on the screen.
            getRepository().submitSetupPassword(PiggyDataCache.getInstance().getUserInfo().mobile, pwd, captcha).observe(view.getLifecycleOwner(), submitObserver);
        }
    }

    private void onSubmitResult(ReqResult reqResult) {
        if (reqResult == null) {
            view.setSubmitEnabled(true);
            return;
        }
        if (reqResult.isSuccess()) {
            view.onSetupSuccess();
            // After success, the cached user is marked as having a password, so later reads of
            // existPassword see the new state.
            UserInfoNew userInfo = PiggyDataCache.getInstance().getUserInfo();
            if (userInfo != null) {
                userInfo.existPassword = true;
            }
        } else {
            view.onError(reqResult.mErr);
            view.setSubmitEnabled(true);
        }
    }

    /**
     * 检查密码是否有效。
     */
    private boolean validatePassword(final String password) {
        // verifyPwdLogin returns null when the password passes; otherwise it returns the message
        // to show.
        String checkResult = VerifyUtil.verifyPwdLogin(password, false);
        if (checkResult != null) {
            view.showMessage(checkResult, false);
            return false;
        }
        return true;
    }

    /**
     * 发送验证码。
     */
    @Override
    public void sendCaptcha() {
        String mobile = null;
        try {
            // A missing user info surfaces as a NullPointerException; catching it leaves mobile
            // null, so the empty check below fails the send.
            mobile = PiggyDataCache.getInstance().getUserInfo().mobile;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(mobile)) {
            // This failure also resets the countdown that the fragment started before calling
            // sendCaptcha.
            view.setCaptchaTipsVisible(false);
            return;
        }
        getRepository().requestCaptcha(mobile).observe(view.getLifecycleOwner(), captchaObserver);
    }

    @Override
    public String getMobile() {
        try {
            return PiggyDataCache.getInstance().getUserInfo().mobile;
        } catch (NullPointerException e) {
            return null;
        }
    }

    private SetupLoginPwdRepository getRepository() {
        // The repository is built on first use, so a presenter that never sends a request never
        // creates one.
        if (repository == null) {
            repository = new SetupLoginPwdRepository.SetupLoginPwdRepositoryImpl();
        }
        return repository;
    }
}

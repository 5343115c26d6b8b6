/*
 * Contract for the set-password screen: the presenter drives the screen through SetupLoginPwdView,
 * and the screen forwards user actions through SetupLoginPwdPresenter.
 */
package com.evlavo.piggy.account.setuploginpassword;

import androidx.lifecycle.LifecycleOwner;

import com.evlavo.fund.net.error.WrapException;

public interface SetupLoginPwdContract {
    interface SetupLoginPwdView {
        void showProgress(boolean isShow);

        void setSubmitEnabled(boolean enable);

        void onSetupSuccess();

        void onError(WrapException e);

        /**
         * The flag tells whether the captcha was sent; in the fragment, false also resets the
         * countdown.
         */
        void setCaptchaTipsVisible(boolean isSuccess);

        LifecycleOwner getLifecycleOwner();

        void showMessage(String message, boolean isAlert);
    }

    interface SetupLoginPwdPresenter {
        void submitSetup(String captcha, String pwd);

        void sendCaptcha();

        String getMobile();
    }
}

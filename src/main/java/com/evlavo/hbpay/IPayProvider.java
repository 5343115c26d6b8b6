package com.evlavo.hbpay;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.evlavo.hbpay.callback.ResultCallback;

/**
 * Pay entry point exposed through ARouter, so callers can look it up without depending on this
 * module.
 */
public interface IPayProvider extends IProvider {

    /**
     * Sends an SMS code to the card's reserved mobile; a debug build passes the code to onSuccess.
     */
    void sendVerifyCode(String mobile, ResultCallback callback);

    /**
     * Checks the SMS code for the current customer; onSuccess when it matches.
     */
    void verifyPayCode(String payCode, String verifyCode, ResultCallback callback);
}

package com.evlavo.hbpay;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.evlavo.hbpay.callback.ResultCallback;

/**
 * Pay entry point exposed through ARouter, so callers can look it up without depending on this
 * module.
 */
public interface IPayProvider extends IProvider {

    void pay(String token, ResultCallback callback);

    /**
     * Same as pay(token, callback) with an explicit merId.
     */
    void pay(String merId,String token, ResultCallback callback);
}

/*
 * Receives either a success payload or a failure reason; BankCardVerify casts the payload to
 * CardAuthState.
 */
package com.evlavo.piggy.business.bind;

public interface BindResultListener {
    void onSuccess(Object obj);

    void onFailure(String reason);
}

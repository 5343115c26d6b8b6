/*
 * Two outcomes of an ID card check: a validate state string, or a failure with no details.
 */
package com.evlavo.idcard.callback;

/**
 * Answer of an ID card check against the account: the server's validate state, or a failed
 * request.
 */
public interface IdCardVerifyCallback {
    void onVerifyResult(String validateState);

    void onVerifyFailed();
}

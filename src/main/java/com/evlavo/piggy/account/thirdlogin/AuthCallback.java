/*
 * Receives one authorization outcome: success carrying data, a failure, or an error.
 */
package com.evlavo.piggy.account.thirdlogin;

public interface AuthCallback<T> {
    void onSuccess(T data);

    void onFailed();

    void onError();
}

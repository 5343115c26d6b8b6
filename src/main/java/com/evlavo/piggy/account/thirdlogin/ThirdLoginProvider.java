/*
 * Contract for a third-party account provider that authorizes or revokes access for an activity
 * and reports the outcome through a callback typed by its result.
 */
package com.evlavo.piggy.account.thirdlogin;

import android.app.Activity;

/**
 * 第三方登录类型
 */
public interface ThirdLoginProvider<T> {
    void authorize(Activity activity, AuthCallback<T> callback);
    void revoke(Activity activity, AuthCallback<T> callback);
}

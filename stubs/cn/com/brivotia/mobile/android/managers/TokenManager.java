/*
 * Stand-in for the GM (national-crypto) certificate SDK of cn.com.brivotia, which cannot be had:
 * its certificate store, SM2 signing and certificate service are not available here. This
 * stand-in has no certificate service: initialization reports failure, no certificate exists,
 * and every certificate or signing operation answers with a failure result, so every
 * certificate check of the app stays in force.
 */
package cn.com.brivotia.mobile.android.managers;

import android.content.Context;

import cn.com.brivotia.mobile.android.result.Result;

public class TokenManager {
    public TokenManager(Context context) {
    }

    public void requestSeed(String userID, String password, Result.ResultListener listener) {
        if (listener != null) {
            listener.handleResult(Result.noService());
        }
    }

    public void updateSeed(String userID, String oldSeed, Result.ResultListener listener) {
        if (listener != null) {
            listener.handleResult(Result.noService());
        }
    }
}

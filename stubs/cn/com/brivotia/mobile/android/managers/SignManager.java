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

public class SignManager {
    public SignManager(Context context) {
    }

    public void sign(String userID, String password, byte[] data, int type, Result.ResultListener listener) {
        if (listener != null) {
            listener.handleResult(Result.noService());
        }
    }

    public Result signSync(String userID, String password, byte[] data, int type) {
        return Result.noService();
    }

    public void signHash(String userID, String password, byte[] data, int hashAlg, String sealer,
                         Result.ResultListener listener) {
        if (listener != null) {
            listener.handleResult(Result.noService());
        }
    }

    public void detachVerifyOnLine(String sourceb64, String signature, Result.ResultListener listener) {
        if (listener != null) {
            listener.handleResult(Result.noService());
        }
    }
}

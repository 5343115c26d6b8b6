/*
 * Stand-in for the WeBank account SDK's entry (com.webank.wbaccount), a sign-in and account
 * service that cannot be had. There is no WeBank service here: login and registration answer
 * with a failure ("-1").
 */
package com.webank.wbaccount;

import android.app.Activity;
import android.graphics.Bitmap;

public final class b_2 {
    public static final String NO_SERVICE = "-1";

    private b_2() {
    }

    public static b_2 a(Activity activity) {
        return new b_2();
    }

    /** Logs in to WeBank. */
    public void a(String userId, String token, String appId, String loginType, String testEnv, a_2 callback) {
        callback.a(NO_SERVICE, "WeBank service unavailable");
    }

    /** Opens a WeBank account with the customer's ID card and bank card. */
    public void a(String userId, String token, String appId, String userName, String idNo, String idType,
            String phone, String cardNo, Bitmap frontId, Bitmap backId, String idExpireDate, String testEnv,
            a_2 callback) {
        callback.a(NO_SERVICE, "WeBank service unavailable");
    }
}

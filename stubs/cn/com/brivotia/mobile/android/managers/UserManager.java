/*
 * Stand-in for the GM (national-crypto) certificate SDK of cn.com.brivotia, which cannot be had:
 * its certificate store, SM2 signing and certificate service are not available here. This
 * stand-in has no certificate service: initialization reports failure, no certificate exists,
 * and every certificate or signing operation answers with a failure result, so every
 * certificate check of the app stays in force.
 */
package cn.com.brivotia.mobile.android.managers;

import android.content.Context;

public class UserManager {
    public UserManager(Context context) {
    }

    public boolean deleteUser(String userID) {
        return false;
    }
}

/*
 * Handles sign-out and login-state cleanup. It removes per-user keys from the app's shared
 * preferences, resets the in-memory customer number and parameter object, and tells
 * LoginObservable the user is logged out. The remaining helpers do related chores. One reads the
 * home-page amount-visibility flag, which is stored per customer. Another sends the common
 * data-change broadcast, and another finishes every activity held by AtyMgr. logout() and
 * clearLoginCache() overlap but differ: only logout clears the message counters, the cached user
 * data and the trade fail count, and only logout sets the logged-out flag.
 */
package com.evlavo.piggy.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.evlavo.lib.aty.AtyMgr;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.login.LoginObservable;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.frag.cert.GuomiCertHelper;

import java.util.Stack;

public class AccountUtils {



    public static void noop() {

    }

    /**
     * 退出登录
     */
    public static void logout() {
        //退出时删除用户数据相关的SP数据
        AppPiggy.getAppPiggy().getsF()
                .edit()
                .remove("SFUserCusNo")
                .remove("SFBindCardParams")
                .remove("SFPatternValue")
                .remove("SFPatternFlag")
                .remove("SF_FINGER_SWITCH")
                .remove("SF_ACTIVITY_MSG_UNREAD_NUM")
                .remove("SF_SYS_MSG_UNREAD_NUM")
                .remove("SF_MSG_TYPE_ACTIVITY_LASTID")
                .remove("SF_MSG_TYPE_SYSTEM_LASTID")
                .putBoolean("SFIsLoginOut", true)
                .commit();
        // The preference keys are gone at this point, but the in-memory cache still holds the
        // previous user's data until this call.
        PiggyDataCache.getInstance().clearAllUserData();

        AppPiggy.getAppPiggy().setCustNo(null);
        AppPiggy.getAppPiggy().getPiggyParameter().reset();

        GuomiCertHelper.tradeFailCount = 0;
        // Observers are notified last, so any listener that reads state sees the customer number
        // and parameters already reset.
        LoginObservable.getInstance().setLoginState(false);
    }

    /** After a registration the new customer is logged in: the logged-out flag is cleared. */
    public static void saveRegisterState(Context context) {
        // commit() writes synchronously, so a check of the logged-out flag made right after this
        // call already sees false.
        AppPiggy.getAppPiggy().getsF().edit().putBoolean("SFIsLoginOut", false).commit();
    }

    /**
     * 清除登陆相关的缓存
     */
    public static void clearLoginCache() {
        //删除用户数据相关的SP数据
        AppPiggy.getAppPiggy().getsF()
                .edit()
                .remove("SFUserCusNo")
                .remove("SFPatternValue")
                .remove("SF_FINGER_SWITCH")
                .remove("SFBindCardParams")
                .remove("SFPatternForget")
                .remove("SFBindCardParams")
                .remove("SFLoginXXXXXX")
                .commit();

        // Unlike logout(), this keeps the cached user data and the logged-out flag, and does not
        // notify LoginObservable.
        AppPiggy.getAppPiggy().setCustNo(null);
        AppPiggy.getAppPiggy().getPiggyParameter().reset();
    }



    /**
     * 发送全局更新广播
     */
    public static void sendTypeBroadcast(Context mActivity) {
        Bundle bundle = new Bundle();
        bundle.putString("IT_TYPE", AbsPiggyNetFrag.COMMON_DATA_CHANGE_ACTION);
        // Receivers that filter on IT_TYPE for the common data-change action pick this up and
        // refresh.
        Receiver.instance(mActivity).sendBroadcast(1, bundle);
    }

    /**
     * 获取首页显隐私
     */
    public static boolean isAmountVisible() {
        // The flag is stored as "<custNo>_<true|false>". For example, "123_true" read while
        // customer 123 is logged in returns true. "456_true" read for customer 123 returns false,
        // so one user's setting never applies to another.
        if (UserHelper.isLoggedIn()) {
            String temString = AppPiggy.getAppPiggy().getsF()
                    .getString("SFAmountVisable",
                            UserHelper.getCustNo() + "_" + "false");
            // The split is at the first '_', so everything after it is parsed by Boolean.valueOf,
            // and any text other than "true" (ignoring case) gives false.
            if (temString.contains("_")) {
                int index = temString.indexOf("_");
                String cusno = temString.substring(0, index);
                String visable = temString.substring(index + 1, temString.length());
                if (StrUtils.equals(cusno, UserHelper.getCustNo())) {
                    return Boolean.valueOf(visable);
                }
            }

        }
        return false;
    }



    /**
     * A new account opening starts clean: the ID-card crops an earlier opening left for the identity
     * check (FragAccountOCRInfoCheck reads them from the app's object map) are dropped.
     */
    public static void clearOpenFlow(Activity activity) {
        AppPiggy.getAppPiggy().getMapObj().remove("NAME_BITMAP");
        AppPiggy.getAppPiggy().getMapObj().remove("IDNO_BITMAP");
    }

    /**
     * 关闭打开过的activity
     */
    public static void finishAllActivities() {
        LogUtils.d("AcctUtil","finishAllActivity()");
        // AtyMgr may return null when nothing is tracked, and then nothing is finished.
        Stack<Activity> atys = AtyMgr.getAtys();
        if (atys != null) {
            for (Activity activity : atys) {
                activity.finish();
            }
            // Emptying the stack after finishing keeps AtyMgr from still handing out activities
            // that are already finishing.
            atys.clear();
        }
    }
}

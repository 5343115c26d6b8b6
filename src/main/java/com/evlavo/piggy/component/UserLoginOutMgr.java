/*
 * Logs the user out locally when the server reports the login as expired. reqLoginExpiredStatus
 * does nothing for logged-out users; otherwise it queries the status for the customer number. The
 * callback uses timeOut() when fingerprint or pattern unlock is switched on, and otherDay()
 * otherwise. When the chosen flag is true it calls executeLoginOut(false), which clears account
 * state and the analytics guid and brings AtyMain forward.
 */
package com.evlavo.piggy.component;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlavo.analytics.AnalysisConfig;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.fund.base.prefs.SharedPrefUtils;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.lib.aty.AtyMgr;
import com.evlavo.piggy.aty.AtyLogin;
import com.evlavo.piggy.aty.AtyMain;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.LoginExpiredStatusBody;
import com.evlavo.piggy.util.AccountUtils;
import com.evlavo.piggy.util.IntentLauncher;

public class UserLoginOutMgr {

    public static void reqLoginExpiredStatus() {
        final boolean mIsPigUser = UserHelper.isLoggedIn();
        if (!mIsPigUser) {
            return;
        }
        TmsApi.queryLoginExpired(UserHelper.getCustNo(), new IReqNetFinished() {
            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                // A failed request or empty data leaves the session untouched.
                if (result.isSuccess() && null != result.mData) {
                    LoginExpiredStatusBody mData = (LoginExpiredStatusBody) result.mData;
                    boolean hasSetFinger = SharedPrefUtils.INSTANCE.getBoolean("SF_FINGER_SWITCH", false);
                    boolean isOpenHandGenture = SharedPrefUtils.INSTANCE.getBoolean("SFPatternFlag", false);
                    if (hasSetFinger || isOpenHandGenture) {
                        handLoginOut(mData.timeOut());
                    } else {
                        handLoginOut(mData.otherDay());
                    }
                }

            }

            private void handLoginOut(boolean isExpired) {
                if (isExpired) {
                    executeLoginOut(false);
                }
            }
        });
    }

    /**
     * 执行登出
     */
    public static void executeLoginOut(final boolean isNeedJumpLogin) {
        // Any exception here is printed and swallowed, so callers never see a logout failure. With
        // no tracked activity only the state clearing happens and no screen changes.
        try {
            AccountUtils.logout();
            AccountUtils.clearLoginCache();
            AnalysisConfig.guid = "0";
            final Activity curActivity = AtyMgr.getFirstExistAty();
            if (curActivity != null) {
                // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing AtyMain and
                // reuses that instance instead of stacking a new one.
                curActivity.startActivity(new Intent(curActivity, AtyMain.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                if (isNeedJumpLogin) {
                    launcherLogin(curActivity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    /**
     * 跳转到登录页面;
     */
    private static void launcherLogin(Activity activity) {
        IntentLauncher.launchFromContext(activity, AtyLogin.class, null, true, 1, null);
    }
}

/*
 * Supplies a push library with app-side values: the customer number, a stored push on/off setting,
 * cache flags from global parameters and Xiaomi credentials from string resources. When a token is
 * registered, it is uploaded to the server together with the customer number. The caller's
 * callback runs only after a successful reply. A static timestamp, shared by every instance,
 * throttles those uploads.
 */
package com.evlavo.piggy.push;

import android.content.Context;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.GlobalParams;
import com.evlavo.piggy.data.PiggyApiRequests;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.html5.util.Html5Constants;
import com.evlavo.push.IPushProvider;

import evlavo.android.piggy.R;

public class PushProviderImpl implements IPushProvider {
    public static final String LOG_TAG = "PushProvider";
    public static final String DEFAULT_CODE = "0";
    /**
     * Starts at zero, so the first upload after process start always passes the throttle.
     */
    private static long lastPushTime;

    @Override
    public void init(Context cxt) {

    }

    @Override
    public String getCustNo() {
        return UserHelper.getCustNo();
    }

    @Override
    public boolean isPushEnabled() {
        // A missing preference counts as enabled.
        boolean isOn = AppPiggy.getAppPiggy().getsF().getBoolean(Html5Constants.SETTING_PUSH_KEY, true);
        return isOn;
    }

    @Override
    public boolean isCacheEnabled() {
        return GlobalParams.getInstance().isCacheEnabled();
    }

    @Override
    public boolean isTokenCacheEnabled() {
        // Reads the same flag as isCacheEnabled, so the two settings always agree.
        return GlobalParams.getInstance().isCacheEnabled();
    }

    @Override
    public String getXiaomiAppId() {
        return AppPiggy.getApp().getString(R.string.XIAOMI_APPID);
    }

    @Override
    public String getXiaomiAppKey() {
        return AppPiggy.getApp().getString(R.string.XIAOMI_APPKEY);
    }

    @Override
    public boolean isThirdPartyPushEnabled() {
        return false;
    }

    /* 腾讯推送token上报防重：2秒内只上报一次 */
    @Override
    public void onTokenRegistered(String token, Runnable callBack) {
        // A call inside the window is dropped entirely: nothing is sent and the callback never
        // runs.
        if (canPushNow(2000)) {
            PiggyApiRequests.xingeBindMessage(token, UserHelper.getCustNo(), "android", "cxg", DEFAULT_CODE, 1, new IReqNetFinished() {
                @Override
                public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                    LogUtils.d(LOG_TAG, "pushXinGe:" + result);
                    // A null callback is allowed, and a failed reply skips the callback.
                    if (result.isSuccess() && callBack != null) {
                        callBack.run();
                    }
                }
            });
        }
    }

    /**
     * For example, with lastPushTime 10000 and period 2000, a call at 11500 gives 1500, which is
     * not greater, so it returns false and keeps 10000. A call at 12001 returns true and stores
     * 12001. Exactly 2000 ms apart is rejected.
     */
    private boolean canPushNow(long period) {
        long now = System.currentTimeMillis();
        if (now - lastPushTime > period) {
            lastPushTime = now;
            return true;
        }
        return false;
    }
}

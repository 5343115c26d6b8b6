/*
 * Static helpers for the signed-in user. Login state comes from the customer number held by the
 * app, and profile fields come from the user info in PiggyDataCache. When no user info is cached,
 * the profile getters fall back to an empty string. The class also recognises two server error
 * codes in request headers, opens the login screen, and stores preferences under Base64-encoded
 * keys.
 */
package com.evlavo.piggy.data;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.evlavo.datalib.entity.PiggyProductInfo;
import com.evlavo.fund.net.entity.common.HeaderInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.Base64Util;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.aty.AtyLogin;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.entity.UserInfoNew;
import com.evlavo.piggy.util.AccountUtils;
import com.evlavo.piggy.util.IntentLauncher;

/**
 * 用户工具类, 处理客户信息
 */
public class UserHelper {
    /**
     * Passed to IntentLauncher in gotoLogin so the caller can match the result of the login
     * screen.
     */
    public static final int LOGIN_REQUEST_CODE = 1;   //登录Activity的请求码


    /**
     * 是否已经登录
     * @return true表示登录
     */
    public static final boolean isLoggedIn() {
        // Only the customer number decides this, so it can be true while PiggyDataCache still
        // holds no user info.
        return !TextUtils.isEmpty(getCustNo());
    }


    /**
     * 获取客户号
     * @return 客户号
     */
    public static String getCustNo() {
        return AppPiggy.getAppPiggy().getCustNo();
    }


    /**
     * 获取昵称
     * @return 客户昵称
     */
    public static String getNickName() {
        String nickName = "";
        try {
            // A missing user object throws a NullPointerException here, which the empty catch
            // swallows, so the result stays "".
            nickName = PiggyDataCache.getInstance().getUserInfo().nickName;
        } catch (Exception e) {
        }
        return nickName;
    }

    /**
     * 獲取身分證號
     * @return 客戶身分證號
     */
    public static String getIdNo() {
        UserInfoNew userInfo = PiggyDataCache.getInstance().getUserInfo();
        if (userInfo == null) {
            return "";
        }

       // Only a missing user object maps to ""; a cached user whose idNo is null returns null.
       return userInfo.idNo;
    }

    /**
     * 獲取手機號
     * @return 客戶手機號
     */
    public static String getMobileMask() {
        UserInfoNew userInfo = PiggyDataCache.getInstance().getUserInfo();
        if (userInfo == null) {
            return "";
        }

        return userInfo.mobileMask;
    }

    /**
     * 显示的昵称
     * @return 昵称
     */
    public static String getDisplayName() {
        String nickName = getNickName();
        String name = "";

        try {
            name = PiggyDataCache.getInstance().getUserInfo().custName;
        } catch (Exception e) {
        }

        // The nickname wins over the customer name. With nickName "" and custName "abc" the result
        // is "abc", and with both empty it is "".
        if (StrUtils.isEmpty(nickName)) {
            if (!StrUtils.isEmpty(name)){
                return name;
            }
        } else {
            return nickName;
        }

        return "";
    }

    /**
     * 产品可购买标识
     * @param isSg true表示申购
     * @return true表示可以购买
     */
    public static boolean isProductEnabled(boolean isSg) {
        PiggyProductInfo info = PiggyDataCache.getInstance().getProductInfo();
        if (info == null) {
            // With no cached product info, buying is allowed by default; isSg picks the isEnableSg
            // flag, otherwise the isEnableSh flag.
            return true;
        }

        return isSg ? info.isEnableSg() : info.isEnableSh();
    }


    /**
     * 是否已登录且有过成功交易
     */
    public static boolean isTradeSucceed() {
        UserInfoNew userInfo = PiggyDataCache.getInstance().getUserInfo();
        // A successful trade counts only when the flag is the string "1"; any other value reads as
        // none.
        return isLoggedIn() && userInfo != null
                && StrUtils.equals("1", userInfo.isTradeSucceed);
    }

    /**
     * 判断请求失败的错误码是否为Z3110040
     * @param result 请求失败结果
     * @return 是否为该错误
     */
    public static boolean isAccountMissingError(ReqResult<ReqNetOpt> result) {
        // result and result.mErr must be non-null. Only a HeaderInfo extra is compared with the
        // content code; any other extra gives false.
        return result.mErr.getExtras() != null && (result.mErr.getExtras() instanceof HeaderInfo) && "Z3110040".equals(((HeaderInfo) result.mErr.getExtras()).getContentCode());
    }

    /**
     * 应用session过期
     * @param obj 请求失败的附加信息
     * @param context 上下文
     * @return 是否为session错误
     */
    public static boolean handleSessionExpired(Object obj, Context context) {
        // Logout runs first, then the broadcast, then the login screen. Returning true tells the
        // caller the failure is already handled.
        if (obj != null && (obj instanceof HeaderInfo) && "B006".equals(((HeaderInfo) obj).getContentCode())) {
            AccountUtils.logout();
            AccountUtils.sendTypeBroadcast(context);
            gotoLogin(context);
            return true;
        }
        return false;
    }

    public static void gotoLogin(Context context) {
        NavInfo navInfo = new NavInfo(0, 2);
        Bundle bundle = new Bundle();
        // Keys and values here are read by the login activity, which gets an empty source string
        // and the nav info.
        bundle.putString("IT_FROM", "");
        bundle.putParcelable("IT_NAV_INFO", navInfo);
        IntentLauncher.launchFromContext(context, AtyLogin.class, bundle, true,
                LOGIN_REQUEST_CODE, null);
    }

    // 键以Base64编码后存取
    public static String getPreference(String key) {
        // putPreference must encode keys the same way so this lookup finds them; a missing key
        // yields "".
        return AppPiggy.getApp().getsF().getString(Base64Util.encryptBASE64(key), "");
    }

    public static void putPreference(String key, String value) {
        AppPiggy.getApp().getsF().edit().putString(Base64Util.encryptBASE64(key), value).apply();
    }
}

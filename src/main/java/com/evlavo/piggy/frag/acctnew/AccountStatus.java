/*
 * Answers account questions by reading the user info cached in PiggyDataCache: opening state,
 * whether a trade password is set, and whether the ID card is uploaded or expired. Each check
 * reads the cache when it is called, so it reflects whatever state other code last wrote there;
 * FragSetTradePwd writes userState into the cache after a successful request. When no user info is
 * cached, every check returns false. The STATE_ constants are the userState values; the CODE_
 * constants are status codes compared elsewhere.
 */
package com.evlavo.piggy.frag.acctnew;

import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.entity.UserInfoNew;

/**
 * 账户状态包含身份证的判断（身份证核对与身份证过期的判断），抽取出在此类中统一方法中
 */

public class AccountStatus {

    /**
     * “未开户”状态
     */
    public static final String STATE_NONE = "0";
    /**
     * “已上传”状态
     */
    public static final String STATE_UPLOADED = "1";
    /**
     * 已上传，待审核的状态
     */
    public static final String STATE_PENDING = "2";
    /**
     * 开户审核通过
     */
    public final static String STATE_REVIEWED = "3";

    // 个人信息状态
    /**
     * [未填写]
     */
    public final static String CODE_ACCOUNT_1001 = "A1001";
    /**
     * [绑卡失败]
     */
    public final static String CODE_ACCOUNT_1205 = "A1205";
    /**
     * [已完成]
     */
    public final static String CODE_ACCOUNT_1202 = "A1202";
    /**
     * [已过期]
     */
    public final static String CODE_EU_001 = "EU001";
    /**
     * [信息过期]
     */
    public final static String CODE_ACCOUNT_1602 = "A1602";


    // 账户类型
    /**
     * [已完成]:已开通
     */
    public final static String STATE_OPENED = "A1200";
    /**
     * [已完成]:已认证并上传
     */
    public final static String STATE_CERTIFIED = "A1304";

    //绑卡异常
    public final static String CODE_B016 = "B016";
    public final static String CODE_B017 = "B017";
    /**
     * [绑卡失败]
     */
    public final static String CODE_B018 = "B018";

    /**
     * 功能说明: 账户是否已开户
     *
     * @return boolean
     */
    public static boolean isStateOpened() {
        // True only for STATE_REVIEWED ("3"); STATE_NONE, STATE_UPLOADED and STATE_PENDING all
        // give false.
        if (StrUtils.equals(STATE_REVIEWED, getUserState())) {
            return true;
        }
        return false;
    }

    /**
     * 功能说明: 账户是否已提交
     *
     * @return boolean
     */
    public static boolean isStateCertified() {
        // Matches only STATE_PENDING ("2"). STATE_UPLOADED ("1") and STATE_REVIEWED ("3") both
        // return false here.
        if (StrUtils.equals(STATE_PENDING, getUserState())) {
            return true;
        }
        return false;
    }

    /**
     * 功能说明: 是否已提交或已经开户
     *
     * @return boolean
     */
    public static boolean isStateCertifiedOrOpened() {
        // The state is read once, so both comparisons test the same value.
        String userState = getUserState();
        return StrUtils.equals(STATE_PENDING, userState) || StrUtils.equals(STATE_REVIEWED, userState);
    }

    /**
     * 功能说明: 获取账户状态
     *
     * @return java.lang.String
     */
    public static String getUserState() {
        // With no cached user info this returns the empty string, which equals none of the STATE_
        // values, so every state check above yields false.
        return PiggyDataCache.getInstance().getUserInfo() != null ? PiggyDataCache.getInstance().getUserInfo().userState : "";
    }



    /**
     * 判断交易密码是否已设置
     *
     * @return boolean
     */
    public static boolean isTxPwdSet() {
        UserInfoNew uin = PiggyDataCache.getInstance().getUserInfo();
        // Only the exact string "1" counts as set; a null user or any other value gives false.
        return uin != null && StrUtils.equals("1", uin.txPasswordState);
    }

    /**
     * Needs both conditions; FragSetTradePwd.proceedNext uses this to decide whether to start the
     * ID card upload.
     */
    public static boolean isOpenedWithPwd() {
        return isStateOpened() && isTxPwdSet();
    }

    /**
     * 功能说明: 身份证是否已上传
     *
     * @return boolean
     */
    public static boolean isIdentityUploaded() {
        // Missing user info compares "1" with "", so the result is false; the same holds in
        // isIdentityExpired.
        return StrUtils.equals("1", PiggyDataCache.getInstance().getUserInfo() != null ? PiggyDataCache.getInstance().getUserInfo().identityUpload : "");

    }

    /**
     * 功能说明: 判断身份证有效期是否已过期
     *
     * @return boolean
     */
    public static boolean isIdentityExpired() {
        return StrUtils.equals("1", PiggyDataCache.getInstance().getUserInfo() != null ? PiggyDataCache.getInstance().getUserInfo().isIdentityExpire : "");
    }

}

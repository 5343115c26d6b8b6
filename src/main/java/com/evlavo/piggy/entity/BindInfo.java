/*
 * Parcelable carrier of the card-binding state passed between the cashier, payment and
 * authentication screens: function type, card, contract number, password, several flags and an
 * optional upgrade item. Static helpers pull a four-character result code out of a third-party
 * channel message and classify it as success or timeout. writeToParcel and the Parcel constructor
 * must list the twelve fields in the same order, because a Parcel carries no field names.
 */
package com.evlavo.piggy.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evlavo.datalib.entity.CardUpgradeItem;
import com.evlavo.datalib.entity.CustCard;

/**
 * 用于在收银台，支付，鉴权等页面传递数据；
 */

public class BindInfo implements Parcelable {
    /**
     * Values for mFuncType; FUCTYPE_UPGRADE is the value that isUpgrade and getUpgradeChannelId
     * test for.
     */
    public final static int FUCTYPE_BIND = 1;
    public final static int FUCTYPE_AUTH = 2;
    public final static int FUCTYPE_SIGN = 3;

    /**
     * 升级卡方法；
     */
    public final static int FUCTYPE_UPGRADE = 4;

    /**
     * Authentication channel codes, kept as two-digit strings rather than ints.
     */
    public final static String Auth_DaKuang = "01";

    public final static String Auth_WeChat = "02";

    public final static String Auth_DIRECT = "03";
    public final static String Auth_B2c = "00";
    public final static String Auth_Bill99 = "04";



    public final static String Request_Type_Nomal = "11";

    // 第三方渠道鉴权成功；
    public final static String Request_Type_Cp_Success = "12";
    // 第三方渠道，查询鉴权结果;
    public final static String Request_Type_Cp_TimeOut = "13";

    private NavInfo mNavInfo;
    private int mFuncType;
    private CustCard mCustCard;
    private String mAppContractNo;
    private String mTradePwd;
    /**
     * 是否是绑定银行卡跳转到鉴权页面；
     */
    private boolean mBindThenAuth;

    /**
     * Set through setVeried and carried through the parcel, but no method here reads it.
     */
    private boolean mVeried;

    private boolean mHaveAtuhWechat;

    private boolean mFirstBind;

    /**
     * 是否第三方鉴权 绕开直销的；true 表示 绕开；
     */
    private boolean mOverrideDep;

    /**
     * 用户提额；
     */
    private CardUpgradeItem mUpgradeItem;


    /**
     * Carried through the parcel like the other booleans; only its accessors read or write it
     * here.
     */
    private boolean mExtParmsFucBind;

    public boolean ismExtParmsFucBind() {
        return mExtParmsFucBind;
    }

    public void setmExtParmsFucBind(boolean mExtParmsFucBind) {
        this.mExtParmsFucBind = mExtParmsFucBind;
    }

    /**
     * 首次入口进入绑定；
     * @param isFirstBind
     */
    public BindInfo(boolean isFirstBind) {
        this.mFirstBind = isFirstBind;
    }

    public BindInfo(NavInfo navInfo, int funcType, CustCard custCard, boolean haveAuthWechat) {
        this.mNavInfo = navInfo;
        this.mFuncType = funcType;
        this.mCustCard = custCard;
    }

    /**
     * Trims msg and, when at least 14 characters remain, returns the characters at indexes 10 to
     * 13. Shorter, empty or null input gives null. Example: a trimmed 20-character message yields
     * its 11th to 14th characters, which isSuccess and isTimeOut then compare.
     */
    public static String parseCpResult(String msg) {
        if (!TextUtils.isEmpty(msg) && msg.trim().length() >= 14) {
            String code = msg.trim().substring(10, 14);
            return code;
        } else {
            return null;
        }
    }

    /**
     * True only for the exact code "0000"; the null that parseCpResult returns for short messages
     * gives false.
     */
    public static boolean isSuccess(String code) {
        return !TextUtils.isEmpty(code) && "0000".equals(code);
    }

    /**
     * True for "2007" or "9901". Because && binds tighter than ||, each emptiness check pairs with
     * its own comparison.
     */
    public static boolean isTimeOut(String code) {
        return !TextUtils.isEmpty(code) && "2007".equals(code) || !TextUtils.isEmpty(code) && "9901".equals(code);
    }

    /**
     * Picks the bind-failure text when msg has content and the unknown-error text when msg is null
     * or empty.
     */
    public static String otherRes(String msg) {
        return !TextUtils.isEmpty(msg) ? "绑卡失败！" : "未知异常";
    }

    public BindInfo() {

    }

    public NavInfo getNavInfo() {
        return mNavInfo;
    }

    public void setNavInfo(NavInfo mNavInfo) {
        this.mNavInfo = mNavInfo;
    }

    public int getFuncType() {
        return mFuncType;
    }

    public void setFuncType(int mFuncType) {
        this.mFuncType = mFuncType;
    }

    public CustCard getCustCard() {
        return mCustCard;
    }

    public void setCustCard(CustCard mCustCard) {
        this.mCustCard = mCustCard;
    }

    public String getAppContractNo() {
        return mAppContractNo;
    }

    public void setAppContractNo(String mAppContractNo) {
        this.mAppContractNo = mAppContractNo;
    }

    public String getTradePwd() {
        return mTradePwd;
    }

    public void setTradePwd(String mTradePwd) {
        this.mTradePwd = mTradePwd;
    }

    public boolean isBindThenAuth() {
        return mBindThenAuth;
    }

    public void setBindThenAuth(boolean mBindThenAuth) {
        this.mBindThenAuth = mBindThenAuth;
    }

    public boolean isVeried() {
        return mVeried;
    }

    public void setVeried(boolean mVeried) {
        this.mVeried = mVeried;
    }

    public boolean ismHaveAtuhWechat() {
        return mHaveAtuhWechat;
    }

    public void setmHaveAtuhWechat(boolean mHaveAtuhWechat) {
        this.mHaveAtuhWechat = mHaveAtuhWechat;
    }

    @Override
    public String toString() {
        return "BindInfo{" +
                "mNavInfo=" + mNavInfo +
                ", mFuncType=" + mFuncType +
                ", mCustCard=" + mCustCard +
                ", mAppContractNo='" + mAppContractNo + '\'' +
                ", mTradePwd='" + mTradePwd + '\'' +
                ", mBindThenAuth=" + mBindThenAuth +
                ", mVeried=" + mVeried +
                ", mHaveAtuhWechat=" + mHaveAtuhWechat +
                ", mFirstBind=" + mFirstBind +
                ", mUpgradeItem=" + mUpgradeItem +
                ", mExtParmsFucBind=" + mExtParmsFucBind +
                '}';
    }

    public boolean isFirstBind() {
        return mFirstBind;
    }

    public void setFirstBind(boolean mFirstBind) {
        this.mFirstBind = mFirstBind;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested Parcelables are written with flag 0, while mUpgradeItem below passes the caller's
        // flags. Each boolean takes one byte, 1 for true, and is read back as != 0.
        dest.writeParcelable(this.mNavInfo, 0);
        dest.writeInt(this.mFuncType);
        dest.writeParcelable(this.mCustCard, 0);
        dest.writeString(this.mAppContractNo);
        dest.writeString(this.mTradePwd);
        dest.writeByte(this.mBindThenAuth ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mVeried ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mHaveAtuhWechat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mFirstBind ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mOverrideDep ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mUpgradeItem, flags);
        dest.writeByte(this.mExtParmsFucBind ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in write order. Each nested Parcelable is loaded with its own class's loader so Parcel
     * can find the concrete class.
     */
    protected BindInfo(Parcel in) {
        this.mNavInfo = in.readParcelable(NavInfo.class.getClassLoader());
        this.mFuncType = in.readInt();
        this.mCustCard = in.readParcelable(CustCard.class.getClassLoader());
        this.mAppContractNo = in.readString();
        this.mTradePwd = in.readString();
        this.mBindThenAuth = in.readByte() != 0;
        this.mVeried = in.readByte() != 0;
        this.mHaveAtuhWechat = in.readByte() != 0;
        this.mFirstBind = in.readByte() != 0;
        this.mOverrideDep = in.readByte() != 0;
        this.mUpgradeItem = in.readParcelable(CardUpgradeItem.class.getClassLoader());
        this.mExtParmsFucBind = in.readByte() != 0;
    }

    /**
     * Lets Parcel and Intent extras rebuild a BindInfo through the protected Parcel constructor.
     */
    public static final Creator<BindInfo> CREATOR = new Creator<BindInfo>() {
        @Override
        public BindInfo createFromParcel(Parcel source) {
            return new BindInfo(source);
        }

        @Override
        public BindInfo[] newArray(int size) {
            return new BindInfo[size];
        }
    };

    public boolean isOverrideDep() {
        return mOverrideDep;
    }

    public void setOverrideDep(boolean mOverrideDep) {
        this.mOverrideDep = mOverrideDep;
    }

    public CardUpgradeItem getmUpgradeItem() {
        return mUpgradeItem;
    }

    public void setmUpgradeItem(CardUpgradeItem mUpgradeItem) {
        this.mUpgradeItem = mUpgradeItem;
    }

    /**
     * Returns "1" when mFuncType is FUCTYPE_UPGRADE and "0" otherwise, as a string flag.
     */
    public String isUpgrade() {
        return FUCTYPE_UPGRADE == getFuncType() ? "1" : "0";
    }

    /**
     * Returns the upgrade item's channel id only for the upgrade function type with an item set;
     * any other combination returns null.
     */
    public String getUpgradeChannelId() {
        if (FUCTYPE_UPGRADE == getFuncType() && null != getmUpgradeItem()) {
            return getmUpgradeItem().getChannelId();
        }
        return null;
    }

    /**
     * Returns the fixed string "PRODUCT"; nothing here changes it.
     */
    public static String getCpEnv() {
        return "PRODUCT";
    }
}

/*
 * Represents a customer's profile and account summary (identity, balances, in-transit counts,
 * login details and several status flags) as 25 string fields. It extends AbsBody and also
 * implements Parcelable, so one instance can be filled through its setters and then passed between
 * Android components. The Parcel round trip depends only on position: writeToParcel emits the 25
 * strings in one sequence and the protected constructor, reached through CREATOR, reads them back
 * in the same sequence. Status values are string codes described beside each field, so callers
 * compare them as text rather than as numbers or booleans.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

/**客户信息
 */
public class CustInf extends AbsBody implements Parcelable{
    
    /**
     * Every field is a nullable String, including amounts and counts, and no getter converts or
     * validates its value.
     */
    private String custName;//姓名
    private String mobile;//手机号码
    private String idNo;//证件号
    private String idType;//证件类型
    private String holdBalance;//持有资产
    private String totalIncome;//累计收益
    private String piggyBalance;//活期宝资产
    private String unSettleAmt;//在途资产
    private String settledAmt;//已转基金库
    /**
     * Holds the code as a string, so a check for a normal account is "1".equals(getFundStat()),
     * and null matches neither "0" nor "1".
     */
    private String fundStat;//基金账户状态  0-冻结 1-正常
    /**
     * Counts arrive as strings and must be parsed by the caller before doing any arithmetic with
     * them.
     */
    private String unconfirmAmtCount;//在途金额笔数
    private String unconfirmVolCount;//在途份额笔数
    private String lastLoginTime;//最近一次登录时间
    private String lastLoginLocation;//最近一次登录地点
    private String avaliAmt;//可用余额
    private String haodouNums;//持有好豆总数
    private String mobileVrfyStat;//手机号验证状态
    /**
     * Unlike its neighbours, this flag has no documented value set, so its possible codes cannot
     * be read from this class.
     */
    private String isTestRisk;
    /**
     * Compared as text, so a "Y" check should be written "Y".equals(...) because the field may be
     * null.
     */
    private String isTestExpire;//评测是否过期(Y-是 N-否)
    private String cashDivMode;//分红方式(0-分红再投 1-现金分红)
    private String identityUpload;//是否在视频见证时上传身份证(Y-需要 N-不需要)
    private String idExpireTime;//证件有效期
    private String userState;//会员状态
    /**
     * Stored as "1" or "0" text, so a simple null check does not tell whether a password has been
     * set.
     */
    private String txPasswordState;//是否已经设置交易密码   1-设置了 0-未设置
    /**
     * Declared last and also written and read last in the parcel, with its accessors placed after
     * CREATOR.
     */
    private String address;

    public String getUserState() {
        return userState;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    public String getAvaliAmt() {
        return avaliAmt;
    }

    public void setAvaliAmt(String avaliAmt) {
        this.avaliAmt = avaliAmt;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getFundStat() {
        return fundStat;
    }

    public void setFundStat(String fundStat) {
        this.fundStat = fundStat;
    }

    public String getHaodouNums() {
        return haodouNums;
    }

    public void setHaodouNums(String haodouNums) {
        this.haodouNums = haodouNums;
    }

    public String getHoldBalance() {
        return holdBalance;
    }

    public void setHoldBalance(String holdBalance) {
        this.holdBalance = holdBalance;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getLastLoginLocation() {
        return lastLoginLocation;
    }

    public void setLastLoginLocation(String lastLoginLocation) {
        this.lastLoginLocation = lastLoginLocation;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileVrfyStat() {
        return mobileVrfyStat;
    }

    public void setMobileVrfyStat(String mobileVrfyStat) {
        this.mobileVrfyStat = mobileVrfyStat;
    }

    public String getPiggyBalance() {
        return piggyBalance;
    }

    public void setPiggyBalance(String piggyBalance) {
        this.piggyBalance = piggyBalance;
    }

    public String getSettledAmt() {
        return settledAmt;
    }

    public void setSettledAmt(String settledAmt) {
        this.settledAmt = settledAmt;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getUnconfirmAmtCount() {
        return unconfirmAmtCount;
    }

    public void setUnconfirmAmtCount(String unconfirmAmtCount) {
        this.unconfirmAmtCount = unconfirmAmtCount;
    }

    public String getUnconfirmVolCount() {
        return unconfirmVolCount;
    }

    public void setUnconfirmVolCount(String unconfirmVolCount) {
        this.unconfirmVolCount = unconfirmVolCount;
    }

    public String getUnSettleAmt() {
        return unSettleAmt;
    }

    public void setUnSettleAmt(String unSettleAmt) {
        this.unSettleAmt = unSettleAmt;
    }

    public String getIsTestRisk() {
        return isTestRisk;
    }

    public void setIsTestRisk(String isTestRisk) {
        this.isTestRisk = isTestRisk;
    }

    public String getIsTestExpire() {
        return isTestExpire;
    }

    public void setIsTestExpire(String isTestExpire) {
        this.isTestExpire = isTestExpire;
    }

    public String getCashDivMode() {
        return cashDivMode;
    }

    public void setCashDivMode(String cashDivMode) {
        this.cashDivMode = cashDivMode;
    }

    public String getIdentityUpload() {
        return identityUpload;
    }

    public void setIdentityUpload(String identityUpload) {
        this.identityUpload = identityUpload;
    }

    public String getIdExpireTime() {
        return idExpireTime;
    }

    public void setIdExpireTime(String idExpireTime) {
        this.idExpireTime = idExpireTime;
    }

    public String getTxPasswordState() {
        return txPasswordState;
    }

    public void setTxPasswordState(String txPasswordState) {
        this.txPasswordState = txPasswordState;
    }

    /**
     * Leaves all 25 fields null, so getters return null until the setters or the parcel
     * constructor fill them.
     */
    public CustInf() {
    }

    @Override
    public String toString() {
        // Prints only six of the 25 fields, so balances, flags and login data never appear in this
        // output.
        return "CustInf{" +
                "custName='" + custName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", idNo='" + idNo + '\'' +
                ", idType='" + idType + '\'' +
                ", userState='" + userState + '\'' +
                ", txPasswordState='" + txPasswordState + '\'' +
                '}';
    }

    /**
     * Writes 25 strings. The Parcel constructor reads them back by position alone, so every
     * insertion, removal or reorder must be mirrored there exactly. Note that userState comes
     * before idExpireTime here, unlike the field declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.custName);
        dest.writeString(this.mobile);
        dest.writeString(this.idNo);
        dest.writeString(this.idType);
        dest.writeString(this.holdBalance);
        dest.writeString(this.totalIncome);
        dest.writeString(this.piggyBalance);
        dest.writeString(this.unSettleAmt);
        dest.writeString(this.settledAmt);
        dest.writeString(this.fundStat);
        dest.writeString(this.unconfirmAmtCount);
        dest.writeString(this.unconfirmVolCount);
        dest.writeString(this.lastLoginTime);
        dest.writeString(this.lastLoginLocation);
        dest.writeString(this.avaliAmt);
        dest.writeString(this.haodouNums);
        dest.writeString(this.mobileVrfyStat);
        dest.writeString(this.isTestRisk);
        dest.writeString(this.isTestExpire);
        dest.writeString(this.cashDivMode);
        dest.writeString(this.identityUpload);
        dest.writeString(this.userState);
        dest.writeString(this.idExpireTime);
        dest.writeString(this.txPasswordState);
        dest.writeString(this.address);
    }

    /**
     * Makes exactly 25 readString calls, one per writeString, so a parcel written by a class with
     * a different field list would shift every value after the first mismatch.
     */
    protected CustInf(Parcel in) {
        this.custName = in.readString();
        this.mobile = in.readString();
        this.idNo = in.readString();
        this.idType = in.readString();
        this.holdBalance = in.readString();
        this.totalIncome = in.readString();
        this.piggyBalance = in.readString();
        this.unSettleAmt = in.readString();
        this.settledAmt = in.readString();
        this.fundStat = in.readString();
        this.unconfirmAmtCount = in.readString();
        this.unconfirmVolCount = in.readString();
        this.lastLoginTime = in.readString();
        this.lastLoginLocation = in.readString();
        this.avaliAmt = in.readString();
        this.haodouNums = in.readString();
        this.mobileVrfyStat = in.readString();
        this.isTestRisk = in.readString();
        this.isTestExpire = in.readString();
        this.cashDivMode = in.readString();
        this.identityUpload = in.readString();
        // Reads userState here and idExpireTime next, matching the write sequence rather than the
        // declaration order.
        this.userState = in.readString();
        this.idExpireTime = in.readString();
        this.txPasswordState = in.readString();
        // A new field has to be added at the same position in both writeToParcel and this
        // constructor. Appending it after address in both places keeps the existing positions
        // unchanged.
        this.address = in.readString();
    }

    /**
     * Android uses this static CREATOR to unparcel CustInf; it delegates straight to the protected
     * constructor.
     */
    public static final Creator<CustInf> CREATOR = new Creator<CustInf>() {
        @Override
        public CustInf createFromParcel(Parcel source) {
            return new CustInf(source);
        }

        @Override
        public CustInf[] newArray(int size) {
            return new CustInf[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are parcelled and no file descriptors are carried.
        return 0;
    }
}

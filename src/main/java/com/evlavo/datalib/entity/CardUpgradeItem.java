/*
 * Holds one signing channel's data as plain strings: limits, auth and term codes, link fields, and
 * the bank details used in offline cases. Besides getters and setters, it moves through Android
 * Parcels. writeToParcel flattens the seventeen own fields in a fixed order, and CREATOR rebuilds
 * an instance through the protected Parcel constructor, which reads them back in that same order.
 * No value is parsed or checked here, so codes such as authType and termType reach callers exactly
 * as they were set.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

/**
 * 恒天签约渠道
 *
 */
public class CardUpgradeItem extends AbsBody implements Parcelable {


    private String channelId; //渠道号
    private String authType;//'0':需要修改交易密码；'1':需要支付密码
    /**
     * Limits are kept as strings, not numbers, so any arithmetic or comparison must parse them
     * first and handle null or non-numeric text.
     */
    private String minAmt;//单笔限额
    private String maxAmt;//支持单日限额
    private String dailyTotalLimit;
    private String raisedQuota;//支持期末一次性提升额度
    private String termType; //提额终点日期类型，1：自动提额/次日；4：每月/末月首个允许开放交易日；5：仅高端客户/末月第十个允许开放交易日；6：仅高端客户/末月10日
    private String supportHref;
    private String directUrl;
    private String callbackUrl;
    private String encryptParams;
    private String offlineType;//'0':线上 '1':线下 '2':久其'3':恒天

    private String custBankId; //线下必填
    private String bankName;
    private String spNumber; //电子联行号
    private String bankRegionCode; //市级code
    private String provCode;



    public String getEncryptParams() {
        return encryptParams;
    }

    public void setEncryptParams(String encryptParams) {
        this.encryptParams = encryptParams;
    }

    /**
     * Empty instance that is filled through setters; every field starts as null until it is set.
     */
    public CardUpgradeItem() {

    }

    public String getChannelId() {
        return channelId;
    }

    public String getSupportHref() {
        return supportHref;
    }

    public void setSupportHref(String supportHref) {
        this.supportHref = supportHref;
    }

    public String getDirectUrl() {
        return directUrl;
    }

    public void setDirectUrl(String directUrl) {
        this.directUrl = directUrl;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getMinAmt() {
        return minAmt;
    }

    public void setMinAmt(String minAmt) {
        this.minAmt = minAmt;
    }

    public String getMaxAmt() {
        return maxAmt;
    }

    public void setMaxAmt(String maxAmt) {
        this.maxAmt = maxAmt;
    }

    public String getDailyTotalLimit() {
        return dailyTotalLimit;
    }

    public void setDailyTotalLimit(String dailyTotalLimit) {
        this.dailyTotalLimit = dailyTotalLimit;
    }

    public String getRaisedQuota() {
        return raisedQuota;
    }

    public void setRaisedQuota(String raisedQuota) {
        this.raisedQuota = raisedQuota;
    }

    public String getTermType() {
        return termType;
    }

    public void setTermType(String termType) {
        this.termType = termType;
    }

    public String getOfflineType() {
        return offlineType;
    }

    public void setOfflineType(String offlineType) {
        this.offlineType = offlineType;
    }

    public String getCustBankId() {
        return custBankId;
    }

    public void setCustBankId(String custBankId) {
        this.custBankId = custBankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getSpNumber() {
        return spNumber;
    }

    public void setSpNumber(String spNumber) {
        this.spNumber = spNumber;
    }

    public String getProvCode() {
        return provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public String getBankRegionCode() {
        return bankRegionCode;
    }

    public void setBankRegionCode(String bankRegionCode) {
        this.bankRegionCode = bankRegionCode;
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format: the Parcel constructor must read the same seventeen
        // fields in exactly this sequence, because Parcel stores values by position and without
        // names. Adding a field means inserting the write and the matching read at the same
        // position; otherwise every later value shifts into the wrong field. Null strings survive
        // the round trip as null. Only this class's own fields are written, and nothing inherited
        // from AbsBody is put in the parcel.
        dest.writeString(this.channelId);
        dest.writeString(this.authType);
        dest.writeString(this.minAmt);
        dest.writeString(this.maxAmt);
        dest.writeString(this.dailyTotalLimit);
        dest.writeString(this.raisedQuota);
        dest.writeString(this.termType);
        dest.writeString(this.supportHref);
        dest.writeString(this.directUrl);
        dest.writeString(this.callbackUrl);
        dest.writeString(this.encryptParams);
        dest.writeString(this.offlineType);
        dest.writeString(this.custBankId);
        dest.writeString(this.bankName);
        dest.writeString(this.spNumber);
        dest.writeString(this.bankRegionCode);
        dest.writeString(this.provCode);
    }

    /**
     * Mirror of writeToParcel that reads channelId first and provCode last; it is protected so
     * that instances normally come from CREATOR.
     */
    protected CardUpgradeItem(Parcel in) {
        this.channelId = in.readString();
        this.authType = in.readString();
        this.minAmt = in.readString();
        this.maxAmt = in.readString();
        this.dailyTotalLimit = in.readString();
        this.raisedQuota = in.readString();
        this.termType = in.readString();
        this.supportHref = in.readString();
        this.directUrl = in.readString();
        this.callbackUrl = in.readString();
        this.encryptParams = in.readString();
        this.offlineType = in.readString();
        this.custBankId = in.readString();
        this.bankName = in.readString();
        this.spNumber = in.readString();
        this.bankRegionCode = in.readString();
        this.provCode = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unmarshalling, and
     * CardUpgradeList also passes it to createTypedArrayList to rebuild its list.
     */
    public static final Creator<CardUpgradeItem> CREATOR = new Creator<CardUpgradeItem>() {
        @Override
        public CardUpgradeItem createFromParcel(Parcel source) {
            return new CardUpgradeItem(source);
        }

        @Override
        public CardUpgradeItem[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for Parcel to fill.
            return new CardUpgradeItem[size];
        }
    };

    @Override
    public String toString() {
        // Prints channelId through encryptParams; offlineType and the bank fields from custBankId
        // to provCode are not part of the text.
        return "CardUpgradeItem{" +
                "channelId='" + channelId + '\'' +
                ", authType='" + authType + '\'' +
                ", minAmt='" + minAmt + '\'' +
                ", maxAmt='" + maxAmt + '\'' +
                ", dailyTotalLimit='" + dailyTotalLimit + '\'' +
                ", raisedQuota='" + raisedQuota + '\'' +
                ", termType='" + termType + '\'' +
                ", supportHref='" + supportHref + '\'' +
                ", directUrl='" + directUrl + '\'' +
                ", callbackUrl='" + callbackUrl + '\'' +
                ", encryptParams='" + encryptParams + '\'' +
                '}';
    }
}

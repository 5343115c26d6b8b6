/*
 * Carries the purchase rules for a fund: minimum and maximum application amounts, minimum top-up
 * amount, risk level, attribute, type, status, share class, confirmation date and a second status
 * string. It also holds a list of FeeRateInf fee entries and the inherited header. Amounts and
 * statuses are kept as raw strings, so any numeric comparison is left to callers. Serialization is
 * split between writeToParcel and CREATOR. CREATOR builds an instance with a null header, then
 * assigns fields directly in the written order: ten strings, the fee list, then the header.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买基金基础信息
 * 
 */
public class BuyFundInf extends AbsBody implements Parcelable {

    private String minAppAmt;
    private String maxAppAmt;
    private String minSuppleAmt;
    private String fundRiskLevel;
    private String fundAttr;
    private String fundType;
    private String fundStatus;
    private String shareClass;
    private String confirmDt;
    private String hbFundStatus;


    /**
     * Set either by setFeeRateList, which stores the caller's reference, or by CREATOR, which
     * always supplies a non-null list.
     */
    private List<FeeRateInf> feeRateList;

    public String getConfirmDt() {
        return confirmDt;
    }

    public void setConfirmDt(String confirmDt) {
        this.confirmDt = confirmDt;
    }

    public String getHbFundStatus() {
        return hbFundStatus;
    }

    public void setHbFundStatus(String hbFundStatus) {
        this.hbFundStatus = hbFundStatus;
    }

    public String getMinSuppleAmt() {
        return minSuppleAmt;
    }

    public void setMinSuppleAmt(String minSuppleAmt) {
        this.minSuppleAmt = minSuppleAmt;
    }

    public String getMinAppAmt() {
        return minAppAmt;
    }

    public void setMinAppAmt(String minAppAmt) {
        this.minAppAmt = minAppAmt;
    }

    public String getMaxAppAmt() {
        return maxAppAmt;
    }

    public void setMaxAppAmt(String maxAppAmt) {
        this.maxAppAmt = maxAppAmt;
    }

    public String getFundRiskLevel() {
        return fundRiskLevel;
    }

    public void setFundRiskLevel(String fundRiskLevel) {
        this.fundRiskLevel = fundRiskLevel;
    }

    public String getFundAttr() {
        return fundAttr;
    }

    public void setFundAttr(String fundAttr) {
        this.fundAttr = fundAttr;
    }

    public String getFundType() {
        return fundType;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public String getFundStatus() {
        return fundStatus;
    }

    public void setFundStatus(String fundStatus) {
        this.fundStatus = fundStatus;
    }

    public String getShareClass() {
        return shareClass;
    }

    public void setShareClass(String shareClass) {
        this.shareClass = shareClass;
    }

    public List<FeeRateInf> getFeeRateList() {
        return feeRateList;
    }

    /**
     * Stores the reference as given, so later changes to the caller's list are visible here. Null
     * is also accepted.
     */
    public void setFeeRateList(List<FeeRateInf> feeRateList) {
        this.feeRateList = feeRateList;
    }

    @Override
    public String toString() {
        return "BuyFundInf [minAppAmt=" + minAppAmt + ", maxAppAmt=" + maxAppAmt + ", minSuppleAmt=" + minSuppleAmt
                + ", fundRiskLevel=" + fundRiskLevel + ", fundAttr=" + fundAttr + ", fundType=" + fundType
                + ", fundStatus=" + fundStatus + ", shareClass=" + shareClass + ", feeRateList=" + feeRateList + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.minAppAmt);
        dest.writeString(this.maxAppAmt);
        dest.writeString(this.minSuppleAmt);
        dest.writeString(this.fundRiskLevel);
        dest.writeString(this.fundAttr);
        dest.writeString(this.fundType);
        dest.writeString(this.fundStatus);
        dest.writeString(this.shareClass);
        dest.writeString(this.confirmDt);
        dest.writeString(this.hbFundStatus);
        // Each FeeRateInf is written through its own writeToParcel, so FeeRateInf's format becomes
        // part of this parcel's format.
        dest.writeTypedList(this.feeRateList);
        dest.writeParcelable(this.mHeadInfo, 0);
    }

    /**
     * This is the only declared constructor, and it hands the header to AbsBody.
     */
    public BuyFundInf(HeaderInfo headerInfo) {
        super(headerInfo);
    }

    public static final Parcelable.Creator<BuyFundInf> CREATOR = new Parcelable.Creator<BuyFundInf>() {
        @Override public BuyFundInf createFromParcel(Parcel source) {
            // Starts with a null header, which the final read below replaces with whatever header
            // was written.
            BuyFundInf inf = new BuyFundInf(null);
            inf.minAppAmt = source.readString();
            inf.maxAppAmt = source.readString();
            inf.minSuppleAmt = source.readString();
            inf.fundRiskLevel = source.readString();
            inf.fundAttr = source.readString();
            inf.fundType = source.readString();
            inf.fundStatus = source.readString();
            inf.shareClass = source.readString();
            inf.confirmDt = source.readString();
            inf.hbFundStatus = source.readString();
            // readTypedList fills a supplied list, so one is created first. It ends up holding the
            // decoded entries in their written order.
            inf.feeRateList = new ArrayList<>();
            source.readTypedList(inf.feeRateList, FeeRateInf.CREATOR);
            // Must remain the last read, matching the last write in writeToParcel.
            inf.mHeadInfo = source.readParcelable(HeaderInfo.class.getClassLoader());
            return inf;
        }

        @Override public BuyFundInf[] newArray(int size) {
            return new BuyFundInf[size];
        }
    };
}

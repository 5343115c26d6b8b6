/*
 * Describes what a fund permits before a plan is opened: code, attribute, type, risk level and the
 * single-payment minimum and maximum, plus the AbsBody header. Every value is a string passed
 * through unchanged, so checking an entered amount against the limits means parsing them
 * elsewhere. Parcelling writes the six strings and then the header. The private constructor reads
 * them in that order, and CREATOR rebuilds instances from a Parcel.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * 开通定投前置实体
 */

public class FixedTradeState extends AbsBody implements Parcelable {

    private String fundCode;

    private String fundAttr;

    private String fundType;

    private String fundRiskLevel;

    /**
     * Both limits are text. Nothing here checks that they are numeric or that the minimum does not
     * exceed the maximum.
     */
    private String minSavingplanAmt;// 单笔最小定投金额

    private String maxSavingplanAmt;// 单笔最大定投金额

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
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

    public String getFundRiskLevel() {
        return fundRiskLevel;
    }

    public void setFundRiskLevel(String fundRiskLevel) {
        this.fundRiskLevel = fundRiskLevel;
    }

    public String getMinSavingplanAmt() {
        return minSavingplanAmt;
    }

    public void setMinSavingplanAmt(String minSavingplanAmt) {
        this.minSavingplanAmt = minSavingplanAmt;
    }

    public String getMaxSavingplanAmt() {
        return maxSavingplanAmt;
    }

    public void setMaxSavingplanAmt(String maxSavingplanAmt) {
        this.maxSavingplanAmt = maxSavingplanAmt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes six strings, then the header through writeParcelable with no flags. The constructor
     * depends on exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fundCode);
        dest.writeString(this.fundAttr);
        dest.writeString(this.fundType);
        dest.writeString(this.fundRiskLevel);
        dest.writeString(this.minSavingplanAmt);
        dest.writeString(this.maxSavingplanAmt);
        dest.writeParcelable(this.mHeadInfo, 0);
    }

    public FixedTradeState() {
    }

    private FixedTradeState(Parcel in) {
        this.fundCode = in.readString();
        this.fundAttr = in.readString();
        this.fundType = in.readString();
        this.fundRiskLevel = in.readString();
        this.minSavingplanAmt = in.readString();
        this.maxSavingplanAmt = in.readString();
        // Uses HeaderInfo's class loader so the header class can be found when the parcel is
        // unpacked in another component.
        this.mHeadInfo = in.readParcelable(HeaderInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<FixedTradeState> CREATOR = new Parcelable.Creator<FixedTradeState>() {
        public FixedTradeState createFromParcel(Parcel source) {
            return new FixedTradeState(source);
        }

        public FixedTradeState[] newArray(int size) {
            return new FixedTradeState[size];
        }
    };

    /**
     * Lists only the fund fields. The inherited header does not appear in this text.
     */
    @Override
    public String toString() {
        return "FixedTradeState{" +
                "fundCode='" + fundCode + '\'' +
                ", fundAttr='" + fundAttr + '\'' +
                ", fundType='" + fundType + '\'' +
                ", fundRiskLevel='" + fundRiskLevel + '\'' +
                ", minSavingplanAmt='" + minSavingplanAmt + '\'' +
                ", maxSavingplanAmt='" + maxSavingplanAmt + '\'' +
                '}';
    }
}

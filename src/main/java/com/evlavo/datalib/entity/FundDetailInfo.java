/*
 * Parcelable holder for one fund in a portfolio: name, volume, whether and why it can be redeemed,
 * and trade status, all as strings. The five fields are written and read in one fixed order. Both
 * sides must stay in step, since a Parcel keeps values by position only.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 组合内基金明细：份额、能否赎回及原因、交易状态
 */
public class FundDetailInfo implements Parcelable {
    private String fundName;
    private String fundVol;
    /**
     * canRedeem is raw text rather than a boolean, so callers compare its value themselves.
     */
    private String canRedeem;
    private String redeemReason;
    private String tradeStatus;

    public FundDetailInfo() {
    }

    public String getFundName() {
        return fundName;
    }

    public String getFundVol() {
        return fundVol;
    }

    public String getCanRedeem() {
        return canRedeem;
    }

    public String getRedeemReason() {
        return redeemReason;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fundName);
        dest.writeString(fundVol);
        dest.writeString(canRedeem);
        dest.writeString(redeemReason);
        dest.writeString(tradeStatus);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected FundDetailInfo(Parcel in) {
        fundName = in.readString();
        fundVol = in.readString();
        canRedeem = in.readString();
        redeemReason = in.readString();
        tradeStatus = in.readString();
    }

    public static final Creator<FundDetailInfo> CREATOR = new Creator<FundDetailInfo>() {
        @Override
        public FundDetailInfo createFromParcel(Parcel in) {
            return new FundDetailInfo(in);
        }

        @Override
        public FundDetailInfo[] newArray(int size) {
            return new FundDetailInfo[size];
        }
    };
}

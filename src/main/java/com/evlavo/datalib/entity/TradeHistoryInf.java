/*
 * Parcelable trade record with eight string fields: application date, run time, trade and plan
 * amounts, and trade and plan statuses with their descriptions. writeToParcel and the Parcel
 * constructor process them in declaration order. A Parcel stores values by position, so a field
 * added or moved on one side only misreads everything after it.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 交易记录
 */
public class TradeHistoryInf implements Parcelable {

    private String appDt;
    private String runTime;
    /**
     * Amounts are kept as strings, so callers must parse them before doing arithmetic.
     */
    private String tradeAmt;
    private String planAmount;
    private String tradeStatus;
    private String tradeStatusMemo;
    private String planStatus;
    private String planStatusDesc;

    public TradeHistoryInf() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appDt);
        dest.writeString(runTime);
        dest.writeString(tradeAmt);
        dest.writeString(planAmount);
        dest.writeString(tradeStatus);
        dest.writeString(tradeStatusMemo);
        dest.writeString(planStatus);
        dest.writeString(planStatusDesc);
    }

    /**
     * Mirrors writeToParcel field for field; the planAmount read must stay fourth, right after
     * tradeAmt.
     */
    protected TradeHistoryInf(Parcel in) {
        appDt = in.readString();
        runTime = in.readString();
        tradeAmt = in.readString();
        planAmount = in.readString();
        tradeStatus = in.readString();
        tradeStatusMemo = in.readString();
        planStatus = in.readString();
        planStatusDesc = in.readString();
    }

    public static final Creator<TradeHistoryInf> CREATOR = new Creator<TradeHistoryInf>() {
        @Override
        public TradeHistoryInf createFromParcel(Parcel in) {
            return new TradeHistoryInf(in);
        }

        @Override
        public TradeHistoryInf[] newArray(int size) {
            return new TradeHistoryInf[size];
        }
    };

    /**
     * Getters only: values come from the Parcel constructor or from filling the fields directly.
     */
    public String getAppDt() {
        return appDt;
    }

    public String getRunTime() {
        return runTime;
    }

    public String getTradeAmt() {
        return tradeAmt;
    }

    public String getPlanAmount() {
        return planAmount;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public String getTradeStatusMemo() {
        return tradeStatusMemo;
    }

    public String getPlanStatus() {
        return planStatus;
    }

    public String getPlanStatusDesc() {
        return planStatusDesc;
    }
}

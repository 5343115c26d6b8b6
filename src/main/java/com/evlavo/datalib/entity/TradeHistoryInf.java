package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 交易记录
 */
public class TradeHistoryInf implements Parcelable {

    public TradeHistoryInf() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected TradeHistoryInf(Parcel in) {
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
}

/*
 * Parcelable trade record with no fields; the write and read sides are both empty. A parcel round
 * trip carries no data, and CREATOR simply returns a new default instance or a null-filled array.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 存钱罐交易记录
 */
public class PiggyTradeHistory implements Parcelable {

    public PiggyTradeHistory() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected PiggyTradeHistory(Parcel in) {
    }

    public static final Creator<PiggyTradeHistory> CREATOR = new Creator<PiggyTradeHistory>() {
        @Override
        public PiggyTradeHistory createFromParcel(Parcel in) {
            return new PiggyTradeHistory(in);
        }

        @Override
        public PiggyTradeHistory[] newArray(int size) {
            return new PiggyTradeHistory[size];
        }
    };
}

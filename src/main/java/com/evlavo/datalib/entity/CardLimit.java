/*
 * Holds the limit values for one product type, kept as public strings that callers read and assign
 * directly, and carries them through a Parcel. writeToParcel and the Parcel constructor use the
 * same five-string order.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可支持的快捷卡银行信息
 *
 */
public class CardLimit implements Parcelable {
    public String prodLqdType;
    public String prodType; // 产品类型
    public String maxAmt;
    public String dailyTotleLimit;
    public String dailyTotleLimitSum;

    /**
     * True only when prodType is exactly "103". A null or any other value gives false, because
     * equals is called on the literal.
     */
    public boolean isTypeMoney() {
        return "103".equals(prodType);
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.prodLqdType);
        dest.writeString(this.prodType);
        dest.writeString(this.maxAmt);
        dest.writeString(this.dailyTotleLimit);
        dest.writeString(this.dailyTotleLimitSum);
    }

    /**
     * Leaves all five fields null, ready for direct assignment.
     */
    public CardLimit() {
    }

    public CardLimit(Parcel in) {
        this.prodLqdType = in.readString();
        this.prodType = in.readString();
        this.maxAmt = in.readString();
        this.dailyTotleLimit = in.readString();
        this.dailyTotleLimitSum = in.readString();
    }

    public static final Parcelable.Creator<CardLimit> CREATOR = new Parcelable.Creator<CardLimit>() {
        @Override public CardLimit createFromParcel(Parcel source) {
            return new CardLimit(source);
        }

        @Override public CardLimit[] newArray(int size) {
            return new CardLimit[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

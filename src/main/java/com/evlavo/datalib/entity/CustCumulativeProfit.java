/*
 * Holds a customer's cumulative income, one total and four per-product figures, as five nullable
 * strings, and carries them between Android components through a Parcel. writeToParcel writes the
 * fields in a fixed sequence. CREATOR rebuilds the object by passing the Parcel to the protected
 * constructor, which reads the fields back in that same sequence. No arithmetic is done here, so
 * the total is not checked against the other four.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**累计总收益
 */
public class CustCumulativeProfit implements Parcelable {
    /**
     * Amounts are kept as received text and are never parsed here, so formatting and null handling
     * are left to whoever displays or computes with them.
     */
    private String totalIncome;//	Y	累计收益
    private String huoqiIncome;//货币基金	Y	累计收益
    private String huoqiPlusIncome;//活期宝	Y	累计收益
    private String regularIncome;//定期理财	Y	累计收益
    private String fundIncome;//基金	Y	累计收益


    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getHuoqiIncome() {
        return huoqiIncome;
    }

    public void setHuoqiIncome(String huoqiIncome) {
        this.huoqiIncome = huoqiIncome;
    }

    public String getHuoqiPlusIncome() {
        return huoqiPlusIncome;
    }

    public void setHuoqiPlusIncome(String huoqiPlusIncome) {
        this.huoqiPlusIncome = huoqiPlusIncome;
    }

    public String getRegularIncome() {
        return regularIncome;
    }

    public void setRegularIncome(String regularIncome) {
        this.regularIncome = regularIncome;
    }

    public String getFundIncome() {
        return fundIncome;
    }

    public void setFundIncome(String fundIncome) {
        this.fundIncome = fundIncome;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written positionally with no keys, so this order must stay identical to the
        // reads in the Parcel constructor or values land in the wrong fields.
        dest.writeString(this.totalIncome);
        dest.writeString(this.huoqiIncome);
        dest.writeString(this.huoqiPlusIncome);
        dest.writeString(this.regularIncome);
        dest.writeString(this.fundIncome);
    }

    /**
     * Android requires this static CREATOR to unparcel the type; createFromParcel simply hands the
     * Parcel to the protected constructor.
     */
    public static final Creator<CustCumulativeProfit> CREATOR = new Creator<CustCumulativeProfit>() {
        @Override
        public CustCumulativeProfit createFromParcel(Parcel source) {
            return new CustCumulativeProfit(source);
        }

        @Override
        public CustCumulativeProfit[] newArray(int size) {
            return new CustCumulativeProfit[size];
        }
    };

    /**
     * Leaves every field null until the setters are called.
     */
    public CustCumulativeProfit() {
    }

    protected CustCumulativeProfit(Parcel in) {
        this.totalIncome = in.readString();
        this.huoqiIncome = in.readString();
        this.huoqiPlusIncome = in.readString();
        this.regularIncome = in.readString();
        this.fundIncome = in.readString();
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes, for example totalIncome='null'.
        return "CustCumulativeProfit{" +
                "totalIncome='" + totalIncome + '\'' +
                ", huoqiIncome='" + huoqiIncome + '\'' +
                ", huoqiPlusIncome='" + huoqiPlusIncome + '\'' +
                ", regularIncome='" + regularIncome + '\'' +
                ", fundIncome='" + fundIncome + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors are carried.
        return 0;
    }
}

/*
 * Carries six strings (pubFund, priFund, piggy, insur, fixed and total) as a body that can cross a
 * Parcel. writeToParcel writes them in declaration order, and the protected Parcel constructor,
 * called by CREATOR, reads them back in that same order. Unlike the sibling bodies it takes no
 * HeaderInfo, and its public no-argument constructor relies on AbsBody having an accessible
 * no-argument constructor.
 */
package com.evlavo.datalib.entity.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

public class RangeAccBean extends AbsBody implements Parcelable {
    
    private String pubFund;

    private String priFund;

    private String piggy;

    private String insur;

    private String fixed;

    /**
     * Held as its own string. Nothing here derives it from the other five fields, so it holds only
     * what was set or parcelled.
     */
    private String total;

    public String getPubFund() {
        return pubFund;
    }

    public void setPubFund(String pubFund) {
        this.pubFund = pubFund;
    }

    public String getPriFund() {
        return priFund;
    }

    public void setPriFund(String priFund) {
        this.priFund = priFund;
    }

    public String getPiggy() {
        return piggy;
    }

    public void setPiggy(String piggy) {
        this.piggy = piggy;
    }

    public String getInsur() {
        return insur;
    }

    public void setInsur(String insur) {
        this.insur = insur;
    }

    public String getFixed() {
        return fixed;
    }

    public void setFixed(String fixed) {
        this.fixed = fixed;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order pubFund, priFund, piggy, insur, fixed, total is the order the Parcel
        // constructor reads. A new field must go at the same position in both.
        dest.writeString(this.pubFund);
        dest.writeString(this.priFund);
        dest.writeString(this.piggy);
        dest.writeString(this.insur);
        dest.writeString(this.fixed);
        dest.writeString(this.total);
    }

    /**
     * Leaves every field null. The implicit super() call requires AbsBody's no-argument
     * constructor.
     */
    public RangeAccBean() {
    }

    /**
     * Reads strings by position, so each value lands in the field written at the same place. A
     * null written by writeString stays null.
     */
    protected RangeAccBean(Parcel in) {
        this.pubFund = in.readString();
        this.priFund = in.readString();
        this.piggy = in.readString();
        this.insur = in.readString();
        this.fixed = in.readString();
        this.total = in.readString();
    }

    public static final Creator<RangeAccBean> CREATOR = new Creator<RangeAccBean>() {
        @Override
        public RangeAccBean createFromParcel(Parcel source) {
            return new RangeAccBean(source);
        }

        @Override
        public RangeAccBean[] newArray(int size) {
            return new RangeAccBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

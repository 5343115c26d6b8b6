/*
 * Holds a date, sevenYearRate and funNav, all as strings, and can travel in a Parcel between
 * Android components. writeToParcel and the Parcel constructor must agree on one order: date,
 * sevenYearRate, funNav.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 七日年化
 */
public class YearRate implements Parcelable {
    private String date;
    private String sevenYearRate;
    private String funNav;

    public YearRate() {
    }

    public String getDate() {
        return date;
    }

    public String getSevenYearRate() {
        return sevenYearRate;
    }

    public String getFunNav() {
        return funNav;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in exactly this order. A new field must go at the same
        // position on both sides.
        dest.writeString(date);
        dest.writeString(sevenYearRate);
        dest.writeString(funNav);
    }

    protected YearRate(Parcel in) {
        date = in.readString();
        sevenYearRate = in.readString();
        funNav = in.readString();
    }

    /**
     * Android uses this to rebuild single instances and arrays when it reads a parcel.
     */
    public static final Creator<YearRate> CREATOR = new Creator<YearRate>() {
        @Override
        public YearRate createFromParcel(Parcel in) {
            return new YearRate(in);
        }

        @Override
        public YearRate[] newArray(int size) {
            return new YearRate[size];
        }
    };
}

/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing. A parcel round trip therefore gives an instance identical to one from the no-argument
 * constructor.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 费率信息
 */
public class FeeRateInf implements Parcelable {

    public FeeRateInf() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected FeeRateInf(Parcel in) {
    }

    public static final Creator<FeeRateInf> CREATOR = new Creator<FeeRateInf>() {
        @Override
        public FeeRateInf createFromParcel(Parcel in) {
            return new FeeRateInf(in);
        }

        @Override
        public FeeRateInf[] newArray(int size) {
            return new FeeRateInf[size];
        }
    };
}

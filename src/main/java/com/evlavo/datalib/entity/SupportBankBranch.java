/*
 * Parcelable branch entry with no fields; writeToParcel and the Parcel constructor are both empty.
 * A parcel round trip moves no data, and CREATOR returns either a new default object or an array
 * of nulls.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支行
 */
public class SupportBankBranch implements Parcelable {

    public SupportBankBranch() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected SupportBankBranch(Parcel in) {
    }

    public static final Creator<SupportBankBranch> CREATOR = new Creator<SupportBankBranch>() {
        @Override
        public SupportBankBranch createFromParcel(Parcel in) {
            return new SupportBankBranch(in);
        }

        @Override
        public SupportBankBranch[] newArray(int size) {
            return new SupportBankBranch[size];
        }
    };
}

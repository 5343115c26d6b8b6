/*
 * Parcelable province entry with no fields. Writing and reading a parcel does nothing, so CREATOR
 * only produces fresh default instances, and newArray gives arrays of nulls.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支持银行所在省份
 */
public class HbOneProvence implements Parcelable {

    public HbOneProvence() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written here, so the matching constructor must read nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected HbOneProvence(Parcel in) {
    }

    public static final Creator<HbOneProvence> CREATOR = new Creator<HbOneProvence>() {
        @Override
        public HbOneProvence createFromParcel(Parcel in) {
            return new HbOneProvence(in);
        }

        @Override
        public HbOneProvence[] newArray(int size) {
            return new HbOneProvence[size];
        }
    };
}

/*
 * Parcelable ratio entry with no fields; writeToParcel and the Parcel constructor are both empty.
 * A round trip through a Parcel yields a default instance and transfers nothing.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 组合配比项
 */
public class RatioItem implements Parcelable {

    public RatioItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected RatioItem(Parcel in) {
    }

    public static final Creator<RatioItem> CREATOR = new Creator<RatioItem>() {
        @Override
        public RatioItem createFromParcel(Parcel in) {
            return new RatioItem(in);
        }

        @Override
        public RatioItem[] newArray(int size) {
            return new RatioItem[size];
        }
    };
}

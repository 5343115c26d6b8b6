/*
 * Parcelable pair of ints, a nav flag and a norm type. It can be built with both values at once,
 * or built empty and filled later through the setters. Both ints go through the parcel with the
 * flag first and the type second.
 */
package com.evlavo.piggy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NavInfo implements Parcelable {

    private int mNavFlag;
    private int mNormType;

    public NavInfo(int navFlag, int normType) {
        mNavFlag = navFlag;
        mNormType = normType;
    }

    public int getNavFlag() {
        return mNavFlag;
    }
    public void setNavFlag(int navFlag) {
        mNavFlag = navFlag;
    }
    public int getNormType() {
        return mNormType;
    }
    public void setNormType(int normType) {
        mNormType = normType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mNavFlag);
        dest.writeInt(mNormType);
    }

    public static final Creator<NavInfo> CREATOR = new Creator<NavInfo>() {
        @Override
        public NavInfo createFromParcel(Parcel in) {
            return new NavInfo(in);
        }

        @Override
        public NavInfo[] newArray(int size) {
            return new NavInfo[size];
        }
    };

    /**
     * Leaves both ints at 0.
     */
    public NavInfo() {

    }

    /**
     * Reads mNavFlag and then mNormType, matching writeToParcel; private, so only CREATOR calls
     * it.
     */
    private NavInfo(Parcel in) {
        this.mNavFlag = in.readInt();
        this.mNormType = in.readInt();
    }
}

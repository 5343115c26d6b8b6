/*
 * Parcelable holder for a QQ group's title and number, both strings. writeToParcel writes title
 * then num, and the Parcel constructor reads them in that order. Swapping either side alone would
 * put the number into the title.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * QQ 群
 */
public class QqDetail implements Parcelable {
    private String title;
    /**
     * The number is kept as text, so leading zeros or long values pass through unchanged.
     */
    private String num;

    public QqDetail() {
    }

    public String getTitle() {
        return title;
    }

    public String getNum() {
        return num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(num);
    }

    protected QqDetail(Parcel in) {
        title = in.readString();
        num = in.readString();
    }

    public static final Creator<QqDetail> CREATOR = new Creator<QqDetail>() {
        @Override
        public QqDetail createFromParcel(Parcel in) {
            return new QqDetail(in);
        }

        @Override
        public QqDetail[] newArray(int size) {
            return new QqDetail[size];
        }
    };
}

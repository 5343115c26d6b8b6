/*
 * Wraps one date string in a response body and parcels it as a single string. The Parcel
 * constructor reads back the one value that writeToParcel writes.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

public class ScheArraiveDateResult extends AbsBody implements Parcelable {
    public String getArraivedate() {
        return arraivedate;
    }

    public void setArraivedate(String arraivedate) {
        this.arraivedate = arraivedate;
    }

    /**
     * Stays null until it is set or read from a Parcel. Nothing here checks its format.
     */
    private String arraivedate;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.arraivedate);
    }

    public ScheArraiveDateResult() {
    }

    protected ScheArraiveDateResult(Parcel in) {
        this.arraivedate = in.readString();
    }

    /**
     * CREATOR rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ScheArraiveDateResult> CREATOR = new Parcelable.Creator<ScheArraiveDateResult>() {
        @Override
        public ScheArraiveDateResult createFromParcel(Parcel source) {
            return new ScheArraiveDateResult(source);
        }

        @Override
        public ScheArraiveDateResult[] newArray(int size) {
            return new ScheArraiveDateResult[size];
        }
    };
}

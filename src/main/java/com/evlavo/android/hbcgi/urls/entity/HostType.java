/*
 * Carries four public strings for one host type and makes them Parcelable. writeToParcel,
 * readFromParcel and the Parcel constructor all handle safePolicy, hostArr, encryption and memo in
 * that order, which must stay identical in all three.
 */
package com.evlavo.android.hbcgi.urls.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HostType implements Parcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.safePolicy);
        dest.writeString(this.hostArr);
        dest.writeString(this.encryption);
        dest.writeString(this.memo);
    }

    /**
     * Refills this instance in place instead of creating a new one, reading the fields in the same
     * order writeToParcel wrote them.
     */
    public void readFromParcel(Parcel source) {
        this.safePolicy = source.readString();
        this.hostArr = source.readString();
        this.encryption = source.readString();
        this.memo = source.readString();
    }

    public HostType() {
    }
    public String safePolicy;
    public String hostArr;
    public String encryption;
    public String memo;

    protected HostType(Parcel in) {
        this.safePolicy = in.readString();
        this.hostArr = in.readString();
        this.encryption = in.readString();
        this.memo = in.readString();
    }

    public static final Parcelable.Creator<HostType> CREATOR = new Parcelable.Creator<HostType>() {
        @Override
        public HostType createFromParcel(Parcel source) {
            return new HostType(source);
        }

        @Override
        public HostType[] newArray(int size) {
            return new HostType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

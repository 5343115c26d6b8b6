/*
 * Wraps a single modifyFlag string as a response body and moves it through a Parcel.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

public class KycAddress extends AbsBody implements Parcelable {

    private String modifyFlag;

    /**
     * The field is read-only because no setter exists. The public constructor leaves modifyFlag
     * null, and only the Parcel constructor sets it.
     */
    public String getModifyFlag() {
        return modifyFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A single string write, matched by the single read in the Parcel constructor.
        dest.writeString(this.modifyFlag);
    }

    public KycAddress() {
    }

    protected KycAddress(Parcel in) {
        this.modifyFlag = in.readString();
    }

    public static final Parcelable.Creator<KycAddress> CREATOR = new Parcelable.Creator<KycAddress>() {
        @Override
        public KycAddress createFromParcel(Parcel source) {
            return new KycAddress(source);
        }

        @Override
        public KycAddress[] newArray(int size) {
            return new KycAddress[size];
        }
    };
}

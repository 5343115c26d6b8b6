/*
 * Wraps a single MedalUncheck as the domain value on an AbsBody and parcels it as a nested
 * Parcelable.
 */
package com.evlavo.datalib.entity.medal;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

/**
 * 勋章领取成功返回的字段
 */
public class MedalUnCheckResp extends AbsBody implements Parcelable {


    MedalUncheck domain;

    @Override
    public String toString() {
        return "MedalList{" +
                "data=" + domain +
                '}';
    }

    public MedalUncheck getDomain() {
        return domain;
    }

    public void setDomain(MedalUncheck data) {
        this.domain = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the object's own fields, so the reader can
        // find MedalUncheck.CREATOR. A null domain is written as a null marker and reads back as
        // null.
        dest.writeParcelable(this.domain, flags);
    }

    public MedalUnCheckResp() {
    }

    protected MedalUnCheckResp(Parcel in) {
        // Uses MedalUncheck's class loader so the recorded class name can be resolved when the
        // Parcel is read.
        this.domain = in.readParcelable(MedalUncheck.class.getClassLoader());
    }

    public static final Parcelable.Creator<MedalUnCheckResp> CREATOR = new Parcelable.Creator<MedalUnCheckResp>() {
        @Override
        public MedalUnCheckResp createFromParcel(Parcel source) {
            return new MedalUnCheckResp(source);
        }

        @Override
        public MedalUnCheckResp[] newArray(int size) {
            return new MedalUnCheckResp[size];
        }
    };
}

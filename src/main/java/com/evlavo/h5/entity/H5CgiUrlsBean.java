/*
 * Parcelable wrapper around one H5GlobalBean. writeToParcel and the Parcel constructor must keep
 * the same single-field order, and the bean is restored through its own CREATOR, found with its
 * class loader.
 */
package com.evlavo.h5.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class H5CgiUrlsBean implements Parcelable {

    private H5GlobalBean global;

    public H5GlobalBean getGlobal() {
        return global;
    }

    public void setGlobal(H5GlobalBean global) {
        this.global = global;
    }

    public H5CgiUrlsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.global, flags);
    }

    protected H5CgiUrlsBean(Parcel in) {
        // A null global written by writeParcelable reads back as null here.
        this.global = in.readParcelable(H5GlobalBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<H5CgiUrlsBean> CREATOR = new Parcelable.Creator<H5CgiUrlsBean>() {
        @Override
        public H5CgiUrlsBean createFromParcel(Parcel source) {
            return new H5CgiUrlsBean(source);
        }

        @Override
        public H5CgiUrlsBean[] newArray(int size) {
            return new H5CgiUrlsBean[size];
        }
    };
}

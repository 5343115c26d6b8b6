/*
 * Navigation entry with a url, a title and a bought flag. It implements Parcelable, so it can be
 * passed between Android components through a Parcel.
 */
package com.evlavo.piggy.home.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeNavBean implements Parcelable {
    public String url;
    public String title;
    public boolean isBuy;

    public static final Creator<HomeNavBean> CREATOR = new Creator<HomeNavBean>() {
        @Override
        public HomeNavBean createFromParcel(Parcel in) {
            return new HomeNavBean(in);
        }

        @Override
        public HomeNavBean[] newArray(int size) {
            return new HomeNavBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.title);
        // A Parcel has no boolean writer here, so the flag is written as one byte: 1 for true and
        // 0 for false.
        dest.writeByte(this.isBuy ? (byte) 1 : (byte) 0);
    }

    public HomeNavBean() {
    }

    /**
     * Fields are read in the same order that writeToParcel writes them. Changing only one of the
     * two orders would swap url and title, and any nonzero byte reads back as true.
     */
    protected HomeNavBean(Parcel in) {
        this.url = in.readString();
        this.title = in.readString();
        this.isBuy = in.readByte() != 0;
    }

}

/*
 * Carries two medal count values as Strings on top of AbsBody and makes them Parcelable;
 * writeToParcel and the Parcel constructor handle totalAmount first and latestAmount second.
 */
package com.evlavo.datalib.entity.medal;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

/**
 * 勋章等统计field
 */
public class MedalCountInfo extends AbsBody implements Parcelable {
    private String totalAmount;
    private String latestAmount;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getLatestAmount() {
        return latestAmount;
    }

    public void setLatestAmount(String latestAmount) {
        this.latestAmount = latestAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the two fields declared here are written, with no super call, so nothing held in
        // AbsBody travels through the Parcel. The reading constructor must keep this two-string
        // order.
        dest.writeString(this.totalAmount);
        dest.writeString(this.latestAmount);
    }

    public MedalCountInfo() {
    }

    protected MedalCountInfo(Parcel in) {
        this.totalAmount = in.readString();
        this.latestAmount = in.readString();
    }

    public static final Parcelable.Creator<MedalCountInfo> CREATOR = new Parcelable.Creator<MedalCountInfo>() {
        @Override
        public MedalCountInfo createFromParcel(Parcel source) {
            return new MedalCountInfo(source);
        }

        @Override
        public MedalCountInfo[] newArray(int size) {
            return new MedalCountInfo[size];
        }
    };
}

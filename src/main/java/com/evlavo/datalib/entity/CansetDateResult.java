/*
 * Wraps the single date string returned by a cancellation-date query and passes it through a
 * Parcel. A public no-argument constructor lets callers fill the value through the setter. Only
 * cansetdate is written and read back.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

/**
 * 获取撤单日期返回值
 *
 */

public class CansetDateResult extends AbsBody implements Parcelable {

    private String cansetdate;

    public CansetDateResult() {
    }

    public String getCansetdate() {
        return cansetdate;
    }

    public void setCansetdate(String cansetdate) {
        this.cansetdate = cansetdate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cansetdate);
    }

    /**
     * Protected, so outside code goes through CREATOR. A null date that was written reads back as
     * null.
     */
    protected CansetDateResult(Parcel in) {
        this.cansetdate = in.readString();
    }

    public static final Parcelable.Creator<CansetDateResult> CREATOR = new Parcelable.Creator<CansetDateResult>() {
        @Override public CansetDateResult createFromParcel(Parcel source) {
            return new CansetDateResult(source);
        }

        @Override public CansetDateResult[] newArray(int size) {
            return new CansetDateResult[size];
        }
    };
}

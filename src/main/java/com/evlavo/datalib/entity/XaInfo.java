/*
 * Carries a user name, result code and result message as strings and passes them between Android
 * components as a Parcelable, with writeToParcel and the Parcel constructor using the same
 * three-field order.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

public class XaInfo extends AbsBody implements Parcelable {

    private String userName;
    private String resultCode;
    private String resultMsg;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getResultCode() {
        return resultCode;
    }

    /**
     * resultMsg has no setter, so it gets a value only from the Parcel constructor; objects built
     * with new XaInfo() keep it null.
     */
    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeString(this.resultCode);
        dest.writeString(this.resultMsg);
    }

    public XaInfo() {

    }

    protected XaInfo(Parcel in) {
        this.userName = in.readString();
        this.resultCode = in.readString();
        this.resultMsg = in.readString();
    }

    public static final Parcelable.Creator<XaInfo> CREATOR = new Parcelable.Creator<XaInfo>() {
        @Override
        public XaInfo createFromParcel(Parcel source) {
            return new XaInfo(source);
        }

        @Override
        public XaInfo[] newArray(int size) {
            return new XaInfo[size];
        }
    };
}

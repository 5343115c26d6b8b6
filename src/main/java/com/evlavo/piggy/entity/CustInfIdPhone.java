/*
 * Carries a customer's ID number and mobile number as a response body that can also be passed
 * between Android components through a Parcel.
 */
package com.evlavo.piggy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

public class CustInfIdPhone extends AbsBody implements Parcelable {
    private String idNo;
    private String mobile;

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Reads the two strings in the same order writeToParcel writes them, idNo then mobile; if the
     * orders ever differ, the ID number ends up in mobile and the other way round.
     */
    protected CustInfIdPhone(Parcel in) {
        idNo = in.readString();
        mobile = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel; newArray only allocates an array of the
     * requested size, filled with nulls.
     */
    public static final Creator<CustInfIdPhone> CREATOR = new Creator<CustInfIdPhone>() {
        @Override
        public CustInfIdPhone createFromParcel(Parcel in) {
            return new CustInfIdPhone(in);
        }

        @Override
        public CustInfIdPhone[] newArray(int size) {
            return new CustInfIdPhone[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idNo);
        dest.writeString(mobile);
    }
}

/*
 * Carries two string results, applyStatus and appContractNo, with accessors, a readable toString
 * and Parcelable support; writeToParcel and the Parcel constructor must keep the same two-field
 * order.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VerifyCardResult implements Parcelable {

    private String applyStatus;
    private String appContractNo;

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getAppContractNo() {
        return appContractNo;
    }

    public void setAppContractNo(String appContractNo) {
        this.appContractNo = appContractNo;
    }

    /**
     * Quotes each value, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "VerifyCardResult{" +
                "applyStatus='" + applyStatus + '\'' +
                ", appContractNo='" + appContractNo + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.applyStatus);
        dest.writeString(this.appContractNo);
    }

    /**
     * The only constructor, so outside this package and its subclasses new instances come only
     * from CREATOR reading a Parcel.
     */
    protected VerifyCardResult(Parcel in) {
        this.applyStatus = in.readString();
        this.appContractNo = in.readString();
    }

    public static final Creator<VerifyCardResult> CREATOR = new Creator<VerifyCardResult>() {
        @Override
        public VerifyCardResult createFromParcel(Parcel source) {
            return new VerifyCardResult(source);
        }

        @Override
        public VerifyCardResult[] newArray(int size) {
            return new VerifyCardResult[size];
        }
    };
}

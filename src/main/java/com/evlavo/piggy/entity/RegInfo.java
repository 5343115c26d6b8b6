/*
 * Parcelable bundle of registration inputs: an ID number, a name, a phone number, a verification
 * code and two password strings, each with a getter and setter. The six strings are written and
 * read in one fixed order. A partly filled RegInfo can still be passed between components, and
 * unset fields travel as null.
 */
package com.evlavo.piggy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RegInfo implements Parcelable {

    private String idNo;
    private String custName;
    private String custPhone;
    private String veriyCode;
    private String custPwd;
    private String tradePwd;

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustPhone() {
        return custPhone;
    }

    public void setCustPhone(String custPhone) {
        this.custPhone = custPhone;
    }

    public String getVeriyCode() {
        return veriyCode;
    }

    public void setVeriyCode(String veriyCode) {
        this.veriyCode = veriyCode;
    }

    public String getCustPwd() {
        return custPwd;
    }

    public void setCustPwd(String custPwd) {
        this.custPwd = custPwd;
    }

    public String getTradePwd() {
        return tradePwd;
    }

    public void setTradePwd(String tradePwd) {
        this.tradePwd = tradePwd;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Writes the strings in the order idNo, custName, custPhone, veriyCode, custPwd, tradePwd; the
     * private Parcel constructor reads them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idNo);
        dest.writeString(this.custName);
        dest.writeString(this.custPhone);
        dest.writeString(this.veriyCode);
        dest.writeString(this.custPwd);
        dest.writeString(this.tradePwd);
    }

    /**
     * Returns the same CREATOR instance as the public static field.
     */
    public static Parcelable.Creator<RegInfo> getCreator() {
        return CREATOR;
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public RegInfo() {
    }

    /**
     * Private, so parcel-based instances come only through CREATOR.
     */
    private RegInfo(Parcel in) {
        this.idNo = in.readString();
        this.custName = in.readString();
        this.custPhone = in.readString();
        this.veriyCode = in.readString();
        this.custPwd = in.readString();
        this.tradePwd = in.readString();
    }

    public static final Parcelable.Creator<RegInfo> CREATOR = new Parcelable.Creator<RegInfo>() {
        @Override
        public RegInfo createFromParcel(Parcel source) {
            return new RegInfo(source);
        }

        @Override
        public RegInfo[] newArray(int size) {
            return new RegInfo[size];
        }
    };
}

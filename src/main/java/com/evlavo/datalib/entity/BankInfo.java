/*
 * Plain value holder for a bank's code, name, verification count, merchant number, per-transaction
 * and daily limits, and binding verification method. All of these are kept as strings, with no
 * parsing or checks, so callers must convert the limits themselves. Unlike the response bodies in
 * this package, it does not extend AbsBody, so no header travels with it. writeToParcel emits the
 * seven strings in a fixed sequence, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in that same sequence.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 闪赎具体信息实体类
 *
 */
public class BankInfo implements Parcelable {
    private String code;    //银行代码
    private String bankName;    //银行名称
    private String checkCount;  //绑定认证次数
    private String spNumber;    //商户号
    private String limitPerTime;    //每次交易限额
    private String limitPerDay;    //每日交易限额
    private String certWay;     //绑定认证方式
    public String getCertWay() {
        return certWay;
    }

    public void setCertWay(String certWay) {
        this.certWay = certWay;
    }

    /**
     * No-argument constructor for building an instance and filling it through the setters; every
     * field stays null until it is set.
     */
    public BankInfo() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(String checkCount) {
        this.checkCount = checkCount;
    }

    public String getSpNumber() {
        return spNumber;
    }

    public void setSpNumber(String spNumber) {
        this.spNumber = spNumber;
    }

    public String getLimitPerTime() {
        return limitPerTime;
    }

    public void setLimitPerTime(String limitPerTime) {
        this.limitPerTime = limitPerTime;
    }

    public String getLimitPerDay() {
        return limitPerDay;
    }

    public void setLimitPerDay(String limitPerDay) {
        this.limitPerDay = limitPerDay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // certWay is written seventh, after the limits, even though its accessors appear first in
        // the class. The reader expects it in that last slot.
        dest.writeString(this.code);
        dest.writeString(this.bankName);
        dest.writeString(this.checkCount);
        dest.writeString(this.spNumber);
        dest.writeString(this.limitPerTime);
        dest.writeString(this.limitPerDay);
        dest.writeString(this.certWay);
    }

    /**
     * Protected, so outside code goes through CREATOR. Each readString returns null wherever a
     * null string was written.
     */
    protected BankInfo(Parcel in) {
        this.code = in.readString();
        this.bankName = in.readString();
        this.checkCount = in.readString();
        this.spNumber = in.readString();
        this.limitPerTime = in.readString();
        this.limitPerDay = in.readString();
        this.certWay = in.readString();
    }

    public static final Creator<BankInfo> CREATOR = new Creator<BankInfo>() {
        @Override
        public BankInfo createFromParcel(Parcel source) {
            return new BankInfo(source);
        }

        @Override
        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };

    @Override
    public String toString() {
        return "BankInfo{" +
                "code='" + code + '\'' +
                ", bankName='" + bankName + '\'' +
                ", checkCount='" + checkCount + '\'' +
                ", spNumber='" + spNumber + '\'' +
                ", limitPerTime='" + limitPerTime + '\'' +
                ", limitPerDay='" + limitPerDay + '\'' +
                ", certWay='" + certWay + '\'' +
                '}';
    }

}

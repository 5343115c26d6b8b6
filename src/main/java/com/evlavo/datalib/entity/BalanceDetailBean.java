/*
 * One row of a balance breakdown: a title, a category code, a detail string and an open flag, all
 * strings, with Parcelable support. writeToParcel and the parcel constructor move the four fields
 * in declaration order, and the Creator delegates to that constructor.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @ClassName BalanceDetailBean
 */

public class BalanceDetailBean implements Parcelable {

    private String balanceName;//明细主标题   现金类产品占比
    private String balanceType;//明细标题分类   现金类  0=都不显示 1=现金类产品占比 2=固收类产品占比 3=权益类产品占比 4=高波动类产品占比
    private String balanceDetail;//现金详情  1.50%
    private String openFlag;

    public BalanceDetailBean() {
    }

    /**
     * Reads in the same order writeToParcel writes: name, type, detail, openFlag.
     */
    protected BalanceDetailBean(Parcel in) {
        balanceName = in.readString();
        balanceType = in.readString();
        balanceDetail = in.readString();
        openFlag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(balanceName);
        dest.writeString(this.balanceType);
        dest.writeString(this.balanceDetail);
        dest.writeString(this.openFlag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BalanceDetailBean> CREATOR = new Creator<BalanceDetailBean>() {
        @Override
        public BalanceDetailBean createFromParcel(Parcel in) {
            return new BalanceDetailBean(in);
        }

        @Override
        public BalanceDetailBean[] newArray(int size) {
            return new BalanceDetailBean[size];
        }
    };

    public String getBalanceName() {
        return balanceName;
    }

    public void setBalanceName(String balanceName) {
        this.balanceName = balanceName;
    }

    /**
     * Type codes are not validated here. Any string set is returned and parceled as is.
     */
    public String getBalanceType() {
        return balanceType;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

    /**
     * No numeric conversion happens. The detail stays as the string that was set.
     */
    public String getBalanceDetail() {
        return balanceDetail;
    }

    public void setBalanceDetail(String balanceDetail) {
        this.balanceDetail = balanceDetail;
    }

    /**
     * 0 不显示 2打开 1关闭
     */
    public String getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(String openFlag) {
        this.openFlag = openFlag;
    }
}

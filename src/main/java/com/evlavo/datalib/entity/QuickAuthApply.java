/*
 * Holds a response of seven string fields plus the header inherited from AbsBody, and carries them
 * as a Parcelable. writeToParcel writes the strings in declaration order and then mHeadInfo. The
 * private Parcel constructor, reached through CREATOR, reads them back in exactly that sequence.
 * Getters and setters only read and assign.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * @description 银行卡免密代收协议申请返回
 */
public class QuickAuthApply extends AbsBody implements Parcelable {

    /** 账户验证状态 1-成功 0-验证中 2-失败 */
    private String vrfyStat;
    /** 银行卡号 (账户) */
    private String bankAcct;
    /** 缩写城市码 */
    private String bankRegionCode;
    /** 支行名称 */
    private String bankBranchName;
    /** 接口错误码 */
    private String errorCode;
    /** 错误描述 */
    private String errorDescrip;
    /** 协议序列号 */
    private String contractNo;

    public String getVrfyStat() {
        return vrfyStat;
    }

    public void setVrfyStat(String vrfyStat) {
        this.vrfyStat = vrfyStat;
    }

    public String getBankAcct() {
        return bankAcct;
    }

    public void setBankAcct(String bankAcct) {
        this.bankAcct = bankAcct;
    }

    public String getBankRegionCode() {
        return bankRegionCode;
    }

    public void setBankRegionCode(String bankRegionCode) {
        this.bankRegionCode = bankRegionCode;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescrip() {
        return errorDescrip;
    }

    public void setErrorDescrip(String errorDescrip) {
        this.errorDescrip = errorDescrip;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format. Parcels carry no field names, so reordering or inserting a
     * field here without doing the same in the Parcel constructor shifts every later read onto the
     * wrong value. The header is always written last, with flags 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vrfyStat);
        dest.writeString(this.bankAcct);
        dest.writeString(this.bankRegionCode);
        dest.writeString(this.bankBranchName);
        dest.writeString(this.errorCode);
        dest.writeString(this.errorDescrip);
        dest.writeString(this.contractNo);
        dest.writeParcelable(this.mHeadInfo, 0);
    }

    /**
     * Leaves every field and the header null until the setters are called.
     */
    public QuickAuthApply() {
    }

    /**
     * Mirrors writeToParcel step for step. The header is read last, with HeaderInfo's class
     * loader, so the parcel can rebuild that type.
     */
    private QuickAuthApply(Parcel in) {
        this.vrfyStat = in.readString();
        this.bankAcct = in.readString();
        this.bankRegionCode = in.readString();
        this.bankBranchName = in.readString();
        this.errorCode = in.readString();
        this.errorDescrip = in.readString();
        this.contractNo = in.readString();
        this.mHeadInfo = in.readParcelable(HeaderInfo.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild an instance, and it hands straight to the private
     * constructor. newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<QuickAuthApply> CREATOR = new Parcelable.Creator<QuickAuthApply>() {
        @Override
        public QuickAuthApply createFromParcel(Parcel source) {
            return new QuickAuthApply(source);
        }

        @Override
        public QuickAuthApply[] newArray(int size) {
            return new QuickAuthApply[size];
        }
    };
}

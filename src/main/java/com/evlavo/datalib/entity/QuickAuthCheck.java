/*
 * Holds a verification response of seven strings (account, network id, branch, two status codes,
 * error code and text) plus the header inherited from AbsBody, and carries them as a Parcelable.
 * writeToParcel and the private Parcel constructor agree on one fixed order: the strings as
 * declared, then mHeadInfo. CREATOR is the only way in from a parcel.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * @description 银行卡免密代收信息校验返回结果
 */
public class QuickAuthCheck extends AbsBody implements Parcelable {

    /** 银行卡号（账户） */
    private String bankAcct;
    /** 银行联网标识 */
    private String cnapNo;
    /** 支行名称 */
    private String bankBranchName;
    /** 三要素（银行卡、证件号、名字）核验 0-验证中 1-成功 2-失败 */
    private String cardVrifyStat;
    /** 身份证核验 0-验证中 1-成功 2-失败 */
    private String identifyStat;

    /** 接口错误码<br/>
     * 90105：已请求，但是在账户验证前加密过程异常
     * 91001：代偿账户开户异常
     * 91003：超过8次前端认证错误
     * 91004：身份证已注册转可用标识
     * 91006：验证后保存到库中时异常
     * 2100009:设置了自动跳转没有流水号
     */
    private String errorCode;
    /** 错误描述 */
    private String errorDescrip;

    public String getBankAcct() {
        return bankAcct;
    }

    public void setBankAcct(String bankAcct) {
        this.bankAcct = bankAcct;
    }

    public String getCnapNo() {
        return cnapNo;
    }

    public void setCnapNo(String cnapNo) {
        this.cnapNo = cnapNo;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    public String getCardVrifyStat() {
        return cardVrifyStat;
    }

    public void setCardVrifyStat(String cardVrifyStat) {
        this.cardVrifyStat = cardVrifyStat;
    }

    public String getIdentifyStat() {
        return identifyStat;
    }

    public void setIdentifyStat(String identifyStat) {
        this.identifyStat = identifyStat;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each writeString must match a readString at the same position in the Parcel constructor.
     * Adding a field means inserting it on both sides before the header, or all later values are
     * misread. A null string is written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankAcct);
        dest.writeString(this.cnapNo);
        dest.writeString(this.bankBranchName);
        dest.writeString(this.cardVrifyStat);
        dest.writeString(this.identifyStat);
        dest.writeString(this.errorCode);
        dest.writeString(this.errorDescrip);
        dest.writeParcelable(this.mHeadInfo, 0);
    }

    /**
     * All fields start as null, so the status getters return null rather than a status code until
     * they are set.
     */
    public QuickAuthCheck() {
    }

    /**
     * Reads the seven strings in the order writeToParcel wrote them, then the header, using
     * HeaderInfo's class loader to resolve its creator.
     */
    private QuickAuthCheck(Parcel in) {
        this.bankAcct = in.readString();
        this.cnapNo = in.readString();
        this.bankBranchName = in.readString();
        this.cardVrifyStat = in.readString();
        this.identifyStat = in.readString();
        this.errorCode = in.readString();
        this.errorDescrip = in.readString();
        this.mHeadInfo = in.readParcelable(HeaderInfo.class.getClassLoader());
    }

    /**
     * Android rebuilds instances through this creator. createFromParcel delegates to the private
     * constructor, and newArray just allocates.
     */
    public static final Parcelable.Creator<QuickAuthCheck> CREATOR = new Parcelable.Creator<QuickAuthCheck>() {
        @Override
        public QuickAuthCheck createFromParcel(Parcel source) {
            return new QuickAuthCheck(source);
        }

        @Override
        public QuickAuthCheck[] newArray(int size) {
            return new QuickAuthCheck[size];
        }
    };
}

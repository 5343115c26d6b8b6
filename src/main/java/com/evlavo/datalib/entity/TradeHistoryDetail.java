/*
 * Holds the detail of one trade-history record as sixteen string fields, plus the header state
 * inherited from AbsBody, and passes it between Android components as a Parcelable. writeToParcel
 * writes the sixteen strings and then the header. The private Parcel constructor, reached through
 * CREATOR, reads them back in exactly that order. Values are kept as the strings received, with no
 * parsing or checks here, so any of them may be null and any date or amount meaning is left to
 * callers.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * description：交易历史详情<br>
 */
public class TradeHistoryDetail extends AbsBody implements Parcelable {

    /**
     * Every field is a raw string with no format enforced. Adding a field means adding it at the
     * same position in both writeToParcel and the Parcel constructor.
     */
    private String appDtm;
    private String payDtm;
    private String ackDtm;
    private String appAmt;
    private String appVol;
    private String ackVol;
    private String ackAmt;
    private String taTradeDt;
    private String bankName;
    private String bankAcct;
    private String bankCode;
    private String dealType;
    private String fundCode;
    private String fundAttr;
    private String failCode;
    private String failDesc;

    public String getAppDtm() {
        return appDtm;
    }

    public void setAppDtm(String appDtm) {
        this.appDtm = appDtm;
    }

    public String getPayDtm() {
        return payDtm;
    }

    public void setPayDtm(String payDtm) {
        this.payDtm = payDtm;
    }

    public String getAckDtm() {
        return ackDtm;
    }

    public void setAckDtm(String ackDtm) {
        this.ackDtm = ackDtm;
    }

    public String getAppAmt() {
        return appAmt;
    }

    public void setAppAmt(String appAmt) {
        this.appAmt = appAmt;
    }

    public String getAppVol() {
        return appVol;
    }

    public void setAppVol(String appVol) {
        this.appVol = appVol;
    }

    public String getAckVol() {
        return ackVol;
    }

    public void setAckVol(String ackVol) {
        this.ackVol = ackVol;
    }

    public String getAckAmt() {
        return ackAmt;
    }

    public void setAckAmt(String ackAmt) {
        this.ackAmt = ackAmt;
    }

    public String getTaTradeDt() {
        return taTradeDt;
    }

    public void setTaTradeDt(String taTradeDt) {
        this.taTradeDt = taTradeDt;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAcct() {
        return bankAcct;
    }

    public void setBankAcct(String bankAcct) {
        this.bankAcct = bankAcct;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getFundAttr() {
        return fundAttr;
    }

    public void setFundAttr(String fundAttr) {
        this.fundAttr = fundAttr;
    }

    public String getFailCode() {
        return failCode;
    }

    public void setFailCode(String failCode) {
        this.failCode = failCode;
    }

    public String getFailDesc() {
        return failDesc;
    }

    public void setFailDesc(String failDesc) {
        this.failDesc = failDesc;
    }

    @Override
    public String toString() {
        // Lists all sixteen fields in declaration order. The header inherited from AbsBody is not
        // included.
        return "TradeHistoryDetails [appDtm=" + appDtm + ", payDtm=" + payDtm + ", ackDtm="
                + ackDtm + ", appAmt=" + appAmt + ", appVol=" + appVol + ", ackVol=" + ackVol
                + ", ackAmt=" + ackAmt + ", taTradeDt=" + taTradeDt + ", bankName=" + bankName
                + ", bankAcct=" + bankAcct + ", bankCode=" + bankCode + ", dealType=" + dealType
                + ", fundCode=" + fundCode + ", fundAttr=" + fundAttr + ", failCode=" + failCode
                + ", failDesc=" + failDesc + "]";
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents, such as file descriptors, for this object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A parcel is read by position and carries no field names, so the Parcel constructor must
        // read this same sequence. If two writes are swapped on one side only, values land in the
        // wrong fields with no error.
        dest.writeString(appDtm);
        dest.writeString(payDtm);
        dest.writeString(ackDtm);
        dest.writeString(appAmt);
        dest.writeString(appVol);
        dest.writeString(ackVol);
        dest.writeString(ackAmt);
        dest.writeString(taTradeDt);
        dest.writeString(bankName);
        dest.writeString(bankAcct);
        dest.writeString(bankCode);
        dest.writeString(dealType);
        dest.writeString(fundCode);
        dest.writeString(fundAttr);
        dest.writeString(failCode);
        dest.writeString(failDesc);
        // The header goes last, with flags 0, and the Parcel constructor reads it last as well.
        dest.writeParcelable(this.mHeadInfo, 0);
    }

    /**
     * For code that fills the object through setters. It leaves the header as AbsBody's
     * no-argument constructor sets it.
     */
    public TradeHistoryDetail() {

    }

    /**
     * Rebuilds an instance by reading the sixteen strings in writeToParcel's order. readString
     * gives null wherever null was written.
     */
    private TradeHistoryDetail(Parcel in) {
        this.appDtm = in.readString();
        this.payDtm = in.readString();
        this.ackDtm = in.readString();
        this.appAmt = in.readString();
        this.appVol = in.readString();
        this.ackVol = in.readString();
        this.ackAmt = in.readString();
        this.taTradeDt = in.readString();
        this.bankName = in.readString();
        this.bankAcct = in.readString();
        this.bankCode = in.readString();
        this.dealType = in.readString();
        this.fundCode = in.readString();
        this.fundAttr = in.readString();
        this.failCode = in.readString();
        this.failDesc = in.readString();
        // The header is read last, matching writeToParcel. The class loader given here is the one
        // used to resolve the header's class.
        this.mHeadInfo = in.readParcelable(TradeHistoryInf.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the private constructor,
     * and newArray only allocates an empty array of the requested size.
     */
    public static final Creator<TradeHistoryDetail> CREATOR = new Creator<TradeHistoryDetail>() {
        @Override
        public TradeHistoryDetail createFromParcel(Parcel source) {
            return new TradeHistoryDetail(source);
        }

        @Override
        public TradeHistoryDetail[] newArray(int size) {
            return new TradeHistoryDetail[size];
        }
    };
}

/*
 * Holds a risk assessment result as strings, along with the AbsBody header: the customer, contract
 * and fund account it belongs to, the level reached and the total score. writeToParcel writes the
 * five strings in declaration order and then the header. The private Parcel constructor reads them
 * in exactly that order, so the two must change together. CREATOR is the only way an object is
 * rebuilt from a parcel.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * <p>
 * 风险测评结果的封装
 */
public class RiskResult extends AbsBody implements Parcelable {

    /**
     * 客户编号
     */
    private String custNo;

    /**
     * 合同号
     */
    private String contractNo;

    /**
     * 基金账号
     */
    private String fundTxAcctNo;

    /**
     * 风险等级
     */
    private String level;

    /**
     * 总得分
     */
    private String totalWp;

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getFundTxAcctNo() {
        return fundTxAcctNo;
    }

    public void setFundTxAcctNo(String fundTxAcctNo) {
        this.fundTxAcctNo = fundTxAcctNo;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTotalWp() {
        return totalWp;
    }

    public void setTotalWp(String totalWp) {
        this.totalWp = totalWp;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.custNo);
        dest.writeString(this.contractNo);
        dest.writeString(this.fundTxAcctNo);
        dest.writeString(this.level);
        dest.writeString(this.totalWp);
        // Flags 0 writes the header as a plain value. The last line of the Parcel constructor
        // reads it back with HeaderInfo's class loader.
        dest.writeParcelable(this.mHeadInfo, 0);
    }

    /**
     * Leaves all fields and the header unset, for callers that populate the object through the
     * setters.
     */
    public RiskResult() {
    }

    private RiskResult(Parcel in) {
        this.custNo = in.readString();
        this.contractNo = in.readString();
        this.fundTxAcctNo = in.readString();
        this.level = in.readString();
        this.totalWp = in.readString();
        this.mHeadInfo = in.readParcelable(HeaderInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<RiskResult> CREATOR = new Parcelable.Creator<RiskResult>() {
        public RiskResult createFromParcel(Parcel source) {
            return new RiskResult(source);
        }

        public RiskResult[] newArray(int size) {
            return new RiskResult[size];
        }
    };

    @Override
    public String toString() {
        // Values are not quoted here, so a null field and the literal text null print the same
        // way.
        return "RiskResult [custNo=" + custNo + ", contractNo=" + contractNo + ", fundTxAcctNo=" + fundTxAcctNo
                + ", level=" + level + ", totalWp=" + totalWp + "]";
    }
}

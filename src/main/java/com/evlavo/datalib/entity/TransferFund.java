/*
 * Holds four string attributes of one fund and passes them between Android components as a
 * Parcelable, with no header. writeToParcel writes the four strings. CREATOR reads them back in
 * the same order into an instance created with the public no-argument constructor.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TransferFund implements Parcelable {
    private String fundCode;
    private String fundAbbr;
    private String fundRiskLevel;
    private String fundShareClass;

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getFundAbbr() {
        return fundAbbr;
    }

    public void setFundAbbr(String fundAbbr) {
        this.fundAbbr = fundAbbr;
    }

    public String getFundRiskLevel() {
        return fundRiskLevel;
    }

    public void setFundRiskLevel(String fundRiskLevel) {
        this.fundRiskLevel = fundRiskLevel;
    }

    public String getFundShareClass() {
        return fundShareClass;
    }

    public void setFundShareClass(String fundShareClass) {
        this.fundShareClass = fundShareClass;
    }

    public TransferFund() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order alone defines the parcel layout, and CREATOR must read the same
        // sequence.
        dest.writeString(this.fundCode);
        dest.writeString(this.fundAbbr);
        dest.writeString(this.fundRiskLevel);
        dest.writeString(this.fundShareClass);
    }

    public static final Creator<TransferFund> CREATOR = new Creator<TransferFund>() {
        @Override
        public TransferFund createFromParcel(Parcel source) {
            // CREATOR sets the private fields directly, which is allowed because it is nested in
            // this class. This keeps the reads in step with writeToParcel without going through
            // the setters.
            TransferFund fund = new TransferFund();
            fund.fundCode = source.readString();
            fund.fundAbbr = source.readString();
            fund.fundRiskLevel = source.readString();
            fund.fundShareClass = source.readString();
            return fund;
        }

        @Override
        public TransferFund[] newArray(int size) {
            return new TransferFund[size];
        }
    };

}

/*
 * Holds two income figures, huoqiIncome and investIncome, each with its own date string, plus an
 * isshow string, and parcels all five as strings. writeToParcel writes the fields in declaration
 * order, which is not the order of the getters. The Parcel constructor reads them back in that
 * same declaration order.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

public class IncomeResult extends AbsBody implements Parcelable {
    /**
     * The getters and setters only store and return strings; no parsing or formatting happens
     * here.
     */
    public String getHuoqiDt() {
        return huoqiDt;
    }

    public void setHuoqiDt(String huoqiDt) {
        this.huoqiDt = huoqiDt;
    }

    public String getHuoqiIncome() {
        return huoqiIncome;
    }

    public void setHuoqiIncome(String huoqiIncome) {
        this.huoqiIncome = huoqiIncome;
    }

    public String getInvestDt() {
        return investDt;
    }

    public void setInvestDt(String investDt) {
        this.investDt = investDt;
    }

    public String getInvestIncome() {
        return investIncome;
    }

    public void setInvestIncome(String investIncome) {
        this.investIncome = investIncome;
    }

    public String getIsshow() {
        return isshow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    private String huoqiIncome;
    private String huoqiDt;
    private String isshow;
    private String investIncome;
    private String investDt;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence huoqiIncome, huoqiDt, isshow, investIncome, investDt must stay aligned with
        // the constructor's reads. For example, swapping the two date writes would hand investDt's
        // value to huoqiDt after unmarshalling.
        dest.writeString(this.huoqiIncome);
        dest.writeString(this.huoqiDt);
        dest.writeString(this.isshow);
        dest.writeString(this.investIncome);
        dest.writeString(this.investDt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves all five fields null, for callers that fill them with setters.
     */
    public IncomeResult() {

    }

    protected IncomeResult(Parcel in) {
        this.huoqiIncome = in.readString();
        this.huoqiDt = in.readString();
        this.isshow = in.readString();
        this.investIncome = in.readString();
        this.investDt = in.readString();
    }

    public static final Creator<IncomeResult> CREATOR = new Creator<IncomeResult>() {
        @Override
        public IncomeResult createFromParcel(Parcel source) {
            return new IncomeResult(source);
        }

        @Override
        public IncomeResult[] newArray(int size) {
            return new IncomeResult[size];
        }
    };
}

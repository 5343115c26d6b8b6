/*
 * Represents one row of a holdings list: fund identity, amounts, plan and account fields, and a
 * numeric status stored as a string. hasState tests that status's bits against the FUND_STATE_
 * constants. The class is Parcelable on its own and has no inherited header. writeToParcel and the
 * private Parcel constructor move fifteen strings in the same order. The public extras field is
 * not part of that parcel form.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description：持仓列表item<br>
 */
public class TradeHoldItem implements Parcelable {
    /**
     * 赎回-对应位1
     */
    public static final int FUND_STATE_SH = 2;//2^1
    /**
     * 状态-对应位2
     */
    public static final int FUND_STATE_DT = 4;//2^2
    /**
     * 转换状态-对应位3
     */
    public static final int FUND_STATE_ZH = 8;//2^3
    /**
     * Public and mutable, and not written by writeToParcel. An instance rebuilt from a parcel
     * therefore has extras null.
     */
    public String extras;
    /**
     * 状态-对应位0
     */
    public static final int FUND_STATE_SG = 1;//2^0
    /**
     * Amount, volume and income fields hold the strings as received. Nothing in this class parses
     * them except fundStat in hasState.
     */
    private        String protocalNo;
    private        String protocalType;
    private        String fundShareClass;
    private        String fundCode;
    private        String fundAbbr;
    private        String currentIncome;
    private        String divMode;
    private        String frznVol;
    private        String fundType;
    private        String fundSubType;
    /**
     * 基金状态
     */
    private        String fundStat;
    /**
     * 持仓金额
     */
    private        String totalAmt;
    /**
     * 定投计划编号
     */
    private        String acctPlanId;
    /**
     * 备注
     */
    private String memo;
    /**
     * 基金交易帐号
     */
    private String fundTxAcctNo;

    /**
     * 判断是否包含某个基金状态
     */
    public boolean hasState(int state) {
        // Defaults to 0. If fundStat is null or not an integer, parseInt throws, the stack trace
        // is printed, and the item is treated as having no states.
        int fundSt = 0;
        try {
            fundSt = Integer.parseInt(fundStat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A zero status has no bits set, so every query returns false, including hasState(0).
        if (fundSt == 0) {
            return false;
        } else {
            // Every bit in state must be present, so a combined mask requires all of its flags.
            // Example: fundStat "5" is binary 101. hasState(FUND_STATE_SG) computes 5&1=1 and
            // returns true. hasState(FUND_STATE_SH) computes 5&2=0 and returns false. hasState(5)
            // returns true. hasState(6) computes 5&6=4 and returns false.
            return (fundSt & state) == state;
        }

    }

    public String getFundTxAcctNo() {
        return fundTxAcctNo;
    }

    public void setFundTxAcctNo(String fundTxAcctNo) {
        this.fundTxAcctNo = fundTxAcctNo;
    }

    public String getProtocalNo() {
        return protocalNo;
    }

    public void setProtocalNo(String protocalNo) {
        this.protocalNo = protocalNo;
    }

    public String getProtocalType() {
        return protocalType;
    }

    public void setProtocalType(String protocalType) {
        this.protocalType = protocalType;
    }

    public String getFundShareClass() {
        return fundShareClass;
    }

    public void setFundShareClass(String fundShareClass) {
        this.fundShareClass = fundShareClass;
    }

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

    public String getCurrentIncome() {
        return currentIncome;
    }

    public void setCurrentIncome(String currentIncome) {
        this.currentIncome = currentIncome;
    }

    public String getDivMode() {
        return divMode;
    }

    public void setDivMode(String divMode) {
        this.divMode = divMode;
    }

    public String getFrznVol() {
        return frznVol;
    }

    public void setFrznVol(String frznVol) {
        this.frznVol = frznVol;
    }

    public String getFundType() {
        return fundType;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public String getFundSubType() {
        return fundSubType;
    }

    public void setFundSubType(String fundSubType) {
        this.fundSubType = fundSubType;
    }

    public String getFundStat() {
        return fundStat;
    }

    public void setFundStat(String fundStat) {
        this.fundStat = fundStat;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getAcctPlanId() {
        return acctPlanId;
    }

    public void setAcctPlanId(String acctPlanId) {
        this.acctPlanId = acctPlanId;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // fundTxAcctNo is written first even though it is declared last. The Parcel constructor
        // follows this write order, not the declaration order, and must change together with it.
        dest.writeString(this.fundTxAcctNo);
        dest.writeString(this.protocalNo);
        dest.writeString(this.protocalType);
        dest.writeString(this.fundShareClass);
        dest.writeString(this.fundCode);
        dest.writeString(this.fundAbbr);
        dest.writeString(this.currentIncome);
        dest.writeString(this.divMode);
        dest.writeString(this.frznVol);
        dest.writeString(this.fundType);
        dest.writeString(this.fundSubType);
        dest.writeString(this.fundStat);
        dest.writeString(this.totalAmt);
        dest.writeString(this.acctPlanId);
        dest.writeString(this.memo);
    }

    public TradeHoldItem() {

    }

    /**
     * Reads back the fifteen strings in writeToParcel's order. extras is never read and stays
     * null.
     */
    private TradeHoldItem(Parcel in) {
        this.fundTxAcctNo = in.readString();
        this.protocalNo = in.readString();
        this.protocalType = in.readString();
        this.fundShareClass = in.readString();
        this.fundCode = in.readString();
        this.fundAbbr = in.readString();
        this.currentIncome = in.readString();
        this.divMode = in.readString();
        this.frznVol = in.readString();
        this.fundType = in.readString();
        this.fundSubType = in.readString();
        this.fundStat = in.readString();
        this.totalAmt = in.readString();
        this.acctPlanId = in.readString();
        this.memo = in.readString();
    }

    @Override
    public String toString() {
        // extras is omitted. Each value is wrapped in single quotes, so a null field appears as
        // 'null'.
        return "TradeHoldItem{" + "fundTxAcctNo='" + fundTxAcctNo + '\'' + ", protocalNo='" + protocalNo + '\'' + ", protocalType='" + protocalType + '\'' +
                ", fundShareClass='" + fundShareClass + '\'' + ", fundCode='" + fundCode + '\'' + ", fundAbbr='" + fundAbbr + '\'' + ", currentIncome='" + currentIncome +
                '\'' + ", divMode='" + divMode + '\'' + ", frznVol='" + frznVol + '\'' + ", fundType='" + fundType + '\'' + ", fundSubType='" + fundSubType + '\'' +
                ", fundStat='" + fundStat + '\'' + ", totalAmt='" + totalAmt + '\'' + ", acctPlanId='" + acctPlanId + '\'' + ", memo='" + memo + '\'' + '}';
    }

    /**
     * readTypedList in TradeHolds uses this CREATOR to rebuild list items.
     */
    public static final Creator<TradeHoldItem> CREATOR = new Creator<TradeHoldItem>() {
        @Override
        public TradeHoldItem createFromParcel(Parcel source) {
            return new TradeHoldItem(source);
        }

        @Override
        public TradeHoldItem[] newArray(int size) {
            return new TradeHoldItem[size];
        }
    };
}

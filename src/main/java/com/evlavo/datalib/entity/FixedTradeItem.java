/*
 * Holds one fixed-investment plan record as eight strings and lets Android components pass it
 * between them by flattening it into a Parcel. writeToParcel writes the fields in a fixed order,
 * and the private Parcel constructor reads them back in that same order. CREATOR is how the
 * framework, and FixedTrades through readTypedList, rebuilds items. Getters and setters store and
 * return values unchanged, with no parsing or checks, so amounts and dates stay in whatever text
 * form the caller supplied.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 定投协议对象
 */
public class FixedTradeItem implements Parcelable{

    /**
     * Required by the Parcelable contract. FixedTrades hands this creator to readTypedList to
     * rebuild each item, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<FixedTradeItem> CREATOR = new Parcelable.Creator<FixedTradeItem>() {

        @Override
        public FixedTradeItem createFromParcel(Parcel source) {
            return new FixedTradeItem(source);
        }

        @Override
        public FixedTradeItem[] newArray(int size) {
            return new FixedTradeItem[size];
        }
    };

    private String acctPlanNo; //定投协议号

    private String acctPlanId; //定投对应的账户 acctid

    private String fundCode; //基金代码

    private String fundAttr;//基金单双方

    /**
     * Kept as text, so any numeric parsing, formatting or range check is left to the caller.
     */
    private String amount;//协议金额

    private String savingPlanSubsAppDt;//下一个定投日

    private String tmUnit;//交易频率

    private String memo;//择时策略标记

    public String getAcctPlanNo() {
        return acctPlanNo;
    }

    public void setAcctPlanNo(String acctPlanNo) {
        this.acctPlanNo = acctPlanNo;
    }

    public String getAcctPlanId() {
        return acctPlanId;
    }

    public void setAcctPlanId(String acctPlanId) {
        this.acctPlanId = acctPlanId;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSavingPlanSubsAppDt() {
        return savingPlanSubsAppDt;
    }

    public void setSavingPlanSubsAppDt(String savingPlanSubsAppDt) {
        this.savingPlanSubsAppDt = savingPlanSubsAppDt;
    }

    public String getTmUnit() {
        return tmUnit;
    }

    public void setTmUnit(String tmUnit) {
        this.tmUnit = tmUnit;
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

    /**
     * The write order must match the read order in the Parcel constructor exactly, because a
     * Parcel stores no field names. writeString accepts null, so unset fields come back as null
     * after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(acctPlanNo);
        dest.writeString(acctPlanId);
        dest.writeString(fundCode);
        dest.writeString(fundAttr);
        dest.writeString(amount);
        dest.writeString(savingPlanSubsAppDt);
        dest.writeString(tmUnit);
        dest.writeString(memo);
    }

    /**
     * Reads the eight strings in the sequence writeToParcel wrote them. Reordering either side
     * would shift every later value into the wrong field.
     */
    private FixedTradeItem(Parcel in) {
        acctPlanNo = in.readString();
        acctPlanId = in.readString();
        fundCode = in.readString();
        fundAttr = in.readString();
        amount = in.readString();
        savingPlanSubsAppDt = in.readString();
        tmUnit = in.readString();
        memo = in.readString();
    }

    public FixedTradeItem() {
    }

    @Override
    public String toString() {
        return "FixedTradeItem [acctPlanNo=" + acctPlanNo + ", acctPlanId=" + acctPlanId + ", fundCode=" + fundCode + ", fundAttr=" + fundAttr + ", amount="
                + amount + ", savingPlanSubsAppDt=" + savingPlanSubsAppDt + ", tmUnit=" + tmUnit + ", memo=" + memo + "]";
    }

}

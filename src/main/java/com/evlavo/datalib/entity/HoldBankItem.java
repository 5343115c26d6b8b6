/*
 * Holds one bank-card holding record as nine string fields and moves it across an Android Parcel.
 * Callers can build an empty instance with the public constructor and fill it through setters.
 * When a record is unmarshalled, CREATOR calls the private Parcel constructor. That constructor
 * reads the nine fields in the same fixed order that writeToParcel writes them, so the two methods
 * must always change together.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HoldBankItem implements Parcelable {
    /**
     * The getters and setters only store and return strings. Amounts and volumes are never parsed,
     * rounded or checked here.
     */
    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getBalanceVol() {
        return balanceVol;
    }

    public void setBalanceVol(String balanceVol) {
        this.balanceVol = balanceVol;
    }

    public String getAvailVol() {
        return availVol;
    }

    public void setAvailVol(String availVol) {
        this.availVol = availVol;
    }

    public String getCurrentIncome() {
        return currentIncome;
    }

    public void setCurrentIncome(String currentIncome) {
        this.currentIncome = currentIncome;
    }

    public String getUnCarryOverIncome() {
        return unCarryOverIncome;
    }

    public void setUnCarryOverIncome(String unCarryOverIncome) {
        this.unCarryOverIncome = unCarryOverIncome;
    }

    public String getCustBankId() {
        return custBankId;
    }

    public void setCustBankId(String custBankId) {
        this.custBankId = custBankId;
    }

    public String getBankAcct() {
        return bankAcct;
    }

    public void setBankAcct(String bankAcct) {
        this.bankAcct = bankAcct;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    /**
     * 总金额
     */
    private String totalAmt;

    /**
     * 份额
     */
    private String balanceVol;

    /**
     * 可用份额
     */
    private String availVol;

    /**
     * 当前收益
     */
    private String currentIncome;

    /**
     * 未结转收益
     */
    private String unCarryOverIncome;

    /**
     * 银行卡id
     */
    private String custBankId;

    /**
     * 银行卡后四位
     */
    private String bankAcct;

    /**
     * 银行卡名称
     */
    private String bankName;

    /**
     * 银行卡代码
     */
    private String bankCode;

    @Override
    public String toString() {
        // Builds a bracketed name=value list of all nine fields. A null field prints as the word
        // null, because string concatenation converts it that way.
        return "HoldBankItem [totalAmt=" + totalAmt
                + ", balanceVol=" + balanceVol
                + ", availVol=" + availVol
                + ", currentIncome=" + currentIncome
                + ", unCarryOverIncome=" + unCarryOverIncome
                + ", custBankId=" + custBankId
                + ", bankAcct=" + bankAcct
                + ", bankName=" + bankName
                + ", bankCode=" + bankCode + "]";
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, so the flattened form carries no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly,
        // because a Parcel matches values by position, not by name. For example, swapping the
        // bankAcct and bankName writes would put the bank name into bankAcct on the receiving
        // side. A null field is written as a null string and read back as null.
        dest.writeString(this.totalAmt);
        dest.writeString(this.balanceVol);
        dest.writeString(this.availVol);
        dest.writeString(this.currentIncome);
        dest.writeString(this.unCarryOverIncome);
        dest.writeString(this.custBankId);
        dest.writeString(this.bankAcct);
        dest.writeString(this.bankName);
        dest.writeString(this.bankCode);
    }

    /**
     * Leaves every field null, for callers that fill the record through the setters.
     */
    public HoldBankItem() {

    }

    /**
     * This constructor is private, so only CREATOR can rebuild an instance from a parcel. It reads
     * the nine strings in the same order writeToParcel wrote them.
     */
    private HoldBankItem(Parcel in) {
        this.totalAmt = in.readString();
        this.balanceVol = in.readString();
        this.availVol = in.readString();
        this.currentIncome = in.readString();
        this.unCarryOverIncome = in.readString();
        this.custBankId = in.readString();
        this.bankAcct = in.readString();
        this.bankName = in.readString();
        this.bankCode = in.readString();
    }

    public static final Creator<HoldBankItem> CREATOR = new Creator<HoldBankItem>() {
        // Parcel calls this when unmarshalling a single HoldBankItem, and it delegates to the
        // private constructor.
        public HoldBankItem createFromParcel(Parcel source) {
            return new HoldBankItem(source);
        }

        // Used when reading an array of this type. It returns an array of the given size whose
        // slots all start null.
        public HoldBankItem[] newArray(int size) {
            return new HoldBankItem[size];
        }
    };
}

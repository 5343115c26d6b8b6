/*
 * Detail view of one investment plan, kept as 30 String fields and moved between Android
 * components through a Parcel. The getters and setters return or assign fields directly with no
 * conversion or checks, and since every field is public, fields can also be read and written
 * without them. writeToParcel and the Parcel constructor handle all 30 fields in one fixed order
 * that must stay identical on both sides. Boolean helpers compare the payment type, the end source
 * and the end type against fixed code strings through StrUtils.equals.
 */
package com.evlavo.fund.fixedinvestment;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.lib.utils.StrUtils;

/**
 * Fields inherited from AbsBody are not parcelled; only the 30 fields declared here are written
 * and read back.
 */
public class FixedTradeDetail extends AbsBody implements Parcelable{
    public String fundCode;
    public String fundAttr;
    public String acctPlanNo;
    public String fundType;
    public String tmUnit;
    public String savingPlanSubsAppDt;
    public String operateDt;
    public String totalTimes;
    public String succPmtTimes;
    public String succAckTimes;
    public String nextAppDt;
    public String amount;
    public String custBankNo;
    public String bankCode;
    public String bankName;
    public String delayFlag;
    public String acctPlanStat; // 0 停投 1 在投 2 结束
    public String memo;
    public String savingPmtType; // 01通联，03支付宝，07余额，08交易宝
    public String totalSuccAmt; // 总申购金额
    /**
     * Holds the code read by the three isScheEndType helpers below: "1", "2" or "3".
     */
    public String scheEndType;//定投方案结束类型
    public String scheEndTypeDemo;//定投结束类型显示
    public String scheTotalPeriods;
    public String scheTotalAmt;
    public String lastPlanAmt;
    public String lastPeriods;
    public String totalSuccTimes;
    /**
     * Numeric end-source code; the helpers below treat "2" and "1" as the two known sources,
     * unlike ScheInfo, which uses the words "SYS" and "CUSTOMER" in its modifier field.
     */
    public String scheEndSrc;
    public String scheEndDate;
    public String scheRate;

    public String getTotalSuccAmt() {
        return totalSuccAmt;
    }

    public void setTotalSuccAmt(String totalSuccAmt) {
        this.totalSuccAmt = totalSuccAmt;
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

    public String getAcctPlanNo() {
        return acctPlanNo;
    }

    public void setAcctPlanNo(String acctPlanNo) {
        this.acctPlanNo = acctPlanNo;
    }

    public String getFundType() {
        return fundType;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public String getTmUnit() {
        return tmUnit;
    }

    public void setTmUnit(String tmUnit) {
        this.tmUnit = tmUnit;
    }

    public String getSavingPlanSubsAppDt() {
        return savingPlanSubsAppDt;
    }

    public void setSavingPlanSubsAppDt(String savingPlanSubsAppDt) {
        this.savingPlanSubsAppDt = savingPlanSubsAppDt;
    }

    /**
     * scheEndType and the fields declared after it, except totalSuccAmt, have getters but no
     * setters; they can still be assigned through the public fields.
     */
    public String getScheEndType() {
        return scheEndType;
    }

    public String getOperateDt() {
        return operateDt;
    }

    public void setOperateDt(String operateDt) {
        this.operateDt = operateDt;
    }

    public String getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(String totalTimes) {
        this.totalTimes = totalTimes;
    }

    public String getSuccPmtTimes() {
        return succPmtTimes;
    }

    public void setSuccPmtTimes(String succPmtTimes) {
        this.succPmtTimes = succPmtTimes;
    }

    public String getSuccAckTimes() {
        return succAckTimes;
    }

    public void setSuccAckTimes(String succAckTimes) {
        this.succAckTimes = succAckTimes;
    }

    public String getNextAppDt() {
        return nextAppDt;
    }

    public void setNextAppDt(String nextAppDt) {
        this.nextAppDt = nextAppDt;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCustBankNo() {
        return custBankNo;
    }

    public void setCustBankNo(String custBankNo) {
        this.custBankNo = custBankNo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getDelayFlag() {
        return delayFlag;
    }

    public void setDelayFlag(String delayFlag) {
        this.delayFlag = delayFlag;
    }

    public String getAcctPlanStat() {
        return acctPlanStat;
    }

    public void setAcctPlanStat(String acctPlanStat) {
        this.acctPlanStat = acctPlanStat;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getSavingPmtType() {
        return savingPmtType;
    }

    public void setSavingPmtType(String savingPmtType) {
        this.savingPmtType = savingPmtType;
    }

    public String getLastPlanAmt() {
        return lastPlanAmt;
    }

    public String getLastPeriods() {
        return lastPeriods;
    }

    public String getTotalSuccTimes() {
        return totalSuccTimes;
    }

    public String getScheEndSrc() {
        return scheEndSrc;
    }

    public String getScheEndDate() {
        return scheEndDate;
    }

    public String getScheRate() {
        return scheRate;
    }

    /**
     * Declared explicitly because the Parcel constructor below would otherwise remove Java's
     * implicit no-arg constructor; it leaves every field null.
     */
    public FixedTradeDetail(){}

    public String getScheEndTypeDemo() {
        return scheEndTypeDemo;
    }

    public String getScheTotalPeriods() {
        return scheTotalPeriods;
    }

    public String getScheTotalAmt() {
        return scheTotalAmt;
    }

    /**
     * Compares savingPmtType with "01" (通联, the bank card); this is a different code from the "04"
     * that ScheInfo uses for bank payment.
     */
    public boolean isPayModeBank(){
        return StrUtils.equals("01", savingPmtType);
    }

    /**
     * True only when scheEndSrc is "2"; isScheEndSrcKhzxzz takes "1", and any other value makes
     * both of them false.
     */
    public boolean isScheEndSrcXtzz(){
        return StrUtils.equals("2", scheEndSrc);
    }

    public boolean isScheEndSrcKhzxzz(){
        return StrUtils.equals("1", scheEndSrc);
    }

    /**
     * The three end-type checks test one field against distinct codes, so at most one of them is
     * true; any value other than "1", "2" or "3" makes all three false.
     */
    public boolean isScheEndTypeRqzz(){
        return StrUtils.equals("1", scheEndType);
    }

    public boolean isScheEndTypeJezz(){
        return StrUtils.equals("2", scheEndType);
    }

    public boolean isScheEndTypeQszz(){
        return StrUtils.equals("3", scheEndType);
    }

    /**
     * Prints only the fields from fundCode through memo; savingPmtType and every field after it
     * are left out, so log output shows no payment type, end type or totals.
     */
    @Override
    public String toString() {
        return "FixedTradeDetail{" +
                "fundCode='" + fundCode + '\'' +
                ", fundAttr='" + fundAttr + '\'' +
                ", acctPlanNo='" + acctPlanNo + '\'' +
                ", fundType='" + fundType + '\'' +
                ", tmUnit='" + tmUnit + '\'' +
                ", savingPlanSubsAppDt='" + savingPlanSubsAppDt + '\'' +
                ", operateDt='" + operateDt + '\'' +
                ", totalTimes='" + totalTimes + '\'' +
                ", succPmtTimes='" + succPmtTimes + '\'' +
                ", succAckTimes='" + succAckTimes + '\'' +
                ", nextAppDt='" + nextAppDt + '\'' +
                ", amount='" + amount + '\'' +
                ", custBankNo='" + custBankNo + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", bankName='" + bankName + '\'' +
                ", delayFlag='" + delayFlag + '\'' +
                ", acctPlanStat='" + acctPlanStat + '\'' +
                ", memo='" + memo + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Thirty writeString calls whose order defines the parcel layout; the Parcel constructor must
     * read in exactly this order because the strings are stored without field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fundCode);
        dest.writeString(this.fundAttr);
        dest.writeString(this.acctPlanNo);
        dest.writeString(this.fundType);
        dest.writeString(this.tmUnit);
        dest.writeString(this.savingPlanSubsAppDt);
        dest.writeString(this.operateDt);
        dest.writeString(this.totalTimes);
        dest.writeString(this.succPmtTimes);
        dest.writeString(this.succAckTimes);
        dest.writeString(this.nextAppDt);
        dest.writeString(this.amount);
        dest.writeString(this.custBankNo);
        dest.writeString(this.bankCode);
        dest.writeString(this.bankName);
        dest.writeString(this.delayFlag);
        dest.writeString(this.acctPlanStat);
        dest.writeString(this.memo);
        dest.writeString(this.savingPmtType);
        dest.writeString(this.totalSuccAmt);
        dest.writeString(this.scheEndType);
        dest.writeString(this.scheEndTypeDemo);
        dest.writeString(this.scheTotalPeriods);
        dest.writeString(this.scheTotalAmt);
        dest.writeString(this.lastPlanAmt);
        dest.writeString(this.lastPeriods);
        dest.writeString(this.totalSuccTimes);
        dest.writeString(this.scheEndSrc);
        dest.writeString(this.scheEndDate);
        dest.writeString(this.scheRate);
    }

    /**
     * Mirror of writeToParcel: each readString takes the next string written, so reordering either
     * side shifts values into the wrong fields without any error.
     */
    protected FixedTradeDetail(Parcel in) {
        this.fundCode = in.readString();
        this.fundAttr = in.readString();
        this.acctPlanNo = in.readString();
        this.fundType = in.readString();
        this.tmUnit = in.readString();
        this.savingPlanSubsAppDt = in.readString();
        this.operateDt = in.readString();
        this.totalTimes = in.readString();
        this.succPmtTimes = in.readString();
        this.succAckTimes = in.readString();
        this.nextAppDt = in.readString();
        this.amount = in.readString();
        this.custBankNo = in.readString();
        this.bankCode = in.readString();
        this.bankName = in.readString();
        this.delayFlag = in.readString();
        this.acctPlanStat = in.readString();
        this.memo = in.readString();
        this.savingPmtType = in.readString();
        this.totalSuccAmt = in.readString();
        this.scheEndType = in.readString();
        this.scheEndTypeDemo = in.readString();
        this.scheTotalPeriods = in.readString();
        this.scheTotalAmt = in.readString();
        this.lastPlanAmt = in.readString();
        this.lastPeriods = in.readString();
        this.totalSuccTimes = in.readString();
        this.scheEndSrc = in.readString();
        this.scheEndDate = in.readString();
        this.scheRate = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR; createFromParcel delegates to the protected
     * Parcel constructor, and newArray only allocates a null-filled array.
     */
    public static final Creator<FixedTradeDetail> CREATOR = new Creator<FixedTradeDetail>() {
        @Override
        public FixedTradeDetail createFromParcel(Parcel source) {
            return new FixedTradeDetail(source);
        }

        @Override
        public FixedTradeDetail[] newArray(int size) {
            return new FixedTradeDetail[size];
        }
    };
}

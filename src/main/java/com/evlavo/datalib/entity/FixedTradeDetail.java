/*
 * Describes one fixed-interval investment plan that is already set up, with eighteen string fields
 * plus the header inherited from AbsBody. The fields cover plan ids, fund code, attribute and
 * type, frequency, application and operation dates, and contracted and succeeded period counts.
 * They also cover the next application date, debit amount, bank card and bank, delay flag, plan
 * state and memo. writeToParcel writes the strings in declaration order and then the header.
 * CREATOR hands the Parcel to the private constructor, which reads them back in that same order.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * 已设置的定期定额详细信息
 *
 */
public class FixedTradeDetail extends AbsBody implements  Parcelable{

    private String acctPlanId;             //定期定额编号
    private String acctPlanNo;             // 计划编号
    private String fundCode;               // 基金代码
    private String fundAttr;               //基金属性
    private String fundType;
    private String tmUnit;                 //频率
    private String savingPlanSubsAppDt;   //申请日期
    private String operateDt;            //操作日
    /**
     * Period counts are strings, so compare or subtract them only after parsing, since as text
     * "10" sorts before "9".
     */
    private String totalTimes;             //合同期数
    private String succPmtTimes;           //已成功定投期数
    private String nextAppDt;                 //下次申请日
    private String amount;                    //扣款金额
    private String custBankNo;               //银行卡号
    private String bankCode;                  //银行id
    private String bankName;                  //银行名称
    private String delayFlag;                 //是否延后
    private String acctPlanStat;              //计划状态
    private String memo;                      //递延原因

	public String getAcctPlanId() {
		return acctPlanId;
	}

	public void setAcctPlanId(String acctPlanId) {
		this.acctPlanId = acctPlanId;
	}

	public String getAcctPlanNo() {
		return acctPlanNo;
	}

	public void setAcctPlanNo(String acctPlanNo) {
		this.acctPlanNo = acctPlanNo;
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

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order of these writes is the wire format, and the private constructor reads by position.
	 * If a field were added here before memo but not in the constructor, memo would receive the
	 * new field's value. The header read would then start at the wrong place.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(this.acctPlanId);
		dest.writeString(this.acctPlanNo);
		dest.writeString(this.fundCode);
		dest.writeString(this.fundAttr);
		dest.writeString(this.fundType);
		dest.writeString(this.tmUnit);
		dest.writeString(this.savingPlanSubsAppDt);
		dest.writeString(this.operateDt);
		dest.writeString(this.totalTimes);
		dest.writeString(this.succPmtTimes);
		dest.writeString(this.nextAppDt);
		dest.writeString(this.amount);
		dest.writeString(this.custBankNo);
		dest.writeString(this.bankCode);
		dest.writeString(this.bankName);
		dest.writeString(this.delayFlag);
		dest.writeString(this.acctPlanStat);
		dest.writeString(this.memo);
		// The header is written after all strings with flags 0 and must stay last to match the
		// read in the constructor.
		dest.writeParcelable(mHeadInfo, 0);
	}

	/**
	 * Delegates to the private Parcel constructor; newArray returns an array of nulls for the
	 * caller to fill.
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

	/**
	 * Explicit because the private Parcel constructor removes the implicit default; without it
	 * only CREATOR could create instances.
	 */
	public FixedTradeDetail() {
	}

	/**
	 * Reads the eighteen strings in the order writeToParcel writes them, then the header; a string
	 * written as null comes back as null.
	 */
	private FixedTradeDetail(Parcel parcel) {
		this.acctPlanId = parcel.readString();
		this.acctPlanNo = parcel.readString();
		this.fundCode = parcel.readString();
		this.fundAttr = parcel.readString();
		this.fundType = parcel.readString();
		this.tmUnit = parcel.readString();
		this.savingPlanSubsAppDt = parcel.readString();
		this.operateDt = parcel.readString();
		this.totalTimes = parcel.readString();
		this.succPmtTimes = parcel.readString();
		this.nextAppDt = parcel.readString();
		this.amount = parcel.readString();
		this.custBankNo = parcel.readString();
		this.bankCode = parcel.readString();
		this.bankName = parcel.readString();
		this.delayFlag = parcel.readString();
		this.acctPlanStat = parcel.readString();
		this.memo = parcel.readString();
		// The HeaderInfo class loader is used to load the header's class while unparceling.
		mHeadInfo = parcel.readParcelable(HeaderInfo.class.getClassLoader());
	}

	/**
	 * Prints all eighteen fields but not the header; the label reads FixedTradeDetails.
	 */
	@Override
	public String toString() {
		return "FixedTradeDetails [acctPlanId=" + acctPlanId
				+ ", acctPlanNo=" + acctPlanNo + ", fundCode=" + fundCode
				+ ", fundAttr=" + fundAttr + ", fundType=" + fundType
				+ ", tmUnit=" + tmUnit + ", savingPlanSubsAppDt="
				+ savingPlanSubsAppDt + ", operateDt=" + operateDt
				+ ", totalTimes=" + totalTimes + ", succPmtTimes="
				+ succPmtTimes + ", nextAppDt=" + nextAppDt + ", amount="
				+ amount + ", custBankNo=" + custBankNo + ", bankCode="
				+ bankCode + ", bankName=" + bankName + ", delayFlag="
				+ delayFlag + ", acctPlanStat=" + acctPlanStat + ", memo="
				+ memo + "]";
	}
}

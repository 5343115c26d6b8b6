/*
 * Describes one fund holding under a single bank card, with all values kept as strings. These
 * cover total amount, total and available shares, position income, bank identifiers and name, and
 * the redemption rule and date. It does not extend AbsBody, so it carries no header and is
 * parceled as ten strings only. FinanceHoldDetail keeps a list of these and rebuilds each element
 * through this class's CREATOR, so the write and read order here also governs that nested list.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FinanceHoldBankItem implements Parcelable {

	private String totalAmt; //总金额
	private String balanceVol; //分额合计
	private String availVol; //可分份额
	private String currentIncome; //持仓收益
	private String custBankId; //客户银行编号
	private String bankAcct; //银行卡号
	private String bankName; //银行名称
	private String bankCode; //银行编码
	private String canRedeemFlag; //可否赎回规则
	private String allowRedeemDt; //可赎回日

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

	public String getCanRedeemFlag() {
		return canRedeemFlag;
	}

	public void setCanRedeemFlag(String canRedeemFlag) {
		this.canRedeemFlag = canRedeemFlag;
	}

	public String getAllowRedeemDt() {
		return allowRedeemDt;
	}

	public void setAllowRedeemDt(String allowRedeemDt) {
		this.allowRedeemDt = allowRedeemDt;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes ten strings in declaration order. createFromParcel reads them by position in the same
	 * order, so any change here must be mirrored there, including for items nested in
	 * FinanceHoldDetail's list.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this.totalAmt);
		out.writeString(this.balanceVol);
		out.writeString(this.availVol);
		out.writeString(this.currentIncome);
		out.writeString(this.custBankId);
		out.writeString(this.bankAcct);
		out.writeString(this.bankName);
		out.writeString(this.bankCode);
		out.writeString(this.canRedeemFlag);
		out.writeString(this.allowRedeemDt);
	}

	/**
	 * Besides direct unparceling, FinanceHoldDetail passes this CREATOR to readTypedList to
	 * rebuild each list element.
	 */
	public static final Creator<FinanceHoldBankItem> CREATOR = new Creator<FinanceHoldBankItem>() {
		@Override
		public FinanceHoldBankItem[] newArray(int size) {
			return new FinanceHoldBankItem[size];
		}

		@Override
		public FinanceHoldBankItem createFromParcel(Parcel in) {
			// Uses the implicit no-arg constructor and sets the private fields directly, which
			// works because this anonymous class is nested inside FinanceHoldBankItem.
			FinanceHoldBankItem fundManageItem = new FinanceHoldBankItem();
			fundManageItem.totalAmt = in.readString();
			fundManageItem.balanceVol = in.readString();
			fundManageItem.availVol = in.readString();
			fundManageItem.currentIncome = in.readString();
			fundManageItem.custBankId = in.readString();
			fundManageItem.bankAcct = in.readString();
			fundManageItem.bankName = in.readString();
			fundManageItem.bankCode = in.readString();
			fundManageItem.canRedeemFlag = in.readString();
			fundManageItem.allowRedeemDt = in.readString();
			return fundManageItem;
		}
	};

	/**
	 * Log lines are labeled MoneyManageHoldBankItem rather than with the class name, so search
	 * logs by that label.
	 */
	@Override
	public String toString() {
		return "MoneyManageHoldBankItem [totalAmt=" + totalAmt
				+ ", balanceVol=" + balanceVol + ", availVol=" + availVol
				+ ", currentIncome=" + currentIncome + ", custBankId="
				+ custBankId + ", bankAcct=" + bankAcct + ", bankName="
				+ bankName + ", bankCode=" + bankCode + ", canRedeemFlag = "
				+ canRedeemFlag + ",allowRedeemDt = " + allowRedeemDt + "]";
	}

}

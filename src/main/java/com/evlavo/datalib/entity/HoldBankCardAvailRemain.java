/*
 * Holds one bank card's available balance and income figures as six strings, with no parsing or
 * arithmetic done here. It moves between components through a Parcel: writeToParcel writes the six
 * fields in declaration order, and CREATOR builds an empty instance and fills its fields from the
 * parcel in that same order. toString lists all six.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 持仓可用余额
 */
public class HoldBankCardAvailRemain implements Parcelable {

	/** 协议理财银行卡Id. */
	private String	custBankId;
	/** 银行代码. */
	private String	bankCode;
	/** 银行账号. */
	private String	bankAcct;
	/** 当前可用余额. */
	private String	availAmt;
	/** 总收益. */
	private String	totalIncome;
	/** 未结转收益. */
	private String	unCarryOverIncome;

	public String getCustBankId() {
		return custBankId;
	}

	public void setCustBankId(String custBankId) {
		this.custBankId = custBankId;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankAcct() {
		return bankAcct;
	}

	public void setBankAcct(String bankAcct) {
		this.bankAcct = bankAcct;
	}

	public String getAvailAmt() {
		return availAmt;
	}

	/**
	 * Amounts stay strings, so a value such as 1000.50 keeps exactly the text it was given.
	 */
	public void setAvailAmt(String availAmt) {
		this.availAmt = availAmt;
	}

	public String getTotalIncome() {
		return totalIncome;
	}

	public void setTotalIncome(String totalIncome) {
		this.totalIncome = totalIncome;
	}

	public String getUnCarryOverIncome() {
		return unCarryOverIncome;
	}

	public void setUnCarryOverIncome(String unCarryOverIncome) {
		this.unCarryOverIncome = unCarryOverIncome;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// This order must match the reads in CREATOR. Swapping two writes would put, for example,
		// bankCode into custBankId on the receiving side.
		dest.writeString(custBankId);
		dest.writeString(bankCode);
		dest.writeString(bankAcct);
		dest.writeString(availAmt);
		dest.writeString(totalIncome);
		dest.writeString(unCarryOverIncome);
	}

	public static final Creator<HoldBankCardAvailRemain> CREATOR = new Creator<HoldBankCardAvailRemain>() {

		@Override
		public HoldBankCardAvailRemain createFromParcel(Parcel source) {

			// Uses the implicit no-argument constructor, since the class declares none. The
			// anonymous class can set the private fields directly because it is nested inside this
			// class.
			HoldBankCardAvailRemain holdBankCardAvailRemain = new HoldBankCardAvailRemain();
			holdBankCardAvailRemain.custBankId = source.readString();
			holdBankCardAvailRemain.bankCode = source.readString();
			holdBankCardAvailRemain.bankAcct = source.readString();
			holdBankCardAvailRemain.availAmt = source.readString();
			holdBankCardAvailRemain.totalIncome = source.readString();
			holdBankCardAvailRemain.unCarryOverIncome = source.readString();

			return holdBankCardAvailRemain;
		}

		@Override
		public HoldBankCardAvailRemain[] newArray(int size) {
			return new HoldBankCardAvailRemain[size];
		}
	};

	@Override
	public String toString() {

		return "HoldBankCardAvailRemain [" + " custBankId = " + custBankId + ",bankCode =" + bankCode + ",bankAcct ="
		        + bankAcct + ",availAmt =" + availAmt + ",totalIncome =" + totalIncome + ",unCarryOverIncome ="
		        + unCarryOverIncome + "]";
	}
}

/*
 * Holds three strings of a response body that is built with a HeaderInfo, and lets the object pass
 * between Android components as a Parcel. writeToParcel and the protected Parcel constructor
 * handle the same three fields in the same order. CREATOR calls that constructor when the platform
 * rebuilds an instance.
 */
package com.evlavo.datalib.entity.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

public class BankMobileInfo extends AbsBody implements Parcelable {
 

	private String verifybankMobile;
	private String mobileBank;
	private String mobileBankMask;

	public BankMobileInfo(HeaderInfo headInfo) {
		super(headInfo);
	}

	public String getVerifybankMobile() {
		return verifybankMobile;
	}

	public void setVerifybankMobile(String verifybankMobile) {
		this.verifybankMobile = verifybankMobile;
	}

	public String getMobileBank() {
		return mobileBank;
	}

	public String getMobileBankMask() {
		return mobileBankMask;
	}

	public void setMobileBank(String mobileBank) {
		this.mobileBank = mobileBank;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The three strings are written in declaration order. The Parcel constructor reads by
		// position, so a new field must go in at the same place in both methods.
		dest.writeString(this.verifybankMobile);
		dest.writeString(this.mobileBank);
		dest.writeString(this.mobileBankMask);
	}

	/**
	 * Reads each string back in the order writeToParcel wrote it. A null written by writeString
	 * comes back as null, so unset fields stay null after the round trip.
	 */
	protected BankMobileInfo(Parcel in) {
		this.verifybankMobile = in.readString();
		this.mobileBank = in.readString();
		this.mobileBankMask = in.readString();
	}

	public static final Parcelable.Creator<BankMobileInfo> CREATOR = new Parcelable.Creator<BankMobileInfo>() {
		@Override
		public BankMobileInfo createFromParcel(Parcel source) {
			return new BankMobileInfo(source);
		}

		@Override
		public BankMobileInfo[] newArray(int size) {
			return new BankMobileInfo[size];
		}
	};
}

/*
 * Response body with two lists, bankList of BankInfo and provList of HbOneProvence, passed through
 * a Parcel as typed lists. Each element is written by its own writeToParcel and rebuilt through
 * its class's CREATOR.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

import java.util.List;

public class HbOneSupportBanks extends AbsBody implements Parcelable {
	private List<BankInfo> bankList;
	private List<HbOneProvence> provList;

	public List<BankInfo> getBankList() {
		return bankList;
	}

	public void setBankList(List<BankInfo> bankList) {
		this.bankList = bankList;
	}

	public List<HbOneProvence> getProvList() {
		return provList;
	}

	public void setProvList(List<HbOneProvence> provList) {
		this.provList = provList;
	}

	public HbOneSupportBanks() {
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * bankList goes first and provList second, and the constructor must read them in that order. A
	 * null list is written as length -1 and comes back as null, not as an empty list.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.bankList);
		dest.writeTypedList(this.provList);
	}

	protected HbOneSupportBanks(Parcel in) {
		this.bankList = in.createTypedArrayList(BankInfo.CREATOR);
		this.provList = in.createTypedArrayList(HbOneProvence.CREATOR);
	}

	public static final Parcelable.Creator<HbOneSupportBanks> CREATOR = new Parcelable.Creator<HbOneSupportBanks>() {
		public HbOneSupportBanks createFromParcel(Parcel source) {
			return new HbOneSupportBanks(source);
		}

		public HbOneSupportBanks[] newArray(int size) {
			return new HbOneSupportBanks[size];
		}
	};
}

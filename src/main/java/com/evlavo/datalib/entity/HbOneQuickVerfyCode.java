/*
 * Response body carrying a single applyDealNo string. It is parcelled as one string and rebuilt
 * through CREATOR by the protected constructor.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

public class HbOneQuickVerfyCode extends AbsBody implements Parcelable {
	private String applyDealNo;

	public String getApplyDealNo() {
		return applyDealNo;
	}

	public void setApplyDealNo(String applyDealNo) {
		this.applyDealNo = applyDealNo;
	}

	/**
	 * Leaves applyDealNo null until setApplyDealNo is called; a null value survives a parcel round
	 * trip as null.
	 */
	public HbOneQuickVerfyCode() {
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.applyDealNo);
	}

	protected HbOneQuickVerfyCode(Parcel in) {
		this.applyDealNo = in.readString();
	}

	public static final Creator<HbOneQuickVerfyCode> CREATOR = new Creator<HbOneQuickVerfyCode>() {
		public HbOneQuickVerfyCode createFromParcel(Parcel source) {
			return new HbOneQuickVerfyCode(source);
		}

		public HbOneQuickVerfyCode[] newArray(int size) {
			return new HbOneQuickVerfyCode[size];
		}
	};
}

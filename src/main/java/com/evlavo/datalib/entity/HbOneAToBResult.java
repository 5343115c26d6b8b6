/*
 * Response body carrying one hboneNo string, which is written to a Parcel as a single string and
 * read back by the protected constructor through CREATOR.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

public class HbOneAToBResult extends AbsBody implements Parcelable {
	private String hboneNo;

	public String getHboneNo() {
		return hboneNo;
	}

	public void setHboneNo(String hboneNo) {
		this.hboneNo = hboneNo;
	}

	public HbOneAToBResult() {
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * writeString accepts null, so an unset hboneNo comes back as null after a round trip.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.hboneNo);
	}

	protected HbOneAToBResult(Parcel in) {
		this.hboneNo = in.readString();
	}

	public static final Creator<HbOneAToBResult> CREATOR = new Creator<HbOneAToBResult>() {
		public HbOneAToBResult createFromParcel(Parcel source) {
			return new HbOneAToBResult(source);
		}

		public HbOneAToBResult[] newArray(int size) {
			return new HbOneAToBResult[size];
		}
	};
}

/*
 * Response body holding one hboneNo string. writeToParcel sends it through a Parcel as a single
 * string, and the protected constructor reads it back.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

public class HbOneActivityResult extends AbsBody implements Parcelable {

	private String hboneNo;

	public String getHboneNo() {
		return hboneNo;
	}

	public void setHboneNo(String hboneNo) {
		this.hboneNo = hboneNo;
	}

	/**
	 * Leaves hboneNo null until setHboneNo is called; a null value survives parcelling as null.
	 */
	public HbOneActivityResult() {
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.hboneNo);
	}

	protected HbOneActivityResult(Parcel in) {
		this.hboneNo = in.readString();
	}

	public static final Creator<HbOneActivityResult> CREATOR = new Creator<HbOneActivityResult>() {
		public HbOneActivityResult createFromParcel(Parcel source) {
			return new HbOneActivityResult(source);
		}

		public HbOneActivityResult[] newArray(int size) {
			return new HbOneActivityResult[size];
		}
	};
}

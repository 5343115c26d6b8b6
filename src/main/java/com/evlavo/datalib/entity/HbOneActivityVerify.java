/*
 * Response body holding a single activetype string. It moves between components through a Parcel,
 * with one string written and the same one read back.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

public class HbOneActivityVerify extends AbsBody implements Parcelable {
	private String activetype;

	public String getActivetype() {
		return activetype;
	}

	public void setActivetype(String activetype) {
		this.activetype = activetype;
	}

	public HbOneActivityVerify() {
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.activetype);
	}

	/**
	 * Reads the one string that writeToParcel wrote; a null activetype is written and read back as
	 * null.
	 */
	protected HbOneActivityVerify(Parcel in) {
		this.activetype = in.readString();
	}

	public static final Creator<HbOneActivityVerify> CREATOR = new Creator<HbOneActivityVerify>() {
		public HbOneActivityVerify createFromParcel(Parcel source) {
			return new HbOneActivityVerify(source);
		}

		public HbOneActivityVerify[] newArray(int size) {
			return new HbOneActivityVerify[size];
		}
	};
}

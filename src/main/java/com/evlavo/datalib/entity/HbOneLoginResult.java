/*
 * Login response body with four strings: nowdate, hboneNo, isActive and mobile. writeToParcel
 * writes them in that order and the protected Parcel constructor reads them in the same order, so
 * the two lists must change together. toString prints all four for logging.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

public class HbOneLoginResult extends AbsBody implements Parcelable {
	private String nowdate;
	private String hboneNo;
	private String isActive;
	private String mobile;

	public String getNowdate() {
		return nowdate;
	}

	public void setNowdate(String nowdate) {
		this.nowdate = nowdate;
	}

	public String getHboneNo() {
		return hboneNo;
	}

	public void setHboneNo(String hboneNo) {
		this.hboneNo = hboneNo;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public HbOneLoginResult() {
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.nowdate);
		dest.writeString(this.hboneNo);
		dest.writeString(this.isActive);
		dest.writeString(this.mobile);
	}

	/**
	 * Values are read by position, so reading mobile before isActive would swap their contents.
	 */
	protected HbOneLoginResult(Parcel in) {
		this.nowdate = in.readString();
		this.hboneNo = in.readString();
		this.isActive = in.readString();
		this.mobile = in.readString();
	}

	public static final Creator<HbOneLoginResult> CREATOR = new Creator<HbOneLoginResult>() {
		public HbOneLoginResult createFromParcel(Parcel source) {
			return new HbOneLoginResult(source);
		}

		public HbOneLoginResult[] newArray(int size) {
			return new HbOneLoginResult[size];
		}
	};

	/**
	 * Each value is quoted, and a null field appears as null.
	 */
	@Override
	public String toString() {
		return "HbOneLoginResult{" +
				"nowdate='" + nowdate + '\'' +
				", hboneNo='" + hboneNo + '\'' +
				", isActive='" + isActive + '\'' +
				", mobile='" + mobile + '\'' +
				'}';
	}
}

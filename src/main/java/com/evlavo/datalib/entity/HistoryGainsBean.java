/*
 * Holds one interval flag and its cumulative gains, both as strings. It carries them through a
 * Parcel with intervalFlag first and cumulativeGains second.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

/**
 * <p/>
 * 描述:右侧折线图收益曲线bean   收益折线图不同时间段的收益
 * <p/>
 */
public class HistoryGainsBean extends AbsBody implements Parcelable {
	private String intervalFlag = null;
	private String cumulativeGains = null;

	protected HistoryGainsBean(Parcel in) {
		this.intervalFlag = in.readString();
		this.cumulativeGains = in.readString();
	}

	/**
	 * Builds a point directly. Either argument may be null, and a null is written to the parcel
	 * and read back as null.
	 */
	public HistoryGainsBean(String intervalFlag, String cumulativeGains){
		this.intervalFlag = intervalFlag;
		this.cumulativeGains = cumulativeGains;
	}

	/**
	 * Rebuilds instances through the protected Parcel constructor, which reads the two strings in
	 * write order.
	 */
	public static final Creator<HistoryGainsBean> CREATOR = new Creator<HistoryGainsBean>() {
		public HistoryGainsBean createFromParcel(Parcel source) {
			return new HistoryGainsBean(source);
		}

		public HistoryGainsBean[] newArray(int size) {
			return new HistoryGainsBean[size];
		}
	};

	public String getIntervalFlag() {
		return intervalFlag;
	}

	public void setIntervalFlag(String intervalFlag) {
		this.intervalFlag = intervalFlag;
	}

	public String getCumulativeGains() {
		return cumulativeGains;
	}

	public void setCumulativeGains(String cumulativeGains) {
		this.cumulativeGains = cumulativeGains;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the two fields in the order the Parcel constructor reads them; changing one side
	 * alone would swap the values.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.intervalFlag);
		dest.writeString(this.cumulativeGains);
	}
}

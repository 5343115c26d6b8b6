/*
 * Holds three string values for the robot product, with plain accessors, and passes them between
 * Android components as a Parcel.
 */
package com.evlavo.datalib.entity.label.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 机器人信息
 */
public class HomeRobotInfo implements Parcelable {
	private String incomeTypeDesc;
	private String yield;
	/**
	 * A flag kept as a string; this class does not check what values it holds.
	 */
	private String isRecommended;

	public HomeRobotInfo() {
	}

	public String getIncomeTypeDesc() {
		return incomeTypeDesc;
	}

	public void setIncomeTypeDesc(String incomeTypeDesc) {
		this.incomeTypeDesc = incomeTypeDesc;
	}

	public String getYield() {
		return yield;
	}

	public void setYield(String yield) {
		this.yield = yield;
	}

	public String getIsRecommended() {
		return isRecommended;
	}

	public void setIsRecommended(String isRecommended) {
		this.isRecommended = isRecommended;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order incomeTypeDesc, yield, isRecommended must match the Parcel constructor's
		// read order exactly.
		dest.writeString(this.incomeTypeDesc);
		dest.writeString(this.yield);
		dest.writeString(this.isRecommended);
	}

	protected HomeRobotInfo(Parcel in) {
		this.incomeTypeDesc = in.readString();
		this.yield = in.readString();
		this.isRecommended = in.readString();
	}

	/**
	 * Android locates this static factory by the name CREATOR to rebuild instances and arrays.
	 */
	public static final Creator<HomeRobotInfo> CREATOR = new Creator<HomeRobotInfo>() {
		@Override
		public HomeRobotInfo createFromParcel(Parcel source) {
			return new HomeRobotInfo(source);
		}

		@Override
		public HomeRobotInfo[] newArray(int size) {
			return new HomeRobotInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Prints the fields in parcel order; a null field appears as 'null'.
	 */
	@Override
	public String toString() {
		return "HomeRobotInfo{" +
				"incomeTypeDesc='" + incomeTypeDesc + '\'' +
				", yield='" + yield + '\'' +
				", isRecommended='" + isRecommended + '\'' +
				'}';
	}
}

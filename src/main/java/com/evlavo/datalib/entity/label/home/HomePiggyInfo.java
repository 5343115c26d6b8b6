/*
 * Holds three string values shown for the piggy product, with plain accessors, and passes them
 * between Android components as a Parcel whose write and read order must agree.
 */
package com.evlavo.datalib.entity.label.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 小猪通信息
 */
public class HomePiggyInfo implements Parcelable {

	private String sevenYearRate;
	private String incomeDate;
	/**
	 * Kept as a string, not a boolean; the values it may take are not checked here.
	 */
	private String isHoldPiggy;

	public HomePiggyInfo() {
	}

	public String getSevenYearRate() {
		return sevenYearRate;
	}

	public void setSevenYearRate(String sevenYearRate) {
		this.sevenYearRate = sevenYearRate;
	}

	public String getIncomeDate() {
		return incomeDate;
	}

	public void setIncomeDate(String incomeDate) {
		this.incomeDate = incomeDate;
	}

	public String getIsHoldPiggy() {
		return isHoldPiggy;
	}

	public void setIsHoldPiggy(String isHoldPiggy) {
		this.isHoldPiggy = isHoldPiggy;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.sevenYearRate);
		dest.writeString(this.incomeDate);
		dest.writeString(this.isHoldPiggy);
	}

	/**
	 * Must read sevenYearRate, incomeDate and isHoldPiggy in exactly the order writeToParcel
	 * writes them, or values land in the wrong fields.
	 */
	protected HomePiggyInfo(Parcel in) {
		this.sevenYearRate = in.readString();
		this.incomeDate = in.readString();
		this.isHoldPiggy = in.readString();
	}

	/**
	 * Android uses this static field to rebuild instances and arrays, so its name must stay
	 * CREATOR.
	 */
	public static final Creator<HomePiggyInfo> CREATOR = new Creator<HomePiggyInfo>() {
		@Override
		public HomePiggyInfo createFromParcel(Parcel source) {
			return new HomePiggyInfo(source);
		}

		@Override
		public HomePiggyInfo[] newArray(int size) {
			return new HomePiggyInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return "HomePiggyInfo{" +
				"sevenYearRate='" + sevenYearRate + '\'' +
				", incomeDate='" + incomeDate + '\'' +
				", isHoldPiggy='" + isHoldPiggy + '\'' +
				'}';
	}
}

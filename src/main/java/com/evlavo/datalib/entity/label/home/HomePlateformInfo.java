/*
 * Holds two description strings and a priority string for the platform section, with plain
 * accessors, and sends them across component boundaries as a Parcel.
 */
package com.evlavo.datalib.entity.label.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 平台信息
 */
public class HomePlateformInfo implements Parcelable {

	private String robotDesc;
	private String regularDesc;
	/**
	 * Priority is stored as text; nothing here parses or compares it.
	 */
	private String priority;

	public HomePlateformInfo() {
	}

	public String getRobotDesc() {
		return robotDesc;
	}

	public void setRobotDesc(String robotDesc) {
		this.robotDesc = robotDesc;
	}

	public String getRegularDesc() {
		return regularDesc;
	}

	public void setRegularDesc(String regularDesc) {
		this.regularDesc = regularDesc;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.robotDesc);
		dest.writeString(this.regularDesc);
		dest.writeString(this.priority);
	}

	/**
	 * Reads robotDesc, regularDesc and priority in the same order writeToParcel writes them; a new
	 * field must be added at the same position in both.
	 */
	protected HomePlateformInfo(Parcel in) {
		this.robotDesc = in.readString();
		this.regularDesc = in.readString();
		this.priority = in.readString();
	}

	@Override
	public String toString() {
		return "HomePlateformInfo{" +
				"robotDesc='" + robotDesc + '\'' +
				", regularDesc='" + regularDesc + '\'' +
				", priority='" + priority + '\'' +
				'}';
	}

	/**
	 * Static factory that Android looks up by the name CREATOR when unparceling.
	 */
	public static final Creator<HomePlateformInfo> CREATOR = new Creator<HomePlateformInfo>() {
		@Override
		public HomePlateformInfo createFromParcel(Parcel source) {
			return new HomePlateformInfo(source);
		}

		@Override
		public HomePlateformInfo[] newArray(int size) {
			return new HomePlateformInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}

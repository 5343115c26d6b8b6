/*
 * Holds four strings for a task click: a target address, a click type, a local-path flag and a
 * local path key. writeToParcel writes them in declaration order, and the protected Parcel
 * constructor reads them back in the same order.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

public class HdClickInfo extends AbsBody implements Parcelable {
	private String taskTargetUrl;
	private String taskClickType;
	private String isLocalPath;
	private String localPathKey;

	public String getTaskTargetUrl() {
		return taskTargetUrl;
	}

	public void setTaskTargetUrl(String taskTargetUrl) {
		this.taskTargetUrl = taskTargetUrl;
	}

	public String getTaskClickType() {
		return taskClickType;
	}

	public void setTaskClickType(String taskClickType) {
		this.taskClickType = taskClickType;
	}

	public String getIsLocalPath() {
		return isLocalPath;
	}

	public void setIsLocalPath(String isLocalPath) {
		this.isLocalPath = isLocalPath;
	}

	public String getLocalPathKey() {
		return localPathKey;
	}

	public void setLocalPathKey(String localPathKey) {
		this.localPathKey = localPathKey;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.taskTargetUrl);
		dest.writeString(this.taskClickType);
		dest.writeString(this.isLocalPath);
		dest.writeString(this.localPathKey);
	}

	/**
	 * No other constructor is declared, and Java supplies no default one once a constructor
	 * exists. Outside this package and its subclasses, instances can therefore only come from
	 * CREATOR.
	 */
	protected HdClickInfo(Parcel in) {
		this.taskTargetUrl = in.readString();
		this.taskClickType = in.readString();
		this.isLocalPath = in.readString();
		this.localPathKey = in.readString();
	}

	/**
	 * Android finds this field by its name when unparcelling. newArray returns an array of nulls
	 * of the requested size.
	 */
	public static final Creator<HdClickInfo> CREATOR = new Creator<HdClickInfo>() {
		public HdClickInfo createFromParcel(Parcel source) {
			return new HdClickInfo(source);
		}

		public HdClickInfo[] newArray(int size) {
			return new HdClickInfo[size];
		}
	};
}

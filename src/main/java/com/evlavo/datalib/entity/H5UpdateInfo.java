/*
 * Holds the answer to an H5 update check as nine fields: seven strings (update needed, update
 * mode, silent download, package address, package signature, target version, file check), a double
 * trace id and an int dialog flag. Flag values stay as strings such as "1" or "0" and are never
 * parsed here. The object moves between Android components as a Parcelable: writeToParcel writes
 * the strings, then the double, then the int, and the Parcel constructor reads them back in that
 * same order.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * <p/>
 * 描述: H5更新
 * <p/>
 */
public class H5UpdateInfo extends AbsBody implements Parcelable {

	/** 是否需要更新  1：是 0：否 */
	private String needUpdate;
	/** 增量更新(0);全量更新(1) */
	private String updateMode;
	/** 是否需要静默下载  0：不需要（弹框升级）1：需要 */
	private String isSilent;
	/** 升级包地址 */
	private String pkgUrl;
	/** 升级包签名 */
	private String pkgFigure;
	/** 升级的版本号 */
	private String newVersionNum;
	/** 是否校验文件 */
	private String isCheck;
	/** 追踪id */
	private double traceId;
	/** 是否需要显示弹框 */
	private int showDialog;


	public double getTraceId() {
		return traceId;
	}

	public void setTraceId(double traceId) {
		this.traceId = traceId;
	}

	public int getShowDialog() {
		return showDialog;
	}

	public void setShowDialog(int showDialog) {
		this.showDialog = showDialog;
	}

	/**
	 * Builds the object directly. The header goes to AbsBody, and every field here stays null or
	 * zero until its setter is called.
	 */
	public H5UpdateInfo(HeaderInfo header) {
		super(header);
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Only this class's nine fields go into the parcel; anything kept in AbsBody is neither
	 * written here nor read back. A new field must be added here and in the Parcel constructor at
	 * the same position.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.needUpdate);
		dest.writeString(this.updateMode);
		dest.writeString(this.isSilent);
		dest.writeString(this.pkgUrl);
		dest.writeString(this.pkgFigure);
		dest.writeString(this.newVersionNum);
		dest.writeString(this.isCheck);
		dest.writeDouble(this.traceId);
		dest.writeInt(this.showDialog);
	}

	/**
	 * A Parcel holds values by position, not by name, so these reads must follow the write order
	 * exactly. Swapping two of them would give each field the other's value.
	 */
	protected H5UpdateInfo(Parcel in) {
		this.needUpdate = in.readString();
		this.updateMode = in.readString();
		this.isSilent = in.readString();
		this.pkgUrl = in.readString();
		this.pkgFigure = in.readString();
		this.newVersionNum = in.readString();
		this.isCheck = in.readString();
		this.traceId = in.readDouble();
		this.showDialog = in.readInt();
	}

	/**
	 * Android looks up this static field by its name to rebuild single instances and arrays.
	 */
	public static final Creator<H5UpdateInfo> CREATOR = new Creator<H5UpdateInfo>() {
		public H5UpdateInfo createFromParcel(Parcel source) {
			return new H5UpdateInfo(source);
		}

		public H5UpdateInfo[] newArray(int size) {
			return new H5UpdateInfo[size];
		}
	};

	public String getNeedUpdate() {
		return needUpdate;
	}

	public void setNeedUpdate(String needUpdate) {
		this.needUpdate = needUpdate;
	}

	public String getUpdateMode() {
		return updateMode;
	}

	public void setUpdateMode(String updateMode) {
		this.updateMode = updateMode;
	}

	public String getIsSilent() {
		return isSilent;
	}

	public void setIsSilent(String isSilent) {
		this.isSilent = isSilent;
	}

	public String getPkgUrl() {
		return pkgUrl;
	}

	public void setPkgUrl(String pkgUrl) {
		this.pkgUrl = pkgUrl;
	}

	public String getPkgFigure() {
		return pkgFigure;
	}

	public void setPkgFigure(String pkgFigure) {
		this.pkgFigure = pkgFigure;
	}

	public String getNewVersionNum() {
		return newVersionNum;
	}

	public void setNewVersionNum(String newVersionNum) {
		this.newVersionNum = newVersionNum;
	}

	public String getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(String isCheck) {
		this.isCheck = isCheck;
	}

	@Override
	public String toString() {
		return "H5UpdateInfo{" +
				"needUpdate='" + needUpdate + '\'' +
				", updateMode='" + updateMode + '\'' +
				", isSilent='" + isSilent + '\'' +
				", pkgUrl='" + pkgUrl + '\'' +
				", pkgFigure='" + pkgFigure + '\'' +
				", newVersionNum='" + newVersionNum + '\'' +
				", isCheck='" + isCheck + '\'' +
				", traceId=" + traceId +
				", showDialog=" + showDialog +
				'}';
	}
}

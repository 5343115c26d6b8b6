/*
 * Carries the outcome of a dividend-mode change: the application and external deal numbers, a
 * confirmation code and message, plus the header inherited from AbsBody. writeToParcel writes the
 * four strings and then the header. createFromParcel builds an empty instance and reads them back
 * in the same order.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

/**
 * 分红方式设置
 *
 */
public class DivModeModify extends AbsBody implements Parcelable {

	private String contractNo; // 交易申请编号
	private String externalDealNo; // 外部交易单号
	private String dealCode; // 确认标志（0-失败 1-成功）
	private String dealMsg; // 确认信息

	public String getContractNo() {
		return contractNo;
	}

	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}

	public String getExternalDealNo() {
		return externalDealNo;
	}

	public void setExternalDealNo(String externalDealNo) {
		this.externalDealNo = externalDealNo;
	}

	public String getDealCode() {
		return dealCode;
	}

	public void setDealCode(String dealCode) {
		this.dealCode = dealCode;
	}

	public String getDealMsg() {
		return dealMsg;
	}

	public void setDealMsg(String dealMsg) {
		this.dealMsg = dealMsg;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this.contractNo);
		out.writeString(this.externalDealNo);
		out.writeString(this.dealCode);
		out.writeString(this.dealMsg);
		// The header goes last, so createFromParcel must read it last; the flags value 0 asks for
		// no special write handling.
		out.writeParcelable(mHeadInfo, 0);
	}

	public static final Creator<DivModeModify> CREATOR = new Creator<DivModeModify>() {
		@Override
		public DivModeModify[] newArray(int size) {
			return new DivModeModify[size];
		}

		@Override
		public DivModeModify createFromParcel(Parcel in) {
			DivModeModify infoModify = new DivModeModify();
			infoModify.contractNo = in.readString();
			infoModify.externalDealNo = in.readString();
			infoModify.dealCode = in.readString();
			infoModify.dealMsg = in.readString();
			// The class loader passed here is used to load the header's concrete class while
			// unparceling.
			infoModify.mHeadInfo =in.readParcelable(DivModeModify.class.getClassLoader());
			return infoModify;
		}
	};

	/**
	 * Prints only the four own fields; the header is left out, and the label reads
	 * DivModeModifyInfo.
	 */
	@Override
	public String toString() {
		return "DivModeModifyInfo [contractNo=" + contractNo
				+ ", externalDealNo=" + externalDealNo + ", dealCode="
				+ dealCode + ", dealMsg=" + dealMsg + "]";
	}

}

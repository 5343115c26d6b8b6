/*
 * Carries three string values of an asset summary and makes them passable between Android
 * components as a Parcel, written and read back in one fixed order.
 */
package com.evlavo.datalib.entity.label.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

/**
 * 资产信息
 */
public class HomeAssetInfo extends AbsBody implements Parcelable {

	public String totalAmt;//总金额
	public String dayTotalIncome;// 当日总收益
	public String incomeDate;// 收益时间戳

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match the Parcel constructor, and only the fields declared in this
		// class are written, none inherited from AbsBody.
		dest.writeString(this.totalAmt);
		dest.writeString(this.dayTotalIncome);
		dest.writeString(this.incomeDate);
	}

	public HomeAssetInfo() {
	}

	protected HomeAssetInfo(Parcel in) {
		this.totalAmt = in.readString();
		this.dayTotalIncome = in.readString();
		this.incomeDate = in.readString();
	}

	public static final Parcelable.Creator<HomeAssetInfo> CREATOR = new Parcelable.Creator<HomeAssetInfo>() {
		@Override
		public HomeAssetInfo createFromParcel(Parcel source) {
			return new HomeAssetInfo(source);
		}

		@Override
		public HomeAssetInfo[] newArray(int size) {
			return new HomeAssetInfo[size];
		}
	};
}

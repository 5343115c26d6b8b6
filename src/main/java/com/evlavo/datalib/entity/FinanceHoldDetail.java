/*
 * Holds the detail of one fund position: fund attribute and type, current net value and its date,
 * and minimum subscription shares. It also holds a list of per-bank holdings as
 * FinanceHoldBankItem objects, plus the header inherited from AbsBody. Parceling writes the five
 * strings, then the list, then the header. createFromParcel reads them back in exactly that order.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

import java.util.ArrayList;
import java.util.List;

public class FinanceHoldDetail extends AbsBody implements Parcelable {

	private String fundAttr; //基金属性
	private String fundType; // 基金类型
	private String currentNav;// 当前净值
	private String navDt; // 净值日期
	private String minAppVol; //最小申购份额
	private List<FinanceHoldBankItem> fundBalDtlList; //余额明细

	public String getFundAttr() {
		return fundAttr;
	}

	public void setFundAttr(String fundAttr) {
		this.fundAttr = fundAttr;
	}

	public String getFundType() {
		return fundType;
	}

	public void setFundType(String fundType) {
		this.fundType = fundType;
	}

	public String getCurrentNav() {
		return currentNav;
	}

	public void setCurrentNav(String currentNav) {
		this.currentNav = currentNav;
	}

	public String getNavDt() {
		return navDt;
	}

	public void setNavDt(String navDt) {
		this.navDt = navDt;
	}

	public String getMinAppVol() {
		return minAppVol;
	}

	public void setMinAppVol(String minAppVol) {
		this.minAppVol = minAppVol;
	}

	public List<FinanceHoldBankItem> getFundBalDtlList() {
		return fundBalDtlList;
	}

	public void setFundBalDtlList(List<FinanceHoldBankItem> fundBalDtlList) {
		this.fundBalDtlList = fundBalDtlList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this.fundAttr);
		out.writeString(this.fundType);
		out.writeString(this.currentNav);
		out.writeString(this.navDt);
		out.writeString(this.minAppVol);
		// writeTypedList writes the element count and then each item through its own
		// writeToParcel; a null list is written as count -1.
		out.writeTypedList(this.fundBalDtlList);
		out.writeParcelable(mHeadInfo, 0);
	}

	/**
	 * Includes each list item through its own toString but leaves out the header.
	 */
	@Override
	public String toString() {
		return "MoneyManageHoldDetails [fundAttr=" + fundAttr + ", fundType="
				+ fundType + ", currentNav=" + currentNav + ", navDt=" + navDt
				+ ", minAppVol=" + minAppVol + ", fundBalDtlList="
				+ fundBalDtlList + "]";
	}

	public static final Creator<FinanceHoldDetail> CREATOR = new Creator<FinanceHoldDetail>() {
		public FinanceHoldDetail[] newArray(int size) {
			return new FinanceHoldDetail[size];
		}

		@Override
		public FinanceHoldDetail createFromParcel(Parcel in) {

			FinanceHoldDetail mmHoldDetail = new FinanceHoldDetail();
			mmHoldDetail.fundAttr = in.readString();
			mmHoldDetail.fundType = in.readString();
			mmHoldDetail.currentNav = in.readString();
			mmHoldDetail.navDt = in.readString();
			mmHoldDetail.minAppVol = in.readString();

			// readTypedList fills an existing list instead of returning one, so a fresh list is
			// needed first. As a result, the list is never null after unparceling, and a list sent
			// as null arrives empty.
			mmHoldDetail.fundBalDtlList = new ArrayList<FinanceHoldBankItem>();
			in.readTypedList(mmHoldDetail.fundBalDtlList,
					FinanceHoldBankItem.CREATOR);
			// Read last to match writeToParcel; the given class loader is used to load the
			// header's class.
			mmHoldDetail.mHeadInfo = in
					.readParcelable(FinanceHoldBankItem.class.getClassLoader());
			return mmHoldDetail;
		}
	};
}

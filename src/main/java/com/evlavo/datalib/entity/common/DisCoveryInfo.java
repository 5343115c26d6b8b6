/*
 * Carries one discovery entry made of seventeen strings (product, type, income, advert and click
 * values) and lets it cross Android components as a Parcel. writeToParcel writes every field and
 * the public Parcel constructor reads them back in one fixed sequence. CREATOR calls that
 * constructor, and container classes such as DisCoveryInfos pass CREATOR to rebuild each element.
 * The only constructor takes a Parcel, so instances are made from parcels and then changed through
 * the plain setters. toString prints every field for logging.
 */
package com.evlavo.datalib.entity.common;

import android.os.Parcel;
import android.os.Parcelable;

public class DisCoveryInfo implements Parcelable {

	@Override
	public String toString() {
		return "DisCoveryInfo{" +
				"type='" + type + '\'' +
				", productId='" + productId + '\'' +
				", productName='" + productName + '\'' +
				", productSecondName='" + productSecondName + '\'' +
				", fundCode='" + fundCode + '\'' +
				", typeId='" + typeId + '\'' +
				", typeFullName='" + typeFullName + '\'' +
				", typeAbbrName='" + typeAbbrName + '\'' +
				", incomeTitle='" + incomeTitle + '\'' +
				", incomeRate='" + incomeRate + '\'' +
				", inceptPrice='" + inceptPrice + '\'' +
				", fundRecommend='" + fundRecommend + '\'' +
				", adverts='" + adverts + '\'' +
				", action='" + action + '\'' +
				", adImg='" + adImg + '\'' +
				", onClick='" + onClick + '\'' +
				", adTitle='" + adTitle + '\'' +
				'}';
	}

	/**
	 * Every field starts null. A field that is never set stays null, and writeString and
	 * readString carry that null through the parcel unchanged.
	 */
	private String type = null ;
	private String productId = null ;
	private String productName = null;
	private String productSecondName = null ;
	private String fundCode = null ;
	private String typeId = null  ;
	private String typeFullName = null ;
	private String typeAbbrName = null ;
	private String incomeTitle = null ;
	private String incomeRate = null ;
	private String inceptPrice = null ;
	private String fundRecommend = null ;
	private String adverts = null ;
	private String action = null ;
	private String adImg = null ;
	private String onClick = null ;
	private String adTitle = null ;
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.type);
		dest.writeString(this.productId);
		dest.writeString(this.productName);
		dest.writeString(this.productSecondName);
		dest.writeString(this.fundCode);
		dest.writeString(this.typeId);
		dest.writeString(this.typeFullName);
		dest.writeString(this.typeAbbrName);
		dest.writeString(this.incomeTitle);
		dest.writeString(this.incomeRate);
		dest.writeString(this.inceptPrice);
		dest.writeString(this.fundRecommend);
		dest.writeString(this.action);
		dest.writeString(this.adImg);
		dest.writeString(this.onClick);
		dest.writeString(this.adverts);
		dest.writeString(this.adTitle);
	}

	/**
	 * Assigns strings purely by position. A parcel produced by writeToParcel of this class is the
	 * only input whose values land in the matching fields.
	 */
	public DisCoveryInfo(Parcel in) {
		this.type = in.readString();
		this.productId = in.readString();
		this.productName = in.readString();
		this.productSecondName = in.readString();
		this.fundCode = in.readString();
		this.typeId = in.readString();
		this.typeFullName = in.readString();
		this.typeAbbrName = in.readString();
		this.incomeTitle = in.readString();
		this.incomeRate = in.readString();
		this.inceptPrice = in.readString();
		this.fundRecommend = in.readString();
		this.action = in.readString();
		this.adImg = in.readString();
		this.onClick = in.readString();
		this.adverts = in.readString();
		this.adTitle = in.readString();
	}

	/**
	 * Passed to Parcel.readTypedList and createTypedArrayList by list holders. Each element is
	 * rebuilt through the Parcel constructor.
	 */
	public static final Parcelable.Creator<DisCoveryInfo> CREATOR = new Parcelable.Creator<DisCoveryInfo>() {
		@Override
		public DisCoveryInfo createFromParcel(Parcel source) {
			return new DisCoveryInfo(source);
		}

		@Override
		public DisCoveryInfo[] newArray(int size) {
			return new DisCoveryInfo[size];
		}
	};

	/**
	 * The accessors store and return raw strings with no parsing or checks. Values such as
	 * incomeRate and inceptPrice stay text, so any numeric use must parse them and handle null.
	 */
	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getFundCode() {
		return fundCode;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIncomeTitle() {
		return incomeTitle;
	}

	public void setIncomeTitle(String incomeTitle) {
		this.incomeTitle = incomeTitle;
	}

	public String getIncomeRate() {
		return incomeRate;
	}

	public void setIncomeRate(String incomeRate) {
		this.incomeRate = incomeRate;
	}

	public String getInceptPrice() {
		return inceptPrice;
	}

	public void setInceptPrice(String inceptPrice) {
		this.inceptPrice = inceptPrice;
	}

	public String getFundRecommend() {
		return fundRecommend;
	}

	public void setFundRecommend(String fundRecommend) {
		this.fundRecommend = fundRecommend;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getTypeFullName() {
		return typeFullName;
	}

	public void setTypeFullName(String typeFullName) {
		this.typeFullName = typeFullName;
	}

	public String getTypeAbbrName() {
		return typeAbbrName;
	}

	public void setTypeAbbrName(String typeAbbrName) {
		this.typeAbbrName = typeAbbrName;
	}

	public String getProductSecondName() {
		return productSecondName;
	}

	public void setProductSecondName(String productSecondName) {
		this.productSecondName = productSecondName;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getAdverts() {
		return adverts;
	}

	public void setAdverts(String adverts) {
		this.adverts = adverts;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getAdImg() {
		return adImg;
	}

	public void setAdImg(String adImg) {
		this.adImg = adImg;
	}

	public String getOnClick() {
		return onClick;
	}

	public void setOnClick(String onClick) {
		this.onClick = onClick;
	}

	public String getAdTitle() {
		return adTitle;
	}

	public void setAdTitle(String adTitle) {
		this.adTitle = adTitle;
	}


}

/*
 * Describes one product row with eighteen string fields and plain accessors, and moves them
 * between Android components as a Parcel. writeToParcel and the Parcel constructor list the fields
 * in the same sequence, which differs from declaration order: isHold is declared early but written
 * after buyStatus. Round trips work only while those two lists stay aligned, and toString follows
 * the same sequence.
 */
package com.evlavo.datalib.entity.label.home;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeRegular implements Parcelable {
	/**
	 * All values are strings, including yield, dates and flags; no field is parsed, validated or
	 * defaulted, so each starts null.
	 */
	private String productName;
	private String productChannel;
	private String yieldName;
	private String yield;
	private String lastYieldDate;
	/**
	 * Declared among the display fields but parceled twelfth, after buyStatus.
	 */
	private String isHold;


	private String productId;
	private String status;
	private String productDtlPage;

	/**
	 * openTime and serverTime are both plain strings; any comparison between them is left to
	 * callers.
	 */
	private String openTime;
	private String serverTime;//服务器时间戳
	private String buyStatus;//产品交易状态

	/**
	 * Six strings forming pairs by prefix (Prd, Buy, Hold) of a URL key and its parameter; this
	 * class never combines a key with its parameter.
	 */
	private String h5PrdParam;
	private String h5PrdUrlKey;
	private String h5BuyUrlKey;
	private String h5BuyParam;
	private String h5HoldUrlKey;
	private String h5HoldParam;

	/**
	 * Getters and setters are not kept together, so setOpenTime and setLastYieldDate sit apart
	 * from their getters; each one only reads or writes its own field.
	 */
	public String getOpenTime() {
		return openTime;
	}

	public String getIsHold() {
		return isHold;
	}

	public void setIsHold(String isHold) {
		this.isHold = isHold;
	}

	public String getH5PrdParam() {
		return h5PrdParam;
	}

	public void setH5PrdParam(String h5PrdParam) {
		this.h5PrdParam = h5PrdParam;
	}

	public String getH5PrdUrlKey() {
		return h5PrdUrlKey;
	}

	public void setH5PrdUrlKey(String h5PrdUrlKey) {
		this.h5PrdUrlKey = h5PrdUrlKey;
	}

	public String getH5BuyUrlKey() {
		return h5BuyUrlKey;
	}

	public void setH5BuyUrlKey(String h5BuyUrlKey) {
		this.h5BuyUrlKey = h5BuyUrlKey;
	}

	public String getH5BuyParam() {
		return h5BuyParam;
	}

	public void setH5BuyParam(String h5BuyParam) {
		this.h5BuyParam = h5BuyParam;
	}

	public String getH5HoldUrlKey() {
		return h5HoldUrlKey;
	}

	public void setH5HoldUrlKey(String h5HoldUrlKey) {
		this.h5HoldUrlKey = h5HoldUrlKey;
	}

	public String getH5HoldParam() {
		return h5HoldParam;
	}

	public void setH5HoldParam(String h5HoldParam) {
		this.h5HoldParam = h5HoldParam;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public String getServerTime() {
		return serverTime;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductChannel() {
		return productChannel;
	}

	public void setProductChannel(String productChannel) {
		this.productChannel = productChannel;
	}

	public String getYieldName() {
		return yieldName;
	}

	public void setYieldName(String yieldName) {
		this.yieldName = yieldName;
	}

	public String getYield() {
		return yield;
	}

	public void setYield(String yield) {
		this.yield = yield;
	}

	public String getLastYieldDate() {
		return lastYieldDate;
	}

	public String getProductDtlPage() {
		return productDtlPage;
	}

	public void setProductDtlPage(String productDtlPage) {
		this.productDtlPage = productDtlPage;
	}

	public void setLastYieldDate(String lastYieldDate) {
		this.lastYieldDate = lastYieldDate;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getBuyStatus() {
		return buyStatus;
	}

	public void setBuyStatus(String buyStatus) {
		this.buyStatus = buyStatus;
	}

	/**
	 * The no-arg constructor leaves all eighteen fields null.
	 */
	public HomeRegular() {
	}

	/**
	 * Writes eighteen strings in a fixed sequence; a null field is written as a null string and
	 * comes back null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.productName);
		dest.writeString(this.productChannel);
		dest.writeString(this.yieldName);
		dest.writeString(this.yield);
		dest.writeString(this.lastYieldDate);
		dest.writeString(this.productId);
		dest.writeString(this.status);
		dest.writeString(this.productDtlPage);
		dest.writeString(this.openTime);
		dest.writeString(this.serverTime);
		dest.writeString(this.buyStatus);
		// isHold goes after buyStatus, not at its declared position; the constructor below reads
		// it at the same twelfth slot.
		dest.writeString(this.isHold);
		dest.writeString(this.h5PrdParam);
		dest.writeString(this.h5PrdUrlKey);
		dest.writeString(this.h5BuyUrlKey);
		dest.writeString(this.h5BuyParam);
		dest.writeString(this.h5HoldUrlKey);
		dest.writeString(this.h5HoldParam);
	}

	/**
	 * Reads back in writeToParcel's exact sequence; inserting, removing or reordering a line in
	 * only one of the two shifts every later value into the wrong field, e.g. dropping the yield
	 * line would put lastYieldDate's text into yield.
	 */
	protected HomeRegular(Parcel in) {
		this.productName = in.readString();
		this.productChannel = in.readString();
		this.yieldName = in.readString();
		this.yield = in.readString();
		this.lastYieldDate = in.readString();
		this.productId = in.readString();
		this.status = in.readString();
		this.productDtlPage = in.readString();
		this.openTime = in.readString();
		this.serverTime = in.readString();
		this.buyStatus = in.readString();
		this.isHold = in.readString();
		this.h5PrdParam = in.readString();
		this.h5PrdUrlKey = in.readString();
		this.h5BuyUrlKey = in.readString();
		this.h5BuyParam = in.readString();
		this.h5HoldUrlKey = in.readString();
		this.h5HoldParam = in.readString();
	}

	/**
	 * Lists fields in parcel order, each quoted, so a null shows as 'null'.
	 */
	@Override
	public String toString() {
		return "HomeRegular{" +
				"productName='" + productName + '\'' +
				", productChannel='" + productChannel + '\'' +
				", yieldName='" + yieldName + '\'' +
				", yield='" + yield + '\'' +
				", lastYieldDate='" + lastYieldDate + '\'' +
				", productId='" + productId + '\'' +
				", status='" + status + '\'' +
				", productDtlPage='" + productDtlPage + '\'' +
				", openTime='" + openTime + '\'' +
				", serverTime='" + serverTime + '\'' +
				", buyStatus='" + buyStatus + '\'' +
				", isHold='" + isHold + '\'' +
				", h5PrdParam='" + h5PrdParam + '\'' +
				", h5PrdUrlKey='" + h5PrdUrlKey + '\'' +
				", h5BuyUrlKey='" + h5BuyUrlKey + '\'' +
				", h5BuyParam='" + h5BuyParam + '\'' +
				", h5HoldUrlKey='" + h5HoldUrlKey + '\'' +
				", h5HoldParam='" + h5HoldParam + '\'' +
				'}';
	}

	/**
	 * Android finds this by the name CREATOR to rebuild HomeRegular objects and arrays.
	 */
	public static final Creator<HomeRegular> CREATOR = new Creator<HomeRegular>() {
		@Override
		public HomeRegular createFromParcel(Parcel source) {
			return new HomeRegular(source);
		}

		@Override
		public HomeRegular[] newArray(int size) {
			return new HomeRegular[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}

/*
 * Describes one recommended product with fourteen string fields and plain accessors, and passes it
 * between Android components as a Parcel. Unlike HomeRegular, write order, read order and toString
 * all follow declaration order. A new field is easiest kept consistent by appending it at the end
 * of all three lists and adding its accessors.
 */
package com.evlavo.datalib.entity.label.home;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendProduct implements Parcelable {

	/**
	 * Every field is a string and starts null; no setter validates, trims or converts its value.
	 */
	private String productName;
	private String productId;
	private String productDesc;
	private String yield;
	private String yieldDesc;
	/***
	 * 产品分类
	 */
	private String productCategory;
	/**
	 * isHold and isRecommend are flags stored as text; their allowed values are not checked here.
	 */
	private String isHold;
	private String isRecommend;

	// 针对特殊地址跳转
	private String h5PrdParam;
	/**
	 * Together with h5PrdParam above, the six fields pair a URL key with a parameter for each
	 * prefix, and this class never joins them.
	 */
	private String h5PrdUrlKey;
	private String h5BuyUrlKey;
	private String h5BuyParam;
	private String h5HoldUrlKey;
	private String h5HoldParam;

	/**
	 * Each getter returns its field as stored, and each setter overwrites it with no checks.
	 */
	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getYield() {
		return yield;
	}

	public void setYield(String yield) {
		this.yield = yield;
	}

	public String getYieldDesc() {
		return yieldDesc;
	}

	public void setYieldDesc(String yieldDesc) {
		this.yieldDesc = yieldDesc;
	}

	public String getProductCategory() {
		return productCategory;
	}

	public void setProductCategory(String productCategory) {
		this.productCategory = productCategory;
	}

	public String getIsHold() {
		return isHold;
	}

	public void setIsHold(String isHold) {
		this.isHold = isHold;
	}

	public String getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(String isRecommend) {
		this.isRecommend = isRecommend;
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

	/**
	 * Writes all fourteen fields in declaration order; a null string is written and read back as
	 * null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.productName);
		dest.writeString(this.productId);
		dest.writeString(this.productDesc);
		dest.writeString(this.yield);
		dest.writeString(this.yieldDesc);
		dest.writeString(this.productCategory);
		dest.writeString(this.isHold);
		dest.writeString(this.isRecommend);
		dest.writeString(this.h5PrdParam);
		dest.writeString(this.h5PrdUrlKey);
		dest.writeString(this.h5BuyUrlKey);
		dest.writeString(this.h5BuyParam);
		dest.writeString(this.h5HoldUrlKey);
		dest.writeString(this.h5HoldParam);
	}

	/**
	 * The no-arg constructor leaves every field null.
	 */
	public RecommendProduct() {
	}

	/**
	 * Must read the same fourteen strings in writeToParcel's order; if, say, yieldDesc were read
	 * before yield, each would receive the other's text.
	 */
	protected RecommendProduct(Parcel in) {
		this.productName = in.readString();
		this.productId = in.readString();
		this.productDesc = in.readString();
		this.yield = in.readString();
		this.yieldDesc = in.readString();
		this.productCategory = in.readString();
		this.isHold = in.readString();
		this.isRecommend = in.readString();
		this.h5PrdParam = in.readString();
		this.h5PrdUrlKey = in.readString();
		this.h5BuyUrlKey = in.readString();
		this.h5BuyParam = in.readString();
		this.h5HoldUrlKey = in.readString();
		this.h5HoldParam = in.readString();
	}

	/**
	 * Android looks this up by the name CREATOR to rebuild RecommendProduct instances and arrays.
	 */
	public static final Creator<RecommendProduct> CREATOR = new Creator<RecommendProduct>() {
		@Override
		public RecommendProduct createFromParcel(Parcel source) {
			return new RecommendProduct(source);
		}

		@Override
		public RecommendProduct[] newArray(int size) {
			return new RecommendProduct[size];
		}
	};

	/**
	 * Quotes each field in declaration order; nulls print as 'null'.
	 */
	@Override
	public String toString() {
		return "RecommendProduct{" +
				"productName='" + productName + '\'' +
				", productId='" + productId + '\'' +
				", productDesc='" + productDesc + '\'' +
				", yield='" + yield + '\'' +
				", yieldDesc='" + yieldDesc + '\'' +
				", productCategory='" + productCategory + '\'' +
				", isHold='" + isHold + '\'' +
				", isRecommend='" + isRecommend + '\'' +
				", h5PrdParam='" + h5PrdParam + '\'' +
				", h5PrdUrlKey='" + h5PrdUrlKey + '\'' +
				", h5BuyUrlKey='" + h5BuyUrlKey + '\'' +
				", h5BuyParam='" + h5BuyParam + '\'' +
				", h5HoldUrlKey='" + h5HoldUrlKey + '\'' +
				", h5HoldParam='" + h5HoldParam + '\'' +
				'}';
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
}

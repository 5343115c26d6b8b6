/*
 * Holds eighteen text fields for one display module and moves them between Android components as a
 * Parcel. The fields cover titles, report period, profit and purchase text, image and click links,
 * fund and company codes, module number and color. writeToParcel writes the fields in one fixed
 * order, and the protected constructor reads them back in that same order. CREATOR is what the
 * platform calls to rebuild an instance, and it forwards to that constructor. The Parcel
 * constructor is the only one, so new instances come from CREATOR or from code in this package or
 * a subclass.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DisCoveryBean implements Parcelable {

	private String modelType; // 模块类型
	private String mainTitle; // 首标题
	private String subTitle; // 副标题
	private String fundCode; // 基金关联
	private String reportWeek; // 快报期次
	private String reportTime; // 快报时间
	private String profitName;// 单日豪取
	private String profitRate; // 当日收益率
	private String purchasingPrice;// 购买价格
	private String purchasingName;// 购买说明
	private String imageurl;// 图片地址
	private String clickurl;// 点击跳转
	private String investmessage;// 投资观点 
	private String fundGroup; // 基金公司代码
	private String fundGroupName; // 基金公司名称
	private String fundCodeClass; // 基金代码
	private String advId; // 模块编号
	private String colorNumber; // 颜色编号

	/**
	 * Reads the fields by position: a Parcel stores no names, so the nth readString here gets the
	 * value of the nth writeString in writeToParcel. Adding, removing or reordering a field on
	 * only one side shifts every later value into the wrong field. For example, dropping subTitle
	 * here would put fundCode's value into subTitle.
	 */
	protected DisCoveryBean(Parcel in) {
		modelType = in.readString();
		mainTitle = in.readString();
		subTitle = in.readString();
		fundCode = in.readString();
		reportWeek = in.readString();
		reportTime = in.readString();
		profitName = in.readString();
		profitRate = in.readString();
		purchasingPrice = in.readString();
		purchasingName = in.readString();
		imageurl = in.readString();
		clickurl = in.readString();
		investmessage = in.readString();
		fundGroup = in.readString();
		fundGroupName = in.readString();
		fundCodeClass = in.readString();
		advId = in.readString();
		colorNumber = in.readString();
	}

	/**
	 * Null fields are allowed: writeString records a null marker and readString returns null, so
	 * an unset field survives the round trip as null rather than as an empty string.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(modelType);
		dest.writeString(mainTitle);
		dest.writeString(subTitle);
		dest.writeString(fundCode);
		dest.writeString(reportWeek);
		dest.writeString(reportTime);
		dest.writeString(profitName);
		dest.writeString(profitRate);
		dest.writeString(purchasingPrice);
		dest.writeString(purchasingName);
		dest.writeString(imageurl);
		dest.writeString(clickurl);
		dest.writeString(investmessage);
		dest.writeString(fundGroup);
		dest.writeString(fundGroupName);
		dest.writeString(fundCodeClass);
		dest.writeString(advId);
		dest.writeString(colorNumber);
	}

	/**
	 * Returns 0 because the content is plain strings with no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The platform looks up this public static field by the name CREATOR when unparceling, so it
	 * must keep that name and type.
	 */
	public static final Creator<DisCoveryBean> CREATOR = new Creator<DisCoveryBean>() {
		@Override
		public DisCoveryBean createFromParcel(Parcel in) {
			return new DisCoveryBean(in);
		}

		@Override
		public DisCoveryBean[] newArray(int size) {
			// Returns an array of nulls; the slots are filled afterward by whoever reads the array
			// from the Parcel.
			return new DisCoveryBean[size];
		}
	};

	public String getModelType() {
		return modelType;
	}

	public void setModelType(String modelType) {
		this.modelType = modelType;
	}

	public String getMainTitle() {
		return mainTitle;
	}

	public void setMainTitle(String mainTitle) {
		this.mainTitle = mainTitle;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getFundCode() {
		return fundCode;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public String getReportWeek() {
		return reportWeek;
	}

	public void setReportWeek(String reportWeek) {
		this.reportWeek = reportWeek;
	}

	public String getReportTime() {
		return reportTime;
	}

	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}

	public String getProfitName() {
		return profitName;
	}

	public void setProfitName(String profitName) {
		this.profitName = profitName;
	}

	public String getProfitRate() {
		return profitRate;
	}

	public void setProfitRate(String profitRate) {
		this.profitRate = profitRate;
	}

	public String getPurchasingPrice() {
		return purchasingPrice;
	}

	public void setPurchasingPrice(String purchasingPrice) {
		this.purchasingPrice = purchasingPrice;
	}

	public String getPurchasingName() {
		return purchasingName;
	}

	public void setPurchasingName(String purchasingName) {
		this.purchasingName = purchasingName;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getClickurl() {
		return clickurl;
	}

	public void setClickurl(String clickurl) {
		this.clickurl = clickurl;
	}

	public String getInvestmessage() {
		return investmessage;
	}

	public void setInvestmessage(String investmessage) {
		this.investmessage = investmessage;
	}

	public String getFundGroup() {
		return fundGroup;
	}

	public void setFundGroup(String fundGroup) {
		this.fundGroup = fundGroup;
	}

	public String getFundGroupName() {
		return fundGroupName;
	}

	public void setFundGroupName(String fundGroupName) {
		this.fundGroupName = fundGroupName;
	}

	public String getFundCodeClass() {
		return fundCodeClass;
	}

	public void setFundCodeClass(String fundCodeClass) {
		this.fundCodeClass = fundCodeClass;
	}

	public String getAdvId() {
		return advId;
	}

	public void setAdvId(String advId) {
		this.advId = advId;
	}

	public String getColorNumber() {
		return colorNumber;
	}

	public void setColorNumber(String colorNumber) {
		this.colorNumber = colorNumber;
	}

}

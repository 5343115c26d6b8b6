/*
 * Describes one holding entry as a set of String values plus one boolean, showEmptyContent, and
 * makes it Parcelable so a list of them can travel inside HoldBalModuleParams. Fields and
 * accessors are interleaved in the source. The Parcel order is not the declaration order:
 * writeToParcel and the Parcel constructor share their own order of twenty strings followed by one
 * byte. Any field that is added or moved must change in both methods at the same position.
 */
package com.evlavo.datalib.entity.newproperty;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description : 持仓模块
 */

public class HoldBalModule implements Parcelable {
    /**
     * Amounts, profits and dates are kept as Strings exactly as received; this class does no
     * number or date parsing, so formatting is left to callers.
     */
    private String productType;
    private String productCode;
    private String productName;
    private String paperWork;
    private String totalAmt;
    private String unconfirmAmt;
    private String isSupportPiggy;
    private String totalDayProfit;
    private String totalDayProfitDate;
    private String totalProfit;
    /**
     * avaliAmt has a getter but no setter here; in the shown code it gets a value only from the
     * Parcel constructor.
     */
    private String avaliAmt;
    private String settledAmt;
    private String yesterdayIncome;

    /**
     * Returns isShowTuiJian, which is declared below. The field comment gives Y and N as its
     * values, and the String is returned without checking for either.
     */
    public String getIsShowTuiJian() {
        return isShowTuiJian;
    }

    public void setIsShowTuiJian(String isShowTuiJian) {
        this.isShowTuiJian = isShowTuiJian;
    }

    private String navDt;//最新净值日期

    private String isShowTuiJian; //Y：显示推荐 N:不显示推荐

    public String getSettledAmt() {
        return settledAmt;
    }

    public void setSettledAmt(String settledAmt) {
        this.settledAmt = settledAmt;
    }

    public String getYesterdayIncome() {
        return yesterdayIncome;
    }

    public void setYesterdayIncome(String yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }

    public String getNavDt() {
        return navDt;
    }

    public void setNavDt(String navDt) {
        this.navDt = navDt;
    }

    public String getAvaliAmt() {
        return avaliAmt;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPaperWork() {
        return paperWork;
    }

    public void setPaperWork(String paperWork) {
        this.paperWork = paperWork;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getUnconfirmAmt() {
        return unconfirmAmt;
    }

    public void setUnconfirmAmt(String unconfirmAmt) {
        this.unconfirmAmt = unconfirmAmt;
    }

    public String getTotalDayProfit() {
        return totalDayProfit;
    }

    public void setTotalDayProfit(String totalDayProfit) {
        this.totalDayProfit = totalDayProfit;
    }

    public String getTotalDayProfitDate() {
        return totalDayProfitDate;
    }

    public void setTotalDayProfitDate(String totalDayProfitDate) {
        this.totalDayProfitDate = totalDayProfitDate;
    }

    // 协议类型
    private String protocolType;
    // 协议编号
    private String protocolNo;


    public String getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    public String getProtocolNo() {
        return protocolNo;
    }

    public void setProtocolNo(String protocolNo) {
        this.protocolNo = protocolNo;
    }

    // 风险等级文案
    private String riskLevelMemo;

    public String getRiskLevelMemo() {
        return riskLevelMemo;
    }

    public void setRiskLevelMemo(String riskLevelMemo) {
        this.riskLevelMemo = riskLevelMemo;
    }

    public String getIsSupportPiggy() {
        return isSupportPiggy;
    }

    public void setIsSupportPiggy(String isSupportPiggy) {
        this.isSupportPiggy = isSupportPiggy;
    }

    public String getH5key() {
        return h5key;
    }

    public void setH5key(String h5key) {
        this.h5key = h5key;
    }

    public String getH5param() {
        return h5param;
    }

    public void setH5param(String h5param) {
        this.h5param = h5param;
    }

    /**
     * h5key and h5param are declared after their accessors and are the nineteenth and twentieth
     * strings in the Parcel order.
     */
    private String h5key;
    private String h5param;

    public String getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }

    public HoldBalModule() {
    }

    /**
     * Reads twenty strings and then one byte in the same order writeToParcel writes them. For
     * example, totalAmt is read second because it is written second, not at its declaration
     * position.
     */
    protected HoldBalModule(Parcel in) {
        productType = in.readString();
        totalAmt = in.readString();
        unconfirmAmt = in.readString();
        isSupportPiggy = in.readString();
        totalDayProfit = in.readString();
        totalDayProfitDate = in.readString();
        totalProfit = in.readString();
        avaliAmt = in.readString();
        settledAmt = in.readString();
        yesterdayIncome = in.readString();
        navDt = in.readString();
        isShowTuiJian = in.readString();
        paperWork = in.readString();
        productCode = in.readString();
        productName = in.readString();
        riskLevelMemo = in.readString();
        protocolNo = in.readString();
        protocolType = in.readString();
        h5key = in.readString();
        h5param = in.readString();
        // Any non-zero byte reads as true; writeToParcel only writes 1 or 0.
        showEmptyContent = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is productType, totalAmt, unconfirmAmt and so on. It differs from the
        // field declarations, so when changing it, check it against the constructor, not the field
        // list.
        dest.writeString(productType);
        dest.writeString(totalAmt);
        dest.writeString(unconfirmAmt);
        dest.writeString(isSupportPiggy);
        dest.writeString(totalDayProfit);
        dest.writeString(totalDayProfitDate);
        dest.writeString(totalProfit);
        dest.writeString(avaliAmt);
        dest.writeString(settledAmt);
        dest.writeString(yesterdayIncome);
        dest.writeString(navDt);
        dest.writeString(isShowTuiJian);
        dest.writeString(paperWork);
        dest.writeString(productCode);
        dest.writeString(productName);
        dest.writeString(riskLevelMemo);
        dest.writeString(protocolNo);
        dest.writeString(protocolType);
        dest.writeString(h5key);
        dest.writeString(h5param);
        // The boolean is packed as a byte, 1 for true and 0 for false, and stays last to match the
        // final read in the constructor.
        dest.writeByte((byte) (showEmptyContent ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Passed to createTypedArrayList by HoldBalModuleParams to rebuild each list element.
     */
    public static final Creator<HoldBalModule> CREATOR = new Creator<HoldBalModule>() {
        @Override
        public HoldBalModule createFromParcel(Parcel in) {
            return new HoldBalModule(in);
        }

        @Override
        public HoldBalModule[] newArray(int size) {
            return new HoldBalModule[size];
        }
    };

    public boolean isShowEmptyContent() {
        return showEmptyContent;
    }

    public void setShowEmptyContent(boolean showEmptyContent) {
        this.showEmptyContent = showEmptyContent;
    }

    /**
     * Defaults to false for a new instance; as a primitive, unlike the other fields, it can never
     * be null.
     */
    private boolean showEmptyContent;
    
    
}

/*
 * Holds one holding row in an asset list: protocol and product identifiers, total held amount,
 * reference income and date, holding status, keys and parameters for H5 holding and product pages,
 * description, product type, latest-income flag and risk level. Every value is kept as a string
 * with no parsing or validation. writeToParcel and the parcel constructor move all sixteen fields
 * in one fixed order, and the Creator delegates to that constructor. Adding or reordering a field
 * therefore requires matching edits in both methods.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @ClassName:AssetListProduct
 * @PackageName:com.evlavo.datalib.entity
 */
public class AssetListProduct implements Parcelable {

    /** 协议号 */
    private String protocolNo;
    /** 合同类型：1定期;2活期 */
    private String protocolType;
    /** 产品代码 */
    private String productCode;
    /** 持有总额(总成本+收益总额) */
    private String totalAmt;
    /** 产品名称 */
    private String productName;
    /** 参考收益日期 */
    private String incomeDt;
    /** 参考收益率 */
    private String income;
    /** 持有状态0锁定期 1开放期 */
    private String custBookStatus;
    /** H5资产holdUrlkey */
    private String h5HoldUrlKey;
    /** H5资产holdParam */
    private String h5HoldParam;
    /** H5资产prdUrlkey */
    private String h5PrdUrlKey;
    /** H5资产PrdParam */
    private String H5PrdParam;
    /** 产品简介 */
    private String productDesc;
    /** 协议类型（1定期2活期3基金） */
    private String productType;
    /** 是否最后收益 */
    private String isLastestIncome;
    /** 风险等级 */
    private String riskLevel;

    /**
     * Returned as stored, and null until set or restored from a parcel.
     */
    public String getProtocolNo() {
        return protocolNo;
    }

    public void setProtocolNo(String protocolNo) {
        this.protocolNo = protocolNo;
    }

    /**
     * protocolType and productType are separate fields whose codes overlap (1 and 2 in both), and
     * neither is derived from the other here.
     */
    public String getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * No arithmetic happens in this class. The amount is returned as the string it was set to, so
     * formatting or summing is left to callers.
     */
    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getIncomeDt() {
        return incomeDt;
    }

    public void setIncomeDt(String incomeDt) {
        this.incomeDt = incomeDt;
    }

    /**
     * The reference rate comes back as the string it was set with. Pair it with getIncomeDt for
     * the date it refers to.
     */
    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    /**
     * The class does not check that the value is one of the codes listed on the field. Any string
     * is returned and parceled as is.
     */
    public String getCustBookStatus() {
        return custBookStatus;
    }

    public void setCustBookStatus(String custBookStatus) {
        this.custBookStatus = custBookStatus;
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

    public String getH5PrdUrlKey() {
        return h5PrdUrlKey;
    }

    public void setH5PrdUrlKey(String h5PrdUrlKey) {
        this.h5PrdUrlKey = h5PrdUrlKey;
    }

    /**
     * Backed by the capitalised field H5PrdParam, while the accessor names follow the same pattern
     * as the other H5 accessors.
     */
    public String getH5PrdParam() {
        return H5PrdParam;
    }

    /**
     * Assigns without this. because the parameter name differs from the field by its capital H.
     */
    public void setH5PrdParam(String h5PrdParam) {
        H5PrdParam = h5PrdParam;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductType() {
        return productType;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getIsLastestIncome() {
        return isLastestIncome;
    }

    public void setIsLastestIncome(String isLastestIncome) {
        this.isLastestIncome = isLastestIncome;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the parcel layout: identifiers and amount first, then name,
        // income date and rate, status, the four H5 values, description, type, latest-income flag
        // and risk level.
        dest.writeString(this.protocolNo);
        dest.writeString(this.protocolType);
        dest.writeString(this.productCode);
        dest.writeString(this.totalAmt);
        dest.writeString(this.productName);
        dest.writeString(this.incomeDt);
        dest.writeString(this.income);
        dest.writeString(this.custBookStatus);
        dest.writeString(this.h5HoldUrlKey);
        dest.writeString(this.h5HoldParam);
        dest.writeString(this.h5PrdUrlKey);
        // Written right after h5PrdUrlKey, and the parcel constructor reads it back in the same
        // slot.
        dest.writeString(this.H5PrdParam);
        dest.writeString(this.productDesc);
        dest.writeString(this.productType);
        dest.writeString(this.isLastestIncome);
        // riskLevel is the last value. A field appended later must go after it here and after its
        // read in the constructor.
        dest.writeString(this.riskLevel);
    }

    public AssetListProduct() {
    }

    /**
     * Reads the sixteen strings in exactly the write order. Because every slot is a string, a
     * mismatch would not fail; it would silently shift values into the wrong fields.
     */
    protected AssetListProduct(Parcel in) {
        this.protocolNo = in.readString();
        this.protocolType = in.readString();
        this.productCode = in.readString();
        this.totalAmt = in.readString();
        this.productName = in.readString();
        this.incomeDt = in.readString();
        this.income = in.readString();
        this.custBookStatus = in.readString();
        this.h5HoldUrlKey = in.readString();
        this.h5HoldParam = in.readString();
        this.h5PrdUrlKey = in.readString();
        this.H5PrdParam = in.readString();
        this.productDesc = in.readString();
        this.productType = in.readString();
        this.isLastestIncome = in.readString();
        this.riskLevel = in.readString();
    }

    /**
     * Delegates to the parcel constructor, so that constructor is the single place where the read
     * order lives.
     */
    public static final Parcelable.Creator<AssetListProduct> CREATOR = new Parcelable.Creator<AssetListProduct>() {
        @Override
        public AssetListProduct createFromParcel(Parcel source) {
            return new AssetListProduct(source);
        }

        @Override
        public AssetListProduct[] newArray(int size) {
            return new AssetListProduct[size];
        }
    };

    @Override
    public String toString() {
        // Lists all sixteen fields in declaration order, each in quotes except the braces around
        // the whole.
        return "AssetListProduct{" + "protocolNo='" + protocolNo + '\'' + ", protocolType='" + protocolType + '\''
                + ", productCode='" + productCode + '\'' + ", totalAmt='" + totalAmt + '\'' + ", productName='"
                + productName + '\'' + ", incomeDt='" + incomeDt + '\'' + ", income='" + income + '\''
                + ", custBookStatus='" + custBookStatus + '\'' + ", h5HoldUrlKey='" + h5HoldUrlKey + '\''
                + ", h5HoldParam='" + h5HoldParam + '\'' + ", h5PrdUrlKey='" + h5PrdUrlKey + '\'' + ", H5PrdParam='"
                + H5PrdParam + '\'' + ", productDesc='" + productDesc + '\'' + ", productType='" + productType + '\''
                + ", isLastestIncome='" + isLastestIncome + '\'' + ", riskLevel='" + riskLevel + '\'' + '}';
    }
}

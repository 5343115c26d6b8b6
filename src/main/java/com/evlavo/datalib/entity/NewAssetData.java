/*
 * Holds an asset summary made of three strings (total income, total amount and a max income date)
 * and four lists of AssetListProduct entries: cash, financial, strategy and fund. writeToParcel
 * writes the three strings first and then the four lists in a fixed order. The Parcel constructor
 * reads them back in that same order, using AssetListProduct.CREATOR for each list. toString
 * relies on each list's own toString, which calls every element's toString.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewAssetData implements Parcelable {
    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getMaxIncomeDt() {
        return maxIncomeDt;
    }

    public void setMaxIncomeDt(String maxIncomeDt) {
        this.maxIncomeDt = maxIncomeDt;
    }

    /**
     * Getters return the stored list itself, and setters keep the passed reference. Changes made
     * through either side therefore show up in this object.
     */
    public List<AssetListProduct> getCashList() {
        return cashList;
    }

    public void setCashList(List<AssetListProduct> cashList) {
        this.cashList = cashList;
    }

    public List<AssetListProduct> getFinancialList() {
        return financialList;
    }

    public void setFinancialList(List<AssetListProduct> financialList) {
        this.financialList = financialList;
    }

    public List<AssetListProduct> getStrategyList() {
        return strategyList;
    }

    public void setStrategyList(List<AssetListProduct> strategyList) {
        this.strategyList = strategyList;
    }

    public List<AssetListProduct> getFundList() {
        return fundList;
    }

    public void setFundList(List<AssetListProduct> fundList) {
        this.fundList = fundList;
    }

    private String totalIncome;
    private String totalAmt;
    private String maxIncomeDt;
    private List<AssetListProduct> cashList;
    private List<AssetListProduct> financialList;
    private List<AssetListProduct> strategyList;
    private List<AssetListProduct> fundList;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.totalIncome);
        dest.writeString(this.totalAmt);
        dest.writeString(this.maxIncomeDt);
        // writeTypedList writes the size and then each element. A null list is written as a marker
        // that createTypedArrayList turns back into null, so null and empty lists stay distinct
        // across a parcel.
        dest.writeTypedList(this.cashList);
        dest.writeTypedList(this.financialList);
        dest.writeTypedList(this.strategyList);
        dest.writeTypedList(this.fundList);
    }

    /**
     * This is the only constructor declared. It reads in write order: three strings, then the
     * cash, financial, strategy and fund lists. Reordering either side would, for example, load
     * the financial entries into cashList.
     */
    protected NewAssetData(Parcel in) {
        this.totalIncome = in.readString();
        this.totalAmt = in.readString();
        this.maxIncomeDt = in.readString();
        this.cashList = in.createTypedArrayList(AssetListProduct.CREATOR);
        this.financialList = in.createTypedArrayList(AssetListProduct.CREATOR);
        this.strategyList = in.createTypedArrayList(AssetListProduct.CREATOR);
        this.fundList = in.createTypedArrayList(AssetListProduct.CREATOR);
    }

    public static final Creator<NewAssetData> CREATOR = new Creator<NewAssetData>() {
        @Override
        public NewAssetData createFromParcel(Parcel source) {
            return new NewAssetData(source);
        }

        @Override
        public NewAssetData[] newArray(int size) {
            return new NewAssetData[size];
        }
    };

    @Override
    public String toString() {
        // Strings are quoted and lists are not, and a null list prints as null.
        return "NewAssetData{" +
                "totalIncome='" + totalIncome + '\'' +
                ", totalAmt='" + totalAmt + '\'' +
                ", maxIncomeDt='" + maxIncomeDt + '\'' +
                ", cashList=" + cashList +
                ", financialList=" + financialList +
                ", strategyList=" + strategyList +
                ", fundList=" + fundList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

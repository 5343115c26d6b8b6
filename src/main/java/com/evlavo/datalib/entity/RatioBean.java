/*
 * Describes one asset category: a type code, a name, an investment share kept as text, and two
 * nested lists. It is carried as a Parcelable and sorted by its type code. The Parcel constructor
 * and writeToParcel share a fixed order: three strings followed by the two typed lists.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 配比品种
 */

public class RatioBean implements Parcelable, Comparable<RatioBean> {

    private String ratioType;//品种类型（股票、债券、其他等详见h_configBundle.ProductTypeEnum）
    private String ratioName;//品种名称
    private String investmentRatio;//投资占比
    private List<FundInnerConfig> fundList;
    private List<RatioPropertyItemInfo.Proportion> proportionList;

    public String getInvestmentRatio() {
        return investmentRatio;
    }

    public void setInvestmentRatio(String investmentRatio) {
        this.investmentRatio = investmentRatio;
    }

    public List<RatioPropertyItemInfo.Proportion> getProportionList() {
        return proportionList;
    }

    public void setProportionList(List<RatioPropertyItemInfo.Proportion> proportionList) {
        this.proportionList = proportionList;
    }

    public String getRatioType() {
        return ratioType;
    }

    public void setRatioType(String ratioType) {
        this.ratioType = ratioType;
    }

    public String getRatioName() {
        return ratioName;
    }

    public void setRatioName(String ratioName) {
        this.ratioName = ratioName;
    }

    public List<FundInnerConfig> getFundList() {
        return fundList;
    }

    public void setFundList(List<FundInnerConfig> fundList) {
        this.fundList = fundList;
    }

    /**
     * createTypedArrayList returns null when the writer had a null list, so fundList and
     * proportionList can be null after unparcelling.
     */
    protected RatioBean(Parcel in) {
        ratioType = in.readString();
        ratioName = in.readString();
        investmentRatio = in.readString();
        fundList = in.createTypedArrayList(FundInnerConfig.CREATOR);
        proportionList = in.createTypedArrayList(RatioPropertyItemInfo.Proportion.CREATOR);
    }

    public static final Creator<RatioBean> CREATOR = new Creator<RatioBean>() {
        @Override
        public RatioBean createFromParcel(Parcel in) {
            return new RatioBean(in);
        }

        @Override
        public RatioBean[] newArray(int size) {
            return new RatioBean[size];
        }
    };

    /**
     * Sorts by numeric ratioType, largest first: "2" against "1" returns -1, so the type-2 entry
     * comes first. A failed parse is caught and leaves that side at 0. If only the other side
     * fails, this side keeps its number, so "2" against null gives -1. A null argument throws a
     * NullPointerException inside the try and is treated the same way, as type 0.
     */
    @Override
    public int compareTo(RatioBean o) {
        int thisType = 0;
        int otherType = 0;
        try {
            thisType = Integer.valueOf(getRatioType());
            otherType = Integer.valueOf(o.getRatioType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (thisType > otherType) {
            return -1;
        } else if (thisType < otherType) {
            return 1;
        } else {
            return 0;
        }
    }

    public RatioBean() {
    }

    /**
     * Java picks this overload for ArrayList arguments. It stores the reference exactly as the
     * List version does.
     */
    public void setFundList(ArrayList<FundInnerConfig> fundList) {
        this.fundList = fundList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor: three strings, then fundList, then
     * proportionList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ratioType);
        dest.writeString(ratioName);
        dest.writeString(investmentRatio);
        dest.writeTypedList(fundList);
        dest.writeTypedList(proportionList);
    }
}

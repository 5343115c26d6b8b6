/*
 * Wraps a configuration response as two parcelable lists, RatioConfigItemInfo plans and
 * FundOuterConfig details, along with string codes for fund categories. writeToParcel writes the
 * plan list and then the detail list, and the Parcel constructor reads them back in the same
 * order. No header from AbsBody is written, so it is not restored from a parcel.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

import java.util.List;

/**
 * @description 配置资产响应body
 */
public class RatioConfigs extends AbsBody implements Parcelable {

    /**
     * The nested lists are printed through each element's own toString.
     */
    @Override
    public String toString() {
        return "RatioConfigs{" +
                "proportionList=" + proportionList +
                ", fundDetailList=" + fundDetailList +
                '}';
    }

    private List<RatioConfigItemInfo> proportionList;
    private List<FundOuterConfig> fundDetailList;

    /**
     * 债券型基金
     */
    public static final String TYPE_ZHAI = "1";
    /**
     * 股票型基金
     */
    public static final String TYPE_GU = "2";
    /** 其他类基金 */
    public static final String TYPE_OTHER = "0";

    public List<RatioConfigItemInfo> getProportionList() {
        return proportionList;
    }

    public void setProportionList(List<RatioConfigItemInfo> proportionList) {
        this.proportionList = proportionList;
    }

    public List<FundOuterConfig> getFundDetailList() {
        return fundDetailList;
    }

    public void setFundDetailList(List<FundOuterConfig> fundDetailList) {
        this.fundDetailList = fundDetailList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(proportionList);
        dest.writeTypedList(fundDetailList);
    }

    public RatioConfigs() {
    }

    /**
     * Either list comes back null if it was null when written. Reading must keep the same order as
     * writeToParcel.
     */
    protected RatioConfigs(Parcel in) {
        proportionList = in.createTypedArrayList(RatioConfigItemInfo.CREATOR);
        fundDetailList = in.createTypedArrayList(FundOuterConfig.CREATOR);
    }

    public static final Creator<RatioConfigs> CREATOR = new Creator<RatioConfigs>() {
        @Override
        public RatioConfigs createFromParcel(Parcel in) {
            return new RatioConfigs(in);
        }

        @Override
        public RatioConfigs[] newArray(int size) {
            return new RatioConfigs[size];
        }
    };
}

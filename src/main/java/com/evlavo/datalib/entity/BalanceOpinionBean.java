/*
 * Holds an advisor opinion: its title, a type code, the opinion text, its time and a list of
 * recommended allocation ratios, with Parcelable support. writeToParcel writes the four strings
 * and then the ratio list. The parcel constructor reads them back in that order, and the Creator
 * delegates to that constructor.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @ClassName BalanceOpinionBean
 */

public class BalanceOpinionBean implements Parcelable {

    private String opinionName;//投顾观点      投顾观点
    private String balanceType;//5-9投顾类型   5 股票 6 基金 7 私募 8 债券 9 海外 不显示 则为 0
    private String opinionDetail;//投顾观点  近期A股波动较大，短期内具有波动风险，建议投资者控制实际投资比例在起息保证的现金配置比例以内
    private String opinionTime;//投顾观点时间
    private List<RatioBean> productTypeList;//投顾推荐配置比例

    public String getOpinionName() {
        return opinionName;
    }

    public void setOpinionName(String opinionName) {
        this.opinionName = opinionName;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

    public String getOpinionDetail() {
        return opinionDetail;
    }

    public void setOpinionDetail(String opinionDetail) {
        this.opinionDetail = opinionDetail;
    }

    public String getOpinionTime() {
        return opinionTime;
    }

    public void setOpinionTime(String opinionTime) {
        this.opinionTime = opinionTime;
    }

    /**
     * The ratio list is returned by reference, so changes a caller makes show up in this object
     * and in anything later parceled from it.
     */
    public List<RatioBean> getProductTypeList() {
        return productTypeList;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setProductTypeList(List<RatioBean> productTypeList) {
        this.productTypeList = productTypeList;
    }

    public BalanceOpinionBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(opinionName);
        dest.writeString(this.balanceType);
        dest.writeString(this.opinionDetail);
        dest.writeString(this.opinionTime);
        // The list goes last and is rebuilt through RatioBean.CREATOR in the parcel constructor.
        dest.writeTypedList(productTypeList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the four strings in write order before the list, and a list written as null comes back
     * as null.
     */
    protected BalanceOpinionBean(Parcel in) {
        opinionName = in.readString();
        balanceType = in.readString();
        opinionDetail = in.readString();
        opinionTime = in.readString();
        productTypeList = in.createTypedArrayList(RatioBean.CREATOR);
    }

    public static final Creator<BalanceOpinionBean> CREATOR = new Creator<BalanceOpinionBean>() {
        @Override
        public BalanceOpinionBean createFromParcel(Parcel in) {
            return new BalanceOpinionBean(in);
        }

        @Override
        public BalanceOpinionBean[] newArray(int size) {
            return new BalanceOpinionBean[size];
        }
    };
}

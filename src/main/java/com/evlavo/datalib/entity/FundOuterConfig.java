/*
 * Holds one fund in a strategy's portfolio configuration: code, name, type, ratio type, risk level
 * and an int percent, with AbsBody as the base type. Parcelling writes the five strings, then
 * percent. The protected constructor reads them back in that order, and only these six values
 * travel through the parcel. clone is made public and defers to the superclass implementation.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

/**
 * 定投专享策略：组合配置集合基金信息
 */
public class FundOuterConfig extends AbsBody implements Parcelable, Cloneable {
    public static final Parcelable.Creator<FundOuterConfig> CREATOR = new Parcelable.Creator<FundOuterConfig>() {
        @Override
        public FundOuterConfig createFromParcel(Parcel source) {
            return new FundOuterConfig(source);
        }

        @Override
        public FundOuterConfig[] newArray(int size) {
            return new FundOuterConfig[size];
        }
    };

    private String fundCode;//基金代码
    private String fundName;//基金名称
    private String fundType;//基金类型
    private String ratioType;//投资标的类型
    private String ristLevel;//风险等级
    /**
     * A whole-number percent, unlike the float percent in FundInnerConfig. It is parcelled with
     * writeInt.
     */
    private int percent;

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getFundType() {
        return fundType;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public String getRatioType() {
        return ratioType;
    }

    public void setRatioType(String ratioType) {
        this.ratioType = ratioType;
    }

    public FundOuterConfig() {
    }

    /**
     * Five strings first, then the int percent. The Parcel constructor reads in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fundCode);
        dest.writeString(this.fundName);
        dest.writeString(this.fundType);
        dest.writeString(this.ratioType);
        dest.writeString(this.ristLevel);
        dest.writeInt(this.percent);
    }

    protected FundOuterConfig(Parcel in) {
        this.fundCode = in.readString();
        this.fundName = in.readString();
        this.fundType = in.readString();
        this.ratioType = in.readString();
        this.ristLevel = in.readString();
        this.percent = in.readInt();
    }

    @Override
    public String toString() {
        return "FundOuterConfig{" +
                "fundCode='" + fundCode + '\'' +
                ", fundName='" + fundName + '\'' +
                ", fundType='" + fundType + '\'' +
                ", ratioType='" + ratioType + '\'' +
                ", ristLevel='" + ristLevel + '\'' +
                ", percent=" + percent +
                '}';
    }

    public String getRistLevel() {
        return ristLevel;
    }

    public void setRistLevel(String ristLevel) {
        this.ristLevel = ristLevel;
    }

    /**
     * The checked CloneNotSupportedException stays in the signature, so callers must catch or
     * declare it. The result is returned as Object and needs a cast back to FundOuterConfig.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

/*
 * Describes one fund inside an exclusive fixed-investment strategy: code, name, type, ratio text
 * and numeric percent, ratio type, risk level, available volume, a mark flag, a display colour and
 * an int type. compareTo orders configs by ratio type, compared as text in descending order.
 * Within the same ratio type it orders by risk level parsed to an int, ascending, so sorting
 * groups funds by ratio type with lower risk first. Parcelling writes eight strings, then percent,
 * color and type, and the protected Parcel constructor reads them back in that order.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;

/**
 * 定投专享策略：专享策略基金配置信息
 */

public final class FundInnerConfig implements Parcelable, Comparable<FundInnerConfig> {
    public static final Parcelable.Creator<FundInnerConfig> CREATOR = new Parcelable.Creator<FundInnerConfig>() {
        @Override
        public FundInnerConfig createFromParcel(Parcel source) {
            return new FundInnerConfig(source);
        }

        @Override
        public FundInnerConfig[] newArray(int size) {
            return new FundInnerConfig[size];
        }
    };

    private String isMark;
    /**
     * Parcelled with writeInt. It has no effect on ordering in compareTo.
     */
    private int color;//颜色

    public String getIsMark() {
        return isMark;
    }

    public void setIsMark(String isMark) {
        this.isMark = isMark;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    private String fundCode;//基金代码

    private String investmentRatio;//投资标的占比

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getInvestmentRatio() {
        return investmentRatio;
    }

    public void setInvestmentRatio(String investmentRatio) {
        this.investmentRatio = investmentRatio;
    }

    public FundInnerConfig(String fundCode, String investmentRatio) {
        this.fundCode = fundCode;
        this.investmentRatio = investmentRatio;
    }

    public FundInnerConfig() {
    }

    /**
     * Turns a risk-level string into an int for sorting. If StrUtils.isEmpty reports the text
     * empty, the result is 0 without any parsing. Otherwise TradeUtils.toInt is called with 0 as
     * its default, and any exception it throws is swallowed and also gives 0. Missing risk levels
     * therefore sort as the lowest risk.
     */
    private int getIntRiskLevel(String riskLevel) {
        if (!StrUtils.isEmpty(riskLevel)) {
            try {
                return TradeUtils.toInt(riskLevel, 0);
            } catch (Exception ignore) {

            }
        }
        return 0;
    }

    /**
     * A null argument returns -1, which places this object before it. Configs with equal ratio
     * type and equal parsed risk compare as 0, so a stable sort keeps their input order.
     */
    @Override
    public int compareTo(FundInnerConfig o) {
        if (o == null) return -1;
        if (StrUtils.equals(getRatioType(), o.getRatioType())) {
            // Example: with the same ratio type, risk levels "3" and "5" parse to 3 and 5. Since 3
            // < 5 the result is -1, and the level-3 fund sorts first.
            if (getIntRiskLevel(getRistLevel()) > getIntRiskLevel(o.getRistLevel())) {
                return 1;
            } else if (getIntRiskLevel(getRistLevel()) == getIntRiskLevel(o.getRistLevel())) {
                return 0;
            } else {
                return -1;
            }
        } else {
            // The argument's ratio type is compared against this one, which reverses the natural
            // order. With this as "2" and o as "1", "1".compareTo("2") is negative, so "2" sorts
            // first. The comparison is on text, so with this as "10" and o as "9", '9' minus '1'
            // is positive and "10" sorts after "9".
            return o.getRatioType().compareTo(getRatioType());
        }
    }

    private String fundName;//基金名称
    private String fundType;//基金类型
    private String ratioType;//投资标的类型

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

    private String availVol;

    private String ristLevel;//风险等级

    public String getRistLevel() {
        return ristLevel;
    }

    public void setRistLevel(String ristLevel) {
        this.ristLevel = ristLevel;
    }

    @Override
    public String toString() {
        return "FundInnerConfig{" +
                "fundCode='" + fundCode + '\'' +
                ", investmentRatio='" + investmentRatio + '\'' +
                ", fundName='" + fundName + '\'' +
                ", fundType='" + fundType + '\'' +
                ", ratioType='" + ratioType + '\'' +
                ", ristLevel='" + ristLevel + '\'' +
                ", percent=" + percent +
                ", color=" + color +
                '}';
    }

    /**
     * Numeric form of the ratio, kept apart from the investmentRatio text. Nothing in this class
     * keeps the two consistent.
     */
    private float percent;//投资标的占比数值

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public String getAvailVol() {
        return availVol;
    }

    public void setAvailVol(String availVol) {
        this.availVol = availVol;
    }

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Writes eight strings, then float percent, int color and int type. The Parcel constructor
     * must read in exactly this sequence because the parcel holds values in order only.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fundCode);
        dest.writeString(this.investmentRatio);
        dest.writeString(this.fundName);
        dest.writeString(this.fundType);
        dest.writeString(this.ratioType);
        dest.writeString(this.ristLevel);
        dest.writeString(this.isMark);
        dest.writeString(this.availVol);
        dest.writeFloat(this.percent);
        dest.writeInt(this.color);
        dest.writeInt(this.type);
    }

    /**
     * Mirrors writeToParcel field for field. Reading the float and the two ints out of place would
     * misread all three.
     */
    protected FundInnerConfig(Parcel in) {
        this.fundCode = in.readString();
        this.investmentRatio = in.readString();
        this.fundName = in.readString();
        this.fundType = in.readString();
        this.ratioType = in.readString();
        this.ristLevel = in.readString();
        this.isMark = in.readString();
        this.availVol = in.readString();
        this.percent = in.readFloat();
        this.color = in.readInt();
        this.type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

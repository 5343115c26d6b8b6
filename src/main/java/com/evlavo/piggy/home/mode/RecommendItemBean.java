/*
 * One recommended product entry. Every value is kept as a string, including the isCustom and
 * isInterval flags and the minimum and maximum income values.
 */
package com.evlavo.piggy.home.mode;

public class RecommendItemBean {
    public String name;
    //存宝
    public String label;
    //短期
    public String recommendReason;

    //浮动率（存宝）
    public String incomeName;

    //98%（存宝）
    public String incomeValue;

    /**
     * The two recommendName fields are numbered slots that this class treats no differently from
     * each other.
     */
    public String recommendName1;

    public String recommendName2;

    public String productFeature;

    public String code;

    public String investCount;

    public String isCustom;

    public String incomeDate;

    public String urlLink;

    public String buyUrl;

    /**
     * This is a string rather than a boolean, so any check on it compares text.
     */
    public String isInterval;

    public String incomeValueMin;

    public String incomeValueMax;

    @Override
    public String toString() {
        // Prints every field in declaration order. A newly added field appears in this output only
        // if it is also added here.
        return "RecommendItemBean{" +
                "name='" + name + '\'' +
                ", label='" + label + '\'' +
                ", recommendReason='" + recommendReason + '\'' +
                ", incomeName='" + incomeName + '\'' +
                ", incomeValue='" + incomeValue + '\'' +
                ", recommendName1='" + recommendName1 + '\'' +
                ", recommendName2='" + recommendName2 + '\'' +
                ", productFeature='" + productFeature + '\'' +
                ", code='" + code + '\'' +
                ", investCount='" + investCount + '\'' +
                ", isCustom='" + isCustom + '\'' +
                ", incomeDate='" + incomeDate + '\'' +
                ", urlLink='" + urlLink + '\'' +
                ", buyUrl='" + buyUrl + '\'' +
                ", isInterval='" + isInterval + '\'' +
                ", incomeValueMin='" + incomeValueMin + '\'' +
                ", incomeValueMax='" + incomeValueMax + '\'' +
                '}';
    }
}

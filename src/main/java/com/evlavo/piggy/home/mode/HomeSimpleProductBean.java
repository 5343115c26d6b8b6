/*
 * Product fields shared by the subclasses, on top of the title and info from HomeTitleBean. Every
 * value, counts included, is stored as a string.
 */
package com.evlavo.piggy.home.mode;

/**
 * 定存宝
 */
public class HomeSimpleProductBean extends HomeTitleBean {
    public String incomeName;

    public String incomeValue;

    public String incomeDate;

    public String recommendReason;

    public String code;

    public String investCount;

    public String isCustom;

    @Override
    public String toString() {
        // The printed name is HomeSaveBean whatever the runtime subclass is, and isCustom is not
        // included in the output.
        return "HomeSaveBean{" +
                "incomeName='" + incomeName + '\'' +
                ", incomeValue='" + incomeValue + '\'' +
                ", incomeDate='" + incomeDate + '\'' +
                ", recommendReason='" + recommendReason + '\'' +
                ", code='" + code + '\'' +
                ", investCount='" + investCount + '\'' +
                ", title='" + title + '\'' +
                ", info='" + info + '\'' +
                '}';
    }
}

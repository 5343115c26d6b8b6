/*
 * One entry of RobotGroup's fund list: a fund code string and an int percent share, each with a
 * plain getter and setter.
 */
package com.evlavo.piggy.entity;

public class RobotFund {
    private String fundCode;
    private int percent;

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}

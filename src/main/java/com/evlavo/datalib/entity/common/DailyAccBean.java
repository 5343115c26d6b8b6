/*
 * Read-only pair of a date and the profit on it, both kept as strings.
 */
package com.evlavo.datalib.entity.common;

/**
 * 某日收益
 */
public class DailyAccBean {
    private String date;
    private String profit;

    public String getDate() {
        return date;
    }

    public String getProfit() {
        return profit;
    }

}

/*
 * Plain holder for one day's estimated income, keeping the date and amount as unparsed strings.
 */
package com.evlavo.datalib.entity;

/**
 * 某日预估收益
 */
public class EstimatesIncomeItem {
    private String date;
    private String income;

    public String getDate() {
        return date;
    }

    public String getIncome() {
        return income;
    }

}

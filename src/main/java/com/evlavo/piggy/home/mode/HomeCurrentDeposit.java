/*
 * Holds a product name and its income fields, all kept as strings, including the isCustom flag.
 */
package com.evlavo.piggy.home.mode;

public class HomeCurrentDeposit {

    public String name;

    public String incomeDate;

    public String incomeValue;

    public String incomeName;

    public String isCustom;
}

/*
 * Schedule item with a date, bank name, bank account, name and amount, all stored as plain
 * strings.
 */
package com.evlavo.piggy.home.mode;

public class MySavePlanItemBean {
    public String scheNextDate;
    public String bankName;
    public String bankAcct;
    public String scheName;
    public String scheAmount;
}

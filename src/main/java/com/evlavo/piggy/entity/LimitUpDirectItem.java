/*
 * Holds one entry of channel and limit data as public string fields with no methods; amounts such
 * as limitPerDay, limitPerTime and minAmt are strings, so callers must parse them before any
 * arithmetic or comparison.
 */
package com.evlavo.piggy.entity;

public class LimitUpDirectItem {
    public String authType;
    public String bankGoto;
    public String channelId;
    public String lqdMerchCode;
    public String limitPerDay;
    public String limitPerTime;
    public String minAmt;
    public String offlineType;
    public String pmtInstCode;
    public String priority;
    public String raisedQuota;
    public String termType;
}

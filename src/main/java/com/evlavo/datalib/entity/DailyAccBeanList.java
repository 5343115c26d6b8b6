/*
 * Wraps a list of trade records, each held as a plain string, in an AbsBody subclass, and exposes
 * that list through a getter and a setter.
 */
package com.evlavo.datalib.entity;

import com.evlavo.fund.net.entity.common.AbsBody;

import java.util.List;

public class DailyAccBeanList extends AbsBody {
    
    /**
     * Package-private and initially null; the setter stores the given list reference as it is.
     */
    List<String> tradeRecords;

    public List<String> getTradeRecords() {
        return tradeRecords;
    }

    public void setTradeRecords(List<String> tradeRecords) {
        this.tradeRecords = tradeRecords;
    }

    @Override
    public String toString() {
        // Output starts with TradeRecordsStrList{ and embeds the list's own toString, or null when
        // no list was set.
        return "TradeRecordsStrList{" +
                "tradeRecords=" + tradeRecords +
                '}';
    }
}

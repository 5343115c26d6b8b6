/*
 * Response body that extends AbsBody and carries trade records as a list of plain strings.
 * toString prints the list directly, showing null if it was never set.
 */
package com.evlavo.datalib.entity.label;

import com.evlavo.fund.net.entity.common.AbsBody;

import java.util.List;

public class TradeRecordsStrList  extends AbsBody {
    List<String> tradeRecords;

    public List<String> getTradeRecords() {
        return tradeRecords;
    }

    public void setTradeRecords(List<String> tradeRecords) {
        this.tradeRecords = tradeRecords;
    }

    @Override
    public String toString() {
        return "TradeRecordsStrList{" +
                "tradeRecords=" + tradeRecords +
                '}';
    }
}

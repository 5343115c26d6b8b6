/*
 * Holds a list of past schedule trades, each with a date, an amount, a status code and a status
 * text; tradeSuccess is true only when the status is "2".
 */
package com.evlavo.fund.fixedinvestment;

import com.evlavo.lib.utils.StrUtils;

import java.util.List;

public class FixedStopProfitRecord {

    public List<ScheRecord> scheRecords;

    static class ScheRecord {

        public String tradeDt;//交易日期
        public String scheAmt;//定投金额
        public String tradeStat;//2 成功 6 失败 其他可不返回
        public boolean tradeSuccess() {
            return StrUtils.equals("2",tradeStat);
        }

        public String tradeStatDesc;//交易状态描述
    }


}

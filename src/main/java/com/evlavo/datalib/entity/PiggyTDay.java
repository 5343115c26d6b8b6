/*
 * An AbsBody subclass with three dates kept as unparsed strings: weekDate, confirmDt and
 * paymentReceiptDt. The class does no date parsing or ordering itself.
 */
package com.evlavo.datalib.entity;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * 交易日：当前交易日、确认日与到账日
 */
public class PiggyTDay extends AbsBody {
    private String weekDate;
    private String confirmDt;
    private String paymentReceiptDt;

    public PiggyTDay() {
    }

    public PiggyTDay(HeaderInfo headInfo) {
        super(headInfo);
    }

    public String getWeekDate() {
        return weekDate;
    }

    public String getConfirmDt() {
        return confirmDt;
    }

    public String getPaymentReceiptDt() {
        return paymentReceiptDt;
    }

}

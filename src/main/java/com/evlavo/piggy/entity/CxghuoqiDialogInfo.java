/*
 * Holds the data for a notice dialog: a first-appearance flag, an end date, a maximum amount and a
 * fund count, all kept as strings. Only noticeFlag and noticeEndDt can be set from code here;
 * maxCashAmt and fundCount have getters only.
 */
package com.evlavo.piggy.entity;

import com.evlavo.fund.net.entity.common.AbsBody;

public class CxghuoqiDialogInfo extends AbsBody {
    private String noticeFlag;//Y:首次出现，N:非首次出现
    private String noticeEndDt;//结束日期 年月日
    private String maxCashAmt;//最大金额
    private String fundCount;//显示的基金只数

    public String getFundCount() {
        return fundCount;
    }

    public String getMaxCashAmt() {
        return maxCashAmt;
    }

    public String getNoticeFlag() {
        return noticeFlag;
    }

    public void setNoticeFlag(String noticeFlag) {
        this.noticeFlag = noticeFlag;
    }

    public String getNoticeEndDt() {
        return noticeEndDt;
    }

    public void setNoticeEndDt(String noticeEndDt) {
        this.noticeEndDt = noticeEndDt;
    }
}

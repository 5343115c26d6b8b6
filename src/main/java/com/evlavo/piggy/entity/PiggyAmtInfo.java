/*
 * Response body with public string fields for amounts, incomes, a date and a rate. The values stay
 * strings, so any arithmetic on them needs parsing first.
 */
package com.evlavo.piggy.entity;

import com.evlavo.fund.net.entity.common.AbsBody;

public class PiggyAmtInfo extends AbsBody {
    public String qrsy;         //总收益
    public String yesterdayIncome;      //昨日收益
    public String unSettleAmt;          //待分账金额
    public String settledAmt;           //已结算份额 （总存入资金）
    public String wfsy;                 //往期收益
    public String depositUnackAmt;      //存入待确认
    public String avaliAmt;             //可用余额(昨日收益+剩余金额)
    public String balanceAmt;               //剩余金额
    public String navDt;                //更新日期
    public String bankInterestRates;    //收益率
}

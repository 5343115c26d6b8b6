/*
 * Public-field card record for the limit-increase check, holding bank, card type, last-digit memo,
 * card key and direct-sales open flag, plus a nested LimitUpDirectItem. The two KEY constants are
 * bare string names that this class never reads.
 */
package com.evlavo.piggy.entity;

/**
 * Description : 判断可否提额；
 *
 */

public class BankCardLimitUpDirect {

    public static final String KEY_PAY_SIGN_CARD = "bindPaySignCard";

    public static final String KEY_PAY_SIGN_DATA = "bindPaySignData";

    /**
     * 银行代码
     */
    public String bankCode;
    /**
     * 银行名
     */
    public String bankName;
    /**
     * 卡类型
     */
    public String bankEndType;
    /**
     * 卡号后4位
     */
    public String bankEndMemo;
    /**
     * 用户银行卡主键
     */
    public String custBankId;
    /**
     * 直销系统是否开户
     */
    public String directOpenFlag;
    public LimitUpDirectItem  quotaIncreaseModel;


}

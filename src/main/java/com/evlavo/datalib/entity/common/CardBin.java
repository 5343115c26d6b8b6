/*
 * Read-only result of a card BIN lookup: account length, card type, bank code, name and phone. All
 * are strings, so any length check must parse bankAcctLength first.
 */
package com.evlavo.datalib.entity.common;

/**
 * 卡 BIN：卡号长度、卡类型、所属银行与客服电话
 */
public class CardBin {
    private String bankAcctLength;
    private String bankCardType;
    private String bankCode;
    private String bankName;
    private String bankTel;

    public String getBankAcctLength() {
        return bankAcctLength;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankTel() {
        return bankTel;
    }

}

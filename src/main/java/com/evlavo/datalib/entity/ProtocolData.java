/*
 * Read-only holder for bank protocol page data: account, bank code, bank name, custBankId,
 * spNumber and onlyShow. All are strings with getters only, so values come from filling the fields
 * directly.
 */
package com.evlavo.datalib.entity;

/**
 * 银行协议页数据
 */
public class ProtocolData {
    private String bankAcct;
    private String bankCode;
    private String bankName;
    private String custBankId;
    private String spNumber;
    private String onlyShow;

    public String getBankAcct() {
        return bankAcct;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCustBankId() {
        return custBankId;
    }

    public String getSpNumber() {
        return spNumber;
    }

    public String getOnlyShow() {
        return onlyShow;
    }

}

/*
 * Plain mutable bean for a user's customer number, name, mobile, pattern-password settings and
 * three item counts, with one getter and setter per field and no other logic.
 */
package com.evlavo.piggy.entity;

/**
 * <p/>
 * 描述: 用户基本信息
 */
public class UserInfo {
    private String custNo;
    private String userName;
    private String mobile;


    /**
     * Both pattern fields are held as strings exactly as given; nothing here checks or converts
     * them.
     */
    private String patternValue;    //手势密码
    private String patternFlag; //手势开关

    /**
     * The three counts start at 0, so an instance that was never filled reports no trade records,
     * no fixed-term items and no linked cards.
     */
    private int tradeRecords = 0; //交易记录条目数量
    private int saveFixed = 0; //定期的条目数量
    private int cardList = 0; //关联银行卡的张数

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


    public String getPatternValue() {
        return patternValue;
    }

    public void setPatternValue(String patternValue) {
        this.patternValue = patternValue;
    }

    public String getPatternFlag() {
        return patternFlag;
    }

    public void setPatternFlag(String patternFlag) {
        this.patternFlag = patternFlag;
    }

    public int getTradeRecords() {
        return tradeRecords;
    }

    public void setTradeRecords(int tradeRecords) {
        this.tradeRecords = tradeRecords;
    }

    public int getSaveFixed() {
        return saveFixed;
    }

    public void setSaveFixed(int saveFixed) {
        this.saveFixed = saveFixed;
    }

    public int getCardList() {
        return cardList;
    }

    public void setCardList(int cardList) {
        this.cardList = cardList;
    }
}

/*
 * Mutable holder for one plan's data. It holds an ID, a list of RobotFund shares, return and
 * volatility figures, advice, a risk level, a default flag, timing, a dividend mode, a previous
 * amount and a strategy. Every value except the fund list and the default flag is a string.
 * Numeric fields such as lowerLimit and upperLimit therefore need parsing before they can be
 * compared.
 */
package com.evlavo.piggy.entity;

import java.util.List;

/**
 * 组合实体类
 */
public class RobotGroup {
    private String producotId;//计划编号
    /**
     * Stored and returned as the same list reference, so changes made through getFundRatio's
     * result show up in this object.
     */
    private List<RobotFund> fundRatio;//基金占比
    private String incomeAverage;//预期收益率(7日年化收益)
    private String volatility;//预计波动范围
    private String lowerLimit;//波动范围下限
    private String upperLimit;//波动范围上限
    private String suggest;//投资建议
    private String risk;//产品风险等级
    /**
     * Defaults to false when never set, while the string fields default to null.
     */
    private boolean isDef;//是否是默认组合
    private String deadline;//预计到账时间
    private String fhfs;//分红方式
    private String balance;//上次计划买入金额
    private String ceNue;//策略
    public String getProducotId() {
        return producotId;
    }

    public void setProducotId(String producotId) {
        this.producotId = producotId;
    }

    public List<RobotFund> getFundRatio() {
        return fundRatio;
    }

    public void setFundRatio(List<RobotFund> fundRatio) {
        this.fundRatio = fundRatio;
    }

    public String getIncomeAverage() {
        return incomeAverage;
    }

    public void setIncomeAverage(String incomeAverage) {
        this.incomeAverage = incomeAverage;
    }

    public String getVolatility() {
        return volatility;
    }

    public void setVolatility(String volatility) {
        this.volatility = volatility;
    }

    public String getLowerLimit() {
        return lowerLimit;
    }

    public void setLowerLimit(String lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public String getUpperLimit() {
        return upperLimit;
    }

    public void setUpperLimit(String upperLimit) {
        this.upperLimit = upperLimit;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public String getRisk() {
        return risk;
    }

    public void setRisk(String risk) {
        this.risk = risk;
    }

    public boolean isDef() {
        return isDef;
    }

    /**
     * The setter is named setIsDef while the getter is isDef, so callers must use these exact
     * names.
     */
    public void setIsDef(boolean def) {
        isDef = def;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getFhfs() {
        return fhfs;
    }

    public void setFhfs(String fhfs) {
        this.fhfs = fhfs;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCeNue() {
        return ceNue;
    }

    public void setCeNue(String ceNue) {
        this.ceNue = ceNue;
    }
}

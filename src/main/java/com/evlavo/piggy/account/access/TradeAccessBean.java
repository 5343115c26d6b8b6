/*
 * Holds the compliance reply parsed by the trade request: three account flags, each counted as
 * passed only when it equals "1", plus the nested CmsParamsBean that decides which checks are
 * required.
 */
package com.evlavo.piggy.account.access;

/**
 * 合规参数
 */
public class TradeAccessBean {

    //证件有效性
    public String idValidityFlag;
    //其他信息状态
    public String custInfoCompleteStat;
    //证件状态
    public String idImageUploadStatus;

    /**
     * When this is null, TradeAccessChecker skips every check and lets the trade pass.
     */
    public CmsParamsBean ccmsParamBean;

    @Override
    public String toString() {
        return "TradeAccessBean{" +
                "idValidityFlag='" + idValidityFlag + '\'' +
                ", custInfoCompleteStat='" + custInfoCompleteStat + '\'' +
                ", idImageUploadStatus='" + idImageUploadStatus + '\'' +
                ", ccmsParamBean=" + ccmsParamBean +
                '}';
    }
}

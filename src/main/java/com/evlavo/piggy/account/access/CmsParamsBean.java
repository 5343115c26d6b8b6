/*
 * Holds the three nested requirement flags; TradeAccessChecker treats a check as required only
 * when its matching flag here equals "1".
 */
package com.evlavo.piggy.account.access;

public class CmsParamsBean {

    public String ccmsIdValidityFlag;// 证件有效性
    public String ccmsIdImageUploadStatus;// 证件状态
    public String ccmsCustInfoCompleteStat;// 其他信息状态

    @Override
    public String toString() {
        return "CmsParamsBean{" +
                "ccmsIdValidityFlag='" + ccmsIdValidityFlag + '\'' +
                ", ccmsIdImageUploadStatus='" + ccmsIdImageUploadStatus + '\'' +
                ", ccmsCustInfoCompleteStat='" + ccmsCustInfoCompleteStat + '\'' +
                '}';
    }
}

/*
 * Response body of the callback query, exposing its string codes through predicates that
 * CmbCallBackActivity uses to choose its result view.
 */
package com.evlavo.piggy.business.bind.cmb;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.lib.utils.StrUtils;

public class CmbCallBackModel extends AbsBody {

    /**
     * 认证状态     00成功     01 失败
     */
    public String authState;
    /**
     * 银行帐号
     */
    public String bankAcct;
    /**
     * 银行代码
     */
    public String bankCode;
    /**
     * 银行名称
     */
    public String bankName;
    /**
     * 验证卡状态 1 成功 其它不成功
     */
    public String vrfyCardStat;


    public boolean isSuccess;


    public boolean isVrfyCardStateSuccess() {
        return StrUtils.equals("1", vrfyCardStat);
    }

    public boolean isAuthStateSuccess() {
        return StrUtils.equals("00", authState);
    }

    /**
     * An authState other than "00" or "01" makes both this and isAuthStateSuccess false, which the
     * screen shows as still verifying.
     */
    public boolean isAuthStateFailed() {
        return StrUtils.equals("01", authState);
    }

}

/*
 * The response body for a bank card authentication, adding only the authentication mode to what
 * AbsBody carries.
 */
package com.evlavo.datalib.entity;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * 银行卡认证结果：认证方式
 */
public class BankAuthResult extends AbsBody {
    private String authMode;

    public BankAuthResult() {
    }

    public BankAuthResult(HeaderInfo headInfo) {
        super(headInfo);
    }

    public String getAuthMode() {
        return authMode;
    }

}

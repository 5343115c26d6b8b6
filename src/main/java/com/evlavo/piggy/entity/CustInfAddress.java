/*
 * A response body holding one contact address; the class offers only a getter for addr.
 */
package com.evlavo.piggy.entity;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * 客户联系地址（脱敏信息查询的返回）
 */
public class CustInfAddress extends AbsBody {
    private String addr;

    public CustInfAddress() {
    }

    public CustInfAddress(HeaderInfo headInfo) {
        super(headInfo);
    }

    public String getAddr() {
        return addr;
    }

}

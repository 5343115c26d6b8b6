/*
 * Holds the status and error text of a card verification confirm response, on top of the header
 * kept by AbsBody; the fields have getters only.
 */
package com.evlavo.datalib.entity;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * 银行卡鉴权确认结果
 */
public class VerifyCardResultConfirm extends AbsBody {
    private String confirmStatus;
    private String errorDesc;

    public VerifyCardResultConfirm() {
    }

    public VerifyCardResultConfirm(HeaderInfo headInfo) {
        super(headInfo);
    }

    public String getConfirmStatus() {
        return confirmStatus;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

}

/*
 * Response body for the send-code request, with getters only. FragBindPhone uses just verifyType,
 * which it must send back with the bind request.
 */
package com.evlavo.piggy.account.bindphone;

import com.evlavo.fund.net.entity.common.AbsBody;

public class VeriCodeEntity extends AbsBody {
    private String messageState;
    private String verifyType;
    private String businessId;

    public String getMessageState() {
        return messageState;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public String getBusinessId() {
        return businessId;
    }
}

/*
 * Gives callers an account activation call by forwarding every argument, in the same order, to
 * AuthRequest's activateHboneOne.
 */
package com.evlavo.datalib.api;

import com.evlavo.fund.net.interfaces.IReqNetFinished;

/**
 * 账户激活：即 {@link AuthRequest} 的激活请求（资料修改与国家列表在 com.evlavo.piggy.account.AccountApi）
 */
public class AccountApi extends AuthRequest {

    public static void activateAccount(String mobile, String verifyCode, String custName, String idType, String idNo,
                                       String password, String txPassword, String activeType, int reqId,
                                       IReqNetFinished finish) {
        // Nothing is checked or changed here, so empty or null arguments reach the request as
        // given.
        activateHboneOne(mobile, verifyCode, custName, idType, idNo, password, txPassword, activeType, reqId, finish);
    }
}

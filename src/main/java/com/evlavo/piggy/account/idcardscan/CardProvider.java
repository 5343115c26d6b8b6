/*
 * Sends ID card checks to the trade service through the shared HttpCaller and reports the answer
 * to an IdCardVerifyCallback. Both verify methods post to the same
 * TMS_ACCOUNT_HBONE_VALID_CUST_INFO key with different parameter pairs. Each response goes to a
 * static handler that either passes validateState on or reports failure and forwards the error to
 * HandleErrorMgr. The class keeps no state, so init does nothing.
 */
package com.evlavo.piggy.account.idcardscan;

import android.content.Context;

import com.evlavo.datalib.entity.IdCardVerifyResult;
import com.evlavo.fund.net.HttpCaller;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.idcard.ICardProvider;
import com.evlavo.idcard.callback.IdCardVerifyCallback;

/**
 * [CardProvider 身份证信息校验接口实现]
 */
public class CardProvider implements ICardProvider {
    @Override
    public void init(Context context) {
        // 不需要初始化
    }

    @Override
    public void verifyCardWithExpire(final String hboneNo, String idNO, String userName, final IdCardVerifyCallback callback) {
        // Parameters follow as alternating name/value strings: hboneNo, idNo and custName, taken
        // from the three arguments.
        HttpCaller.getInstance().requestTrade("TMS_ACCOUNT_HBONE_VALID_CUST_INFO",
                IdCardVerifyResult.class, false, null, 0, result->{
                        handleVerifyResult(callback, result);
                    },
                "hboneNo", hboneNo, "idNo", idNO, "custName", userName);
    }

    /**
     * 处理身份校验返回结论
     */
    private static void handleVerifyResult(IdCardVerifyCallback callback, ReqResult result) {
        // A null result ends here without any callback, so the caller then hears neither outcome.
        if (result == null) {
            return;
        }
        // A typed result takes priority over an error; if neither mData nor mErr is set, nothing
        // is reported.
        if (result.mData instanceof IdCardVerifyResult) {
            // 返回校验状态
            callback.onVerifyResult(((IdCardVerifyResult) result.mData).validateState);
        } else if (result.mErr != null) {
            // 校验失败
            callback.onVerifyFailed();
            HandleErrorMgr.handTradeErr(result.mErr, true);
        }
    }

    @Override
    public void verifyCard(String hboneNo, String expireTime, final IdCardVerifyCallback callback) {
        // Only hboneNo and expireTime are sent here, and the response is handled the same way as
        // in handleVerifyResult.
        HttpCaller.getInstance().requestTrade("TMS_ACCOUNT_HBONE_VALID_CUST_INFO",
                IdCardVerifyResult.class, false, null, 0, result->{
                        handleExpireResult(callback, result);
                    },
                "hboneNo", hboneNo, "expireTime", expireTime);
    }

    /**
     * 处理有效期校验返回结论
     */
    private static void handleExpireResult(IdCardVerifyCallback callback, ReqResult result) {
        if (result == null) {
            return;
        }
        if (result.mData instanceof IdCardVerifyResult) {
            // 返回校验状态
            callback.onVerifyResult(((IdCardVerifyResult) result.mData).validateState);
        } else if (result.mErr != null) {
            // 校验失败
            callback.onVerifyFailed();
            HandleErrorMgr.handTradeErr(result.mErr, true);
        }
    }
}

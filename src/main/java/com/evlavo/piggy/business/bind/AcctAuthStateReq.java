/*
 * Polls an account's authorization state and decides from checkType whether that state counts as
 * done. reRequest sends the query with this object as its callback. parseResult turns the response
 * into a CardAuthState or null, and isSuccess judges it against checkType. All three are hooks of
 * RetryNetCallback.
 */
package com.evlavo.piggy.business.bind;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.CardAuthState;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.piggy.help.CustCardUtils;

public class AcctAuthStateReq extends RetryNetCallback {
    /**
     * Also passed to setMaxRetryCount in the constructor, so the maximum retry count set for this
     * request is 15.
     */
    public static final int REQ_CODE = 15;

    public static final int TYPE_ACCT_IDENTIFY = 1;
    public static final int TYPE_BANK_VERIFY = 2;
    public static final int TYPE_PAY_SIGN = 3;

    public static final int TYPE_PAY_SIGN_ALT = 4;


    private String[] params;

    private int checkType;

    /**
     * params must hold at least four strings, because reRequest reads indexes 0 to 3 and would
     * throw on fewer.
     */
    public AcctAuthStateReq(BindResultListener listener, int checkType, String... params) {
        super(listener);
        this.params = params;
        this.checkType = checkType;
        setMaxRetryCount(REQ_CODE);
    }

    @Override
    public void reRequest() {
        TmsApi.queryAcctAuthState(
                params[0],
                params[1],
                params[2],
                params[3],
                0, this);
    }

    @Override
    public boolean isSuccess(Object data) {
        return isAuthSatisfied((CardAuthState) data);
    }

    @Override
    public Object parseResult(ReqResult result) {
        return parseAuthState(result);
    }

    /**
     * Returns null when the request failed or carried no data; a non-null mData of another type
     * throws ClassCastException.
     */
    public CardAuthState parseAuthState(ReqResult<ReqNetOpt> result) {
        if (result.isSuccess()) {
            Object data = result.mData;
            if (data != null) {
                return (CardAuthState) data;
            }
        }
        return null;
    }

    /**
     * A null state is never satisfied. Both pay-sign types accept only a paySign of "2", and any
     * checkType outside 1 to 4 returns false.
     */
    public boolean isAuthSatisfied(CardAuthState authState) {
        if (null == authState) {
            return false;
        }

        if (this.checkType == TYPE_ACCT_IDENTIFY) {
            return CustCardUtils.isAuthSuccess(authState.getAcctIdentifyStat());
        } else if (this.checkType == TYPE_BANK_VERIFY) {
            return CustCardUtils.isVerifySuccess(authState.getBankAcctVrfyStat());
        } else if (this.checkType == TYPE_PAY_SIGN) {
            return "2".equals(authState.getPaySign());
        } else if (this.checkType == TYPE_PAY_SIGN_ALT) {
            return "2".equals(authState.getPaySign());
        }
        return false;
    }
}

/*
 * Follows the same polling pattern as AcctAuthStateReq, but calls queryCardAuthState with five
 * parameters and a retry limit of 3. A state counts as satisfied when the chosen field is merely
 * present, whatever its value.
 */
package com.evlavo.piggy.business.bind;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.CardAuthState;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;

public class BindAuthStateReq extends RetryNetCallback {

    public static final int TYPE_BANK_ACCT = 1;
    public static final int TYPE_BANK_VERIFY = 2;
    public static final int TYPE_PAY_SIGN = 3;
    /**
     * Shares the value 3 with TYPE_PAY_SIGN, so both select the paySign check.
     */
    public static final int TYPE_PAY_SIGN_CHECK = 3;
    public static final int TYPE_AUTH_STATE = 4;

    private String[] params;

    private int checkType;

    /**
     * params needs at least five entries, which reRequest reads by index.
     */
    public BindAuthStateReq(BindResultListener listener, int checkType,  String... params) {
        super(listener);
        this.params = params;
        this.checkType = checkType;
        setMaxRetryCount(3);
    }

    @Override
    public void reRequest() {
        TmsApi.queryCardAuthState(
                params[0],
                params[1],
                params[2],
                params[3],
                params[4],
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
     * Type 2, which has no branch, and any unknown type count as satisfied for every non-null
     * state; for example, checkType 2 with all fields null returns true.
     */
    public boolean isAuthSatisfied(CardAuthState authState) {
        if (null == authState) {
            return false;
        }

        if (this.checkType == TYPE_BANK_ACCT) {
            return authState.getBankAcctVrfyStat() != null;
        } else if (this.checkType == TYPE_PAY_SIGN) {
            return authState.getPaySign() != null;
        } else if (this.checkType == TYPE_AUTH_STATE) {
            return authState.getAuthState() != null;
        }
        return true;
    }
}

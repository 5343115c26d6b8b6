/*
 * Shared base for card-binding handlers on top of BindHandlerBase. It turns results from the
 * auth-pay and bind-exit screens into calls to the subclass's handleFail, handleResult and
 * handleFailQuiet. Subclasses chain its helpers: payByAmount and startCardVerify start auth-state
 * requests, fillCustBankId copies a card id from their replies, and selectAuthMode picks one
 * authentication method by a fixed priority. showError and showWarning both end in handleFail with
 * needResult false.
 */
package com.evlavo.piggy.business.bind;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.evlavo.datalib.entity.BindAuthMode;
import com.evlavo.datalib.entity.BindAuthType;
import com.evlavo.datalib.entity.CardAuthState;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.BindInfo;

import java.util.List;

public abstract class CardBindBase extends BindHandlerBase {


    public CardBindBase(BindInfo bindInfo, AbsPiggyAty activity) {
        super(bindInfo, activity);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is wanted only on RESULT_OK; the IT_STATUS extra becomes the third flag and is
        // false when data is null.
        if (requestCode == REQ_AUTH_PAY) {
            handleFailQuiet(resultCode == Activity.RESULT_OK, null, data != null && data.getBooleanExtra("IT_STATUS", false));
        } else if (requestCode == REQ_BIND_EXIT) {
            // Set before dispatching, so the subclass's result handling knows a launched screen
            // has returned.
            showRetryUi = true;
            boolean errored = false;
            boolean isRetry = false;
            String errorMessage = "";
            boolean isRefresh = false;
			// Defaults apply when data is null. With RESULT_OK that gives handleFail(true, null,
			// false); otherwise the fail page opens and the flow ends with an empty error message.
			if (data != null){
                errored = data.getBooleanExtra("IT_STATUS", false);
                isRetry = data.getBooleanExtra("isRetryBeyond", false);
                errorMessage = data.getStringExtra("errorMsg");
                isRefresh = data.getBooleanExtra("needRefresh", false);
				data.getIntExtra("mFuncType", 1);
			}
			// Checked in order: the error flag wins over retry, and both return true; the other
			// branches fall through to return false.
			if (errored) {
                handleFailQuiet(resultCode == Activity.RESULT_OK, null, errored);
                return true;
            } else if (isRetry) {
                handleResult(true, true, errorMessage);
                return true;
            } else if (resultCode == Activity.RESULT_OK){
                handleFail(true, null, isRefresh);
            } else {
                openFailResult(errorMessage);
                finishWithError(errorMessage);
            }
        }
        return false;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return false;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }


    /**
     * 小额打款
     */
    public void payByAmount(final int checkType, final BindResultListener listener) {
        final String custBankId = bindInfo.getCustCard().getCustBankId();
        final String bankAcct = bindInfo.getCustCard().getBankAcct();
        String custNo = UserHelper.getCustNo();
        // The progress is shown before the first request, and reRequest sends that request.
        showProgress("请稍后...");
        final AcctAuthStateReq req = new AcctAuthStateReq(listener, checkType, custNo, bankAcct, custBankId, bindInfo.isUpgrade());
        req.reRequest();

    }

    public void startCardVerify(BindResultListener ls, String smsCode) {
        final String custBankId = bindInfo.getCustCard().getCustBankId();
        // Uses the full account number and the check type chosen from the handler's class, and
        // passes the SMS code along.
        final String bankAcct = bindInfo.getCustCard().getBankAcctFull();
        String custNo = UserHelper.getCustNo();
        BindAuthStateReq req = new BindAuthStateReq(ls, getCheckType(), custNo, bankAcct, custBankId, bindInfo.isUpgrade(), smsCode);
        req.reRequest();
    }

    private int getCheckType() {
        // The check type depends only on the concrete class: bind and auth handlers use
        // TYPE_BANK_ACCT, BankCardVerify uses TYPE_AUTH_STATE, and any other subclass uses
        // TYPE_PAY_SIGN.
        if (this instanceof BankCardBind || this instanceof BindAuthHandler) {
            return BindAuthStateReq.TYPE_BANK_ACCT;
        } else if (this instanceof BankCardVerify) {
            return BindAuthStateReq.TYPE_AUTH_STATE;
        } else {
            return BindAuthStateReq.TYPE_PAY_SIGN;
        }
    }

    public void fillCustBankId(final CardAuthState authState) {
        // An id already on the card is kept; only an empty one is replaced from the auth state.
        if (TextUtils.isEmpty(bindInfo.getCustCard().getCustBankId())) {
            bindInfo.getCustCard().setCustBankId(authState.getCustBankId());
        }
    }


    /**
     * Both helpers end the flow as a failure, with no result wanted and isRetry false.
     */
    protected void showError(String msg) {
        handleFail(false, msg, false);
    }

    protected void showWarning(String msg) {
        handleFail(false, msg, false);
    }

    /**
     * 发起鉴权
     */
    protected void selectAuthMode(BindAuthType authType) {
        List<BindAuthMode> authModes = authType.getAuthMode();
        // A null or empty list fails through showWarning.
        if (authModes == null || authModes.size() == 0) {
            showWarning("鉴权列表为空");
            return;
        }
        // 所有鉴权列表
        bindInfo.setmHaveAtuhWechat(authType.getDefaultAuth("02") != null);
        String[] authModeArr = new String[]{"00", "04", "01", "02"};
        boolean auGoing = false;
        // Codes are tried in array order and the first one with a handler wins. For example, modes
        // 02 and 01 start micro-deposit auth, because 01 comes before 02. auGoing stops the outer
        // loop once a method starts.
        for (int i = 0; i < authModeArr.length && !auGoing; i++) {
            for (int j = 0; j < authModes.size(); j++) {
                BindAuthMode authMode = authModes.get(j);
                if (authMode.getAuthMode().equals(authModeArr[i])) {
                    if ("04".equals(authMode.getAuthMode())) {
                        //快捷鉴权
                        LogUtils.d("card-auth", "执行快捷鉴权");
                        startBill99Auth(null);
                        auGoing = true;
                        break;

                    } else if ("01".equals(authMode.getAuthMode())) {
                        //小额打款
                        startLitPayAuth();
                        auGoing = true;
                        break;
                    } else if ("02".equals(authMode.getAuthMode()) && "02".equals(authMode.getAuthMode())) {
                        //微信
                        LogUtils.d("card-auth", "执行微信鉴权");
                        startWeChatAuth();
                        auGoing = true;
                    }
                }
            }
        }
        // No listed mode had a handler, so the flow fails.
        if (!auGoing) {
            showWarning("未支持的鉴权方式");
        }
    }
}

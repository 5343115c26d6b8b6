/*
 * Runs the authorization step of card binding and decides how the bind screen closes. startBind
 * sends a bank-auth request with this object as the callback. A successful reply goes to
 * selectAuthMode. A failure, like the handleResult and handleFailQuiet entry points, builds an
 * AuthFlow that queries the customer's cards again and compares whether a verified card appeared.
 * The flow either opens an intermediate page, whose return makes onActivityResult call
 * dispatchResult with showRetryUi cleared, or dispatches at once.
 */
package com.evlavo.piggy.business.bind;

import android.app.Activity;
import android.content.Intent;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.BindAuthType;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.help.CustCardUtils;
import com.evlavo.piggy.util.RiskLevelUtils;

/**
 * 绑卡授权处理
 */
public class BindAuthHandler extends CardBindBase {

    /**
     * Used both as the handleType of the auth request and to recognise its reply in
     * onReqNetFinished; replies with any other handle type are ignored here.
     */
    public static final int REQ_AUTH = 1;

    /**
     * Latest flow started by handleFail, handleResult or handleFailQuiet; it is assigned as soon
     * as requestAndCheck returns, before the card query answers, and is null until one of them
     * runs.
     */
    private AuthFlow authFlow;

    public BindAuthHandler(BindInfo bindInfo, AbsPiggyAty aty) {
        super(bindInfo, aty);
    }

    @Override
    public void startBind() {
        String custNo = UserHelper.getCustNo();
        CustCard custCard = bindInfo.getCustCard();
        // Sends the card's bank code and customer bank id together with the four-entry channels
        // JSON built by the base class.
        requestBind(custNo, custCard.getBankCode(), custCard.getCustBankId(), getChannelsJson(), REQ_AUTH);
    }

    private void requestBind(String custNo, String bankCode, String custBankId, String channels, int handleType) {
        TmsApi.requestBankAuth(custNo, bankCode, custBankId, channels, handleType, this);
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        if (result.mReqOpt.getHandleType() == REQ_AUTH) {
            // Closed before branching; on failure handleFail reopens the same shared dialog while
            // the card list is queried.
            dismissProgress();
            if (result.isSuccess()) {
                handleAuthType(((BindAuthType) result.mData));
            } else {
                // A failed request becomes an AuthFlow with needAuth false and no retry, so once
                // the card query returns it ends in finishWithError with the server's message,
                // after a fail page only if showRetryUi is set.
                handleFail(false, result.mErr.getMessage(), false);
            }
        }
    }

    private void handleAuthType(BindAuthType result) {
        selectAuthMode(result);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case BindHandlerBase.REQ_FRAG:
                if (authFlow != null) {
                    // Cleared so the dispatch finishes the screen without reopening the result
                    // page that just closed.
                    showRetryUi = false;
                    authFlow.dispatchResult();
                }
                break;
            case BindHandlerBase.REQ_SWITCH:
                // Return from the saving screen opened by jumpToSaving; RESULT_OK counts as
                // success and reaches finishWithSuccess directly or through AuthFlow.handleResult.
                boolean success = (resultCode == Activity.RESULT_OK);
                if (authFlow != null) {
                    authFlow.handleResult(success, data);
                } else {
                    finishWithSuccess(success);
                }
                break;
            case BindHandlerBase.REQ_POLL_END:
                if (authFlow != null) {
                    showRetryUi = false;
                    authFlow.dispatchResult();
                }
                break;
        }
        // Every request code, handled here or not, is also passed to the superclass, and its
        // answer is returned.
        return super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void handleFail(boolean needAuth, String message, boolean isHint) {
        authFlow = new AuthFlow(needAuth, message).requestAndCheck();
    }

    @Override
    public void handleResult(boolean needAuth, boolean retry, String message) {
        authFlow = new AuthFlow(needAuth, retry, message).requestAndCheck();
    }

    @Override
    public void handleFailQuiet(boolean needAuth, String message, boolean isHint) {
        // Same as handleResult with retry forced off.
        authFlow = new AuthFlow(needAuth, false, message).requestAndCheck();
    }

    private class AuthFlow {
        private boolean needAuth;
        private boolean retryable;
        // 请求前没有、请求后有验证通过的卡
        private boolean pendingRetry;
        private String message;

        public AuthFlow(boolean needAuth, String message) {
            this.needAuth = needAuth;
            this.message = message;
        }

        public AuthFlow(boolean needAuth, boolean retryable, String message) {
            this.needAuth = needAuth;
            this.retryable = retryable;
            this.message = message;
        }

        /**
         * Returns itself at once so the caller can store it; the decision happens later in the
         * query callback.
         */
        public AuthFlow requestAndCheck() {
            // 显示进度条
            showProgress("请稍候...");
            // 请求前是否已有验证通过的卡
            final boolean priorCmsResult = CustCardUtils.hasVerifiedCard();
            // The verified-card snapshot above is taken before this query is sent, so the callback
            // can compare before and after.
            TmsApi.queryCustBankCards(UserHelper.getCustNo(), 0, new IReqNetFinished() {
                @Override
                public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                    // A cached answer is dropped without touching the progress dialog; only a
                    // fresh result ends the wait and decides.
                    if(result.isResultFromCache()) {
                        return;
                    }
                    dismissProgress();
                    refreshPendingRetry();
                    if (!handleRetry()) {
                        AuthFlow.this.dispatchResult();
                    }
                }

                private void refreshPendingRetry() {
                    // 请求后是否有验证通过的卡
                    boolean finalCmsResult = CustCardUtils.hasVerifiedCard();
                    // False before and true after gives true; a verified card already present
                    // before the query gives false whatever the second check returns.
                    pendingRetry = !priorCmsResult && finalCmsResult;
                }
            });

            return this;
        }

        /**
         * Returns true when it opened a page whose return reaches dispatchResult through
         * onActivityResult; retryable wins over needAuth, and a needAuth flow skips the result
         * page only when a verified card just appeared.
         */
        public boolean handleRetry() {
            if (retryable) {
                showPollTimeout();
                return true;
            }
            if (needAuth && !pendingRetry) {
                openBindResult();
                return true;
            }
            return false;
        }

        /**
         * Branch order decides the outcome. Example: needAuth true, pendingRetry true,
         * isOverrideDep false and no risk test needed lead to jumpToSaving, and the screen
         * finishes only when the saving screen returns under REQ_SWITCH.
         */
        public void dispatchResult() {
            if (showRetryUi && retryable) {
                showPollTimeout();
                finishWithSuccess(false);
            } else if (needAuth && pendingRetry && !bindInfo.isOverrideDep()) {
                if (RiskLevelUtils.isRiskTestNeeded()) {
                    openBindResult();
                    finishWithSuccess(false);
                } else {
                    jumpToSaving();
                }
            } else if (needAuth) {
                // When reached from a page return showRetryUi is false, so the result page is not
                // opened a second time.
                if (showRetryUi) {
                    openBindResult();
                }
                finishWithSuccess(false);
            } else {
                if (showRetryUi) {
                    openFailResult(message);
                }
                finishWithError(message);
            }
        }

        public void handleResult(boolean success, Intent data) {
            finishWithSuccess(success);
        }
    }
}

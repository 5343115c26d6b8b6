/*
 * Drives adding a bank card: startBind sends the bind request, and onReqNetFinished routes its
 * reply, or the reply of a later auth-state query, by handle type into card verification or
 * authentication. Verification branches on the returned verify type into quick auth, micro-deposit
 * polling, a bank-direct contract page or an error. Outcomes go through handleFail, handleResult
 * or handleFailQuiet, which build a PendingResult and keep it in a field. That object may refresh
 * the card list and offer a limit-upgrade screen before it ends the flow. Screens launched along
 * the way report back through onActivityResult, which resumes the stored PendingResult before
 * passing the result on to the base class.
 */
package com.evlavo.piggy.business.bind;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.BindAuthType;
import com.evlavo.datalib.entity.CardAuthState;
import com.evlavo.datalib.entity.CardUpgradeItem;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.base.DataCache;
import com.evlavo.piggy.base.ViewFactory;
import com.evlavo.piggy.business.bind.cmb.CmbAppChecker;
import com.evlavo.piggy.business.bind.cmb.CmbEventBus;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.frag.bindrst.FragBindResult;
import com.evlavo.piggy.help.ActiveTaskPopup;
import com.evlavo.piggy.help.CustCardUtils;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.RiskLevelUtils;

public class BankCardBind extends CardBindBase {
    /**
     * Handle types that onReqNetFinished uses to tell the bind reply from the auth-state query
     * reply; requestBindCard passes 1 and requeryCardState passes 2, the same values.
     */
    public final static int BIND_REQUEST = 1;
    public final static int AUTH_REQUEST = 2;

    /**
     * Outcome of the latest handle* call; each call replaces it. When it is null, REQ_FRAG and
     * REQ_POLL_END results are ignored and REQ_SWITCH finishes directly.
     */
    private PendingResult pendingResult;
    /**
     * Set in startBind in epoch milliseconds; the embedded contract page is held back until at
     * least 300 ms have passed since then.
     */
    private long startTime;

    public BankCardBind(BindInfo bindInfo, AbsPiggyAty activity) {
        super(bindInfo, activity);
    }

    @Override
    public void startBind() {
        startTime = System.currentTimeMillis();
        String custNo = UserHelper.getCustNo();
        CustCard card = bindInfo.getCustCard();
        String bankAcct = card.getBankAcct();
        String bankRegionCode = card.getBankRegionCode();
        String provCode = card.getProvCode();
        // The reply comes back to onReqNetFinished on this object.
        requestBindCard(custNo, bankAcct, card.getBankCode(), bankRegionCode, provCode, getChannelsJson());
    }

    /**
     * forceCheck is the inverse of isRetry. A first failure decides about the upgrade at once,
     * while a retry first refreshes the card list. For example, handleFail(true, null, false) sets
     * forceCheck to true and calls tryUpgrade straight away.
     */
    @Override
    public void handleFail(boolean needResult, String errorMsg, boolean isRetry) {
        (pendingResult = new PendingResult(needResult, errorMsg)).setForceCheck(!isRetry);
        pendingResult.checkUpgrade(bindInfo.getCustCard());
    }

    /**
     * Built with isError false and forceCheck left false, so it always refreshes the card list
     * first; an isRetry of true later makes tryUpgrade show the poll timeout.
     */
    @Override
    public void handleResult(boolean needResult, boolean isRetry, String errorMsg) {
        pendingResult = new PendingResult(needResult, isRetry, false, errorMsg).checkUpgrade(bindInfo.getCustCard());
    }

    /**
     * The flag passed as isRetry is stored as isError, so when it is true proceed only pops
     * errorMsg; forceCheck stays false, so the card list is refreshed first.
     */
    @Override
    public void handleFailQuiet(boolean needResult, String errorMsg, boolean isRetry) {
        pendingResult = new PendingResult(needResult, false, isRetry, errorMsg).checkUpgrade(bindInfo.getCustCard());
    }

    /**
     * 发送绑卡请求
     */
    private void requestBindCard(String custNo, String bankAcctNo, String bankCode, String bankRegionCode, String bankProCode, String channelsJson) {
        // Passes 1, the same value as BIND_REQUEST, with this object as the reply listener.
        TmsApi.bindBankCard(custNo, bankAcctNo, bankCode, bankRegionCode, bankProCode, channelsJson, 1, BankCardBind.this);
    }

    /**
     * 重新查询卡状态
     */
    private void requeryCardState() {
        String custNo = UserHelper.getCustNo();
        CustCard card = bindInfo.getCustCard();
        // Runs after a successful micro-deposit; the 2 passed here equals AUTH_REQUEST.
        requestCardState(custNo, card.getBankCode(), card.getCustBankId(), getChannelsJson(), 2);
    }

    /**
     * 查询绑卡状态接口
     */
    private void requestCardState(String custNo, final String bankCode, final String custBankid, String channels, final int byrEvent) {
        TmsApi.requestBankAuth(custNo, bankCode, custBankid, channels, byrEvent, this);
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> netOptReqResult) {
        // Replies are told apart only by the handle type of their request options; any other type
        // is ignored.
        int handleType = netOptReqResult.mReqOpt.getHandleType();
        if (BIND_REQUEST == handleType) {
            if (netOptReqResult.isSuccess()) {
                handleVerifyState((BindAuthType) netOptReqResult.mData);
                LogUtils.d("BankBind", "bind success");
            } else {
                // A failed bind passes isRetry false and needResult false, so tryUpgrade starts
                // nothing and proceed ends the flow in finishWithError.
                handleFail(false, netOptReqResult.mErr.getMessage(), false);
                LogUtils.d("BankBind", "bind failed, error:" + netOptReqResult.mErr.getMessage());
            }

        } else if (AUTH_REQUEST == handleType) {
            if (netOptReqResult.isSuccess()) {
                // After the re-query, the returned modes pick the authentication method directly
                // and skip the verify-type checks.
                selectAuthMode((BindAuthType) netOptReqResult.mData);
                LogUtils.d("BankBind", "auth success");
            } else {
                // A failed re-query passes isRetry true, so the card list is refreshed before the
                // flow ends in error.
                handleFail(false, netOptReqResult.mErr.getMessage(), true);
                LogUtils.d("BankBind", "auth failed, error:" + netOptReqResult.mErr.getMessage());
            }

        }

    }

	private void handleVerifyState(BindAuthType authType) {
		// isContract stays true unless handleVerifyType returns false, which only the
		// micro-deposit path does; that path notifies the listener from its own callbacks.
		boolean isVerified = CustCardUtils.isVerifySuccess(authType.getCardVrfyStat());
		boolean isContract = true;
		if (!isVerified) {
			isContract = handleVerifyType(authType);
			logDebug("选择验卡状态");
		} else {
			//已验卡
			bindInfo.setVeried(true);
			LogUtils.pop("添加成功！");

			// A verified card may still need authentication. When both steps are done,
			// handleFail(true, null, true) refreshes the card list and may offer a limit upgrade
			// before finishing.
			if (!CustCardUtils.isAuthSuccess(authType.getCardIdentifyStat())) { // 是否鉴权
				LogUtils.d("BankBind", "选择鉴权状态");
				selectAuthMode(authType);
			} else {
				handleFail(true, null, true);
			}
		}
		if (isContract && listener != null) {
			listener.onBankContract(8);
		}
	}

    /**
     * Returns whether handleVerifyState should notify the listener; it returns false only for
     * verify type 3, whose asynchronous callbacks notify the listener themselves.
     */
    protected boolean handleVerifyType(final BindAuthType bindAuthType) {
        String verifyType = bindAuthType.getVefyType();
        // Type 2 fails through showError unless the channel is 1013; either way nothing else is
        // started and the method falls through to return true.
        if ("2".equals(verifyType)) {
            if (!"1013".equals(bindAuthType.getChannelId())) {
                showError("B2C非cp渠道");
            }

        } else if ("7".equals(verifyType)) {
            LogUtils.d("card-bind", "选择-验卡状态-快捷");
            // Type 7 starts quick auth with the contract number from the reply.
            startBill99Auth(bindAuthType.getAppContractNo());

        } else if ("3".equals(verifyType)) {
            LogUtils.d("card-bind", "选择-验卡状态-小额打款");
            // The auth state is polled until the bank account verification succeeds. On success the
            // card id is filled in and the state is queried again to continue with authentication.
            payByAmount(AcctAuthStateReq.TYPE_BANK_VERIFY, new BindResultListener() {
                @Override
                public void onSuccess(Object callBackValue) {
                    if (listener != null) {
                        listener.onBankContract(8);
                    }
                    // An id already on the card is kept; this only fills an empty one before the
                    // re-query sends it.
                    fillCustBankId((CardAuthState) callBackValue);
                    bindInfo.setBindThenAuth(true);
                    bindInfo.setVeried(true);
                    LogUtils.pop("添加成功！");
                    requeryCardState();
                    logDebug("小额鉴权打款成功，查询开始查询鉴权状态");
                }

                @Override
                public void onFailure(String errorMsg) {
                    if (listener != null) {
                        listener.onBankContract(8);
                    }
                    // Dismisses the progress that payByAmount showed. The failure is passed with
                    // isRetry true, so the card list is refreshed before the flow ends.
                    dismissProgress();
                    handleFail(false, errorMsg, true);
                }
            });
            // Returning false keeps handleVerifyState from notifying the listener before the
            // deposit outcome is known.
            return false;
        } else if ("8".equals(verifyType)) {
            LogUtils.d("card-bind", "选择-验卡状态-银行直连");
            // Type 8 needs the direct-connect parameters; without them the flow fails.
            if (bindAuthType.getDirectParam() == null) {
                showError("不支持的验证方式");
                return true;
            }
            //跳转H5显示合同
            if ("1".equals(bindAuthType.getDirectParam().getSupportHref())) {
                // Falls back to an empty string when the bind info or its card is missing.
                String bankCode = (bindInfo != null && bindInfo.getCustCard() != null) ? bindInfo.getCustCard().getBankCode() : "";
                // When both checks pass, the contract opens outside the app. The apply number is
                // first published on the CmbEventBus subject, then the encrypted params are opened
                // as a view intent.
                if (new CmbAppChecker().isCode308(bankCode) && new CmbAppChecker().isCmbInstalled()) {
                    //招行，系统浏览器打开链接
                    LogUtils.d("card-bind", "招行，系统浏览器打开链接");
                    CmbEventBus.getResultBehaviorSubject().onNext(bindAuthType.getDirectParam().getApplyDealNo());
                    try {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(bindAuthType.getDirectParam().getEncryptParams()));
                        intent.setAction(Intent.ACTION_VIEW);
                        activity.startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // Keeps at least 300 ms between startBind and opening the page. For example,
                    // if 120 ms have passed, the launch is posted with a delay of 180 ms; above
                    // 300 ms it runs inline.
                    long intervalTime = System.currentTimeMillis() - startTime;
                    if (intervalTime <= 300) {
                        GlobalApp.getApp().getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onBankContract(8);
                                }
                                LogUtils.d("card-bind", "其他行，打开合同页（内嵌H5），url:" + bindAuthType.getDirectParam().getDirectUrl());
                                // Hands the page URL, callback URL, bind info, encrypted params,
                                // apply number and charset to FragBankContractWebview inside
                                // AtyFrag; its result returns as REQ_BIND_EXIT, which the base
                                // class handles.
                                Bundle bundle = IntentLauncher.buildBundle("添加银行卡", "IT_URL", bindAuthType.getDirectParam().getDirectUrl(), "IT_VALUE_1", bindAuthType.getDirectParam().getCallbackUrl(),
                                        "IT_VALUE_2", bindInfo, "IT_VALUE_3", bindAuthType.getDirectParam().getEncryptParams(), "IT_TO_VALUE", bindAuthType.getDirectParam().getApplyDealNo(),
                                        "IT_FRAG_NAME", FragBankContractWebview.class.getName(), "IT_TYPE", bindAuthType.getDirectParam().getAcceptcharset());
                                IntentLauncher.launchFromContext(activity, AtyFrag.class, bundle, true, REQ_BIND_EXIT, null);
                            }
                        }, 300 - intervalTime);
                    } else {
                        if (listener != null) {
                            listener.onBankContract(8);
                        }
                        LogUtils.d("card-bind", "其他行，打开合同页（内嵌H5），url:" + bindAuthType.getDirectParam().getDirectUrl());
                        Bundle bundle = IntentLauncher.buildBundle("添加银行卡", "IT_URL", bindAuthType.getDirectParam().getDirectUrl(), "IT_VALUE_1", bindAuthType.getDirectParam().getCallbackUrl(),
                                "IT_VALUE_2", bindInfo, "IT_VALUE_3", bindAuthType.getDirectParam().getEncryptParams(), "IT_TO_VALUE", bindAuthType.getDirectParam().getApplyDealNo(),
                                "IT_FRAG_NAME", FragBankContractWebview.class.getName(), "IT_TYPE", bindAuthType.getDirectParam().getAcceptcharset());
                        IntentLauncher.launchFromContext(activity, AtyFrag.class, bundle, true, REQ_BIND_EXIT, null);
                    }
                }
                return true;
            } else if ("0".equals(bindAuthType.getDirectParam().getSupportHref())) {
                //不允许跳转H5，直接end
                LogUtils.pop("渠道不支持验卡");
                return true;
            } else {
                LogUtils.pop("当前版本不支持该功能，请升级至最新版本");
                return true;
            }

        } else {
            showError("不支持的验证方式");
            return true;
        }
        return true;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQ_FRAG and REQ_POLL_END clear showRetryUi and resume the stored result through
        // proceed, without another upgrade check.
        switch (requestCode) {
        case REQ_FRAG:
            if (pendingResult != null) {
                showRetryUi = false;
                pendingResult.proceed(bindInfo.getCustCard());
            }
            break;
        case REQ_SWITCH:
            // Success means the switch screen returned RESULT_OK, whether or not a result is
            // pending.
            boolean result = resultCode == Activity.RESULT_OK;
            if (pendingResult != null) {
                pendingResult.onResult(result, data);
            } else {
                finishWithSuccess(result);
            }
            break;
        case REQ_POLL_END:
            if (pendingResult != null) {
                showRetryUi = false;
                pendingResult.proceed(bindInfo.getCustCard());
            }
            break;
        }
        // The base class is always consulted afterwards, so it handles REQ_AUTH_PAY and
        // REQ_BIND_EXIT, and its return value becomes this method's result.
        return super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds one bind outcome and decides how the flow ends: checkUpgrade chooses whether to offer
     * a limit upgrade, and proceed finishes with success, with an error or with a popup message.
     * It reads showRetryUi from the outer handler, which onActivityResult may change between those
     * two calls.
     */
    private class PendingResult {
        private boolean needResult;
        /**
         * When true, checkUpgrade skips refreshing the card list and decides at once.
         */
        private boolean forceCheck;
        private boolean isError;
        private boolean isRetry;
        /**
         * Set only after a refreshed card list: true when the customer had no verified card before
         * the query and has one after it.
         */
        private boolean shouldUpgrade;
        private String errorMessage;

        public void setForceCheck(boolean forceCheck) {
            this.forceCheck = forceCheck;
        }

        public PendingResult(boolean needResult, String errorMessage) {
            this.needResult = needResult;
            this.errorMessage = errorMessage;
        }

        public PendingResult(boolean needResult, boolean isRetry, boolean isError, String errorMessage) {
            this.needResult = needResult;
            this.isRetry = isRetry;
            this.isError = isError;
            this.errorMessage = errorMessage;
        }

        /**
         * Returns itself so callers can build, check and store it in one expression.
         */
        public PendingResult checkUpgrade(CustCard card) {
            if (forceCheck) {
                if (!tryUpgrade(card)) {
                    proceed(card);
                }
            } else {
                showProgress("请稍候...");
                // Snapshot taken before the query, so it can be compared with the state after it.
                final boolean lastIsVerified = CustCardUtils.hasVerifiedCard();
                TmsApi.queryCustBankCards(UserHelper.getCustNo(), 0, new IReqNetFinished() {
                    @Override
                    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                        // Cached replies are ignored, so the decision waits for the network reply.
                        if (result.isResultFromCache()) {
                            return;
                        }
                        dismissProgress();
                        updateShouldUpgrade();
                        // When tryUpgrade starts nothing, proceed ends the flow.
                        if (!tryUpgrade(card)) {
                            proceed(card);
                        }
                    }

                    private void updateShouldUpgrade() {
                        boolean isVerified = CustCardUtils.hasVerifiedCard();
                        shouldUpgrade = !lastIsVerified && isVerified;
                    }
                });
            }
            return this;
        }

        public boolean tryUpgrade(CustCard card) {
            // A retry only shows the poll timeout and reports the result as handled, so proceed is
            // not called.
            if (isRetry) {
                showPollTimeout();
                return true;
            }

            // The upgrade is queried only when a result is wanted, the card did not just become
            // the first verified one, and the popup flag is not 1. For example, needResult true,
            // shouldUpgrade false and flag 0 query the upgrade, while shouldUpgrade true returns
            // false and leaves the upgrade to proceed.
            boolean shouldTryUpgrade = needResult && !shouldUpgrade && !ActiveTaskPopup.popupEnabledFlag.equals("1");
            if (shouldTryUpgrade) {
                queryUpgrade(card, () -> finishWithoutUpgrade());
                return true;
            } else {
                return false;
            }
        }

        private void queryUpgrade(CustCard card, Runnable runnable) {
            // Without a card there is nothing to query, so the flow finishes at once.
            if (card == null) {
                finishWithSuccess(false);
                return;
            }

            // The reply goes to onUpgradeResult together with the fallback that ends the flow.
            TmsApi.queryBindLimitUpgrade(UserHelper.getCustNo(),
                                         card.getCustBankId(),
                                         card.getBankAcct(),
                                         card.getBankCode(),
                                         BindHandlerBase.buildChannelsJson(), result -> onUpgradeResult(runnable, card, result));
        }

        private void onUpgradeResult(Runnable runnable, CustCard card, ReqResult result) {
            // A missing reply, or an item without a card id, runs the fallback directly.
            CardUpgradeItem item = result == null ? null : (CardUpgradeItem) result.mData;
            if (item == null) {
                LogUtils.d("pay-bind", "帮卡成功，但是额度升级接口查询失败，执行原逻辑");
                runnable.run();
            } else if (TextUtils.isEmpty(item.getCustBankId())) {
                LogUtils.e("pay-bind", "帮卡成功&额度升级接口请求成功，但是没有返回卡ID，无法执行后续的提额流程");
                runnable.run();
            } else {
                // Copies the upgrade reply's card details onto the card, which reaches the result
                // page through DataCache together with the item.
                card.setCustBankId(item.getCustBankId());
                card.setBankName(item.getBankName());
                card.setSpNumber(item.getSpNumber());
                card.setBankRegionCode(item.getBankRegionCode());
                card.setProvCode(item.getProvCode());

                LogUtils.d("pay-bind", "帮卡成功，跳转到新的结果页面");
                DataCache.put("bindCardData", card);
                DataCache.put("upgradeInfo", item);
                Intent intent = new Intent(activity, AtyFrag.class);
                Bundle bundle = new Bundle();
                bundle.putString("IT_FRAG_NAME", FragBindResult.class.getName());
                intent.putExtras(bundle);

                // Opens FragBindResult; whatever code it returns with, the fallback then ends the
                // flow.
                ViewFactory.createView()
                        .setActivity(activity)
                        .setIntent(intent)
                        .setResultListener((code, data) -> onUpgradeActivityResult(runnable, code, data))
                        .start();
            }
        }

        private boolean onUpgradeActivityResult(Runnable runnable,
                                                int requestCode,
                                                Intent data) {
            runnable.run();

            return true;
        }

        /**
         * Each fallback passed to queryUpgrade ends with finishWithSuccess(false).
         */
        private void finishWithoutUpgrade() {
            finishWithSuccess(false);
        }

        public void proceed(CustCard card) {
            // An error only pops its non-empty message and returns without finishing the flow.
            if (isError) {
                if (!StrUtils.isEmpty(errorMessage)) {
                    LogUtils.pop(errorMessage);
                }
                return;
            }

            // A retry after a launched screen shows the poll timeout and finishes with success
            // false.
            if (showRetryUi && isRetry) {
                showPollTimeout();
                finishWithSuccess(false);
            } else if (needResult) {
                // The card just became the first verified one. When no risk test is needed and
                // investorType is 2 the user goes to saving; otherwise the upgrade is queried.
                if (shouldUpgrade && !bindInfo.isOverrideDep()) {
                    if (!RiskLevelUtils.isRiskTestNeeded() &&
                            StrUtils.equals("2", PiggyDataCache.getInstance().getUserInfo().investorType)) {
                        jumpToSaving();
                    } else {
                        queryUpgrade(card, () -> finishAndRefresh());
                    }
                } else {
                    // With showRetryUi set the upgrade screen may still be offered; otherwise the
                    // flow finishes.
                    if (showRetryUi) {
                        queryUpgrade(card, () -> finishBindResult());
                    } else {
                        finishWithSuccess(false);
                    }
                }
            } else {
                // No result is wanted: the fail page opens only after a launched screen, and the
                // flow ends in error either way.
                if (showRetryUi) {
                    openFailResult(errorMessage);
                }
                finishWithError(errorMessage);
            }
        }

        private void finishBindResult() {
            finishWithSuccess(false);
        }

        private void finishAndRefresh() {
            finishWithSuccess(false);
        }

        /**
         * Finishes with the switch screen's outcome; data is not read.
         */
        public void onResult(boolean success, Intent data) {
            finishWithSuccess(success);
        }
    }
}

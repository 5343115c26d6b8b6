/*
 * Runs the card-verification step of binding. startBind asks the server for the card's
 * verification options, and onReqNetFinished routes that reply and a later auth-state reply by
 * handle type. dispatchVerify sends an unverified card to startBill99Auth, payByAmount, a bank web
 * page or the bank's app; a verified card goes on to authorization selection or ends. Every ending
 * goes through a CardVerifyTask, which may first refresh the customer's card list and then reports
 * success, an error or a toast. The latest task is kept so onActivityResult can finish it again
 * when a result screen returns.
 */
package com.evlavo.piggy.business.bind;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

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
import com.evlavo.piggy.business.bind.cmb.CmbAppChecker;
import com.evlavo.piggy.business.bind.cmb.CmbEventBus;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.help.CustCardUtils;
import com.evlavo.piggy.util.IntentLauncher;

public class BankCardVerify extends CardBindBase {

    /**
     * Handle-type tags given to the requests and read back from result.mReqOpt in onReqNetFinished
     * to tell the two replies apart.
     */
    public static final int HANDLE_VERIFY = 1;
    public static final int HANDLE_AUTH_STATE = 2;
    /**
     * Latest outcome task; each handle call replaces it, and onActivityResult finishes it again
     * when a result screen returns.
     */
    private CardVerifyTask verifyTask;
    /**
     * handleFail copies this into each failure task's silent flag, so failures during a
     * bind-then-auth run only toast instead of ending with an error.
     */
    private boolean thenAuth;
    /**
     * Set by startBind and used by dispatchVerify to hold the bank web page until at least 300 ms
     * after the start.
     */
    private long startTime;

    /**
     * One outcome of the step: the flags from the handle call pick how finish ends it, optionally
     * after a fresh card-list query.
     */
    private class CardVerifyTask {
        private boolean needQuery;
        private boolean needUpgrade;
        private String message;
        private boolean stateChanged;
        private boolean finished;
        private boolean needRefresh;
        private boolean silent;

        public void setNeedRefresh(boolean needRefresh) {
            this.needRefresh = needRefresh;
        }

        public CardVerifyTask(boolean needQuery, String message) {
            this.needQuery = needQuery;
            this.message = message;
        }

        public CardVerifyTask(boolean needQuery, boolean needUpgrade, boolean finished, String message) {
            this.needQuery = needQuery;
            this.needUpgrade = needUpgrade;
            this.finished = finished;
            this.message = message;
        }

        /**
         * With needQuery, finish runs only after a non-cached card-list response, so a cached
         * reply does not end the step early; without it, finish runs at once. stateChanged becomes
         * true only if no verified card existed before the query and one does after it.
         */
        public CardVerifyTask start() {
            if (needQuery) {
                showProgress("请稍候...");
                final boolean verifiedBefore = CustCardUtils.hasVerifiedCard();
                TmsApi.queryCustCards(UserHelper.getCustNo(), 0, new IReqNetFinished() {
                    @Override
                    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                        if (!result.isResultFromCache()) {
                            checkStateChanged();
                            finish();
                        }
                    }

                    private void checkStateChanged() {
                        boolean verifiedAfter = CustCardUtils.hasVerifiedCard();
                        stateChanged = !verifiedBefore && verifiedAfter;
                    }
                });
            } else {
                finish();
            }
            return this;
        }

        /**
         * Branches in priority order. finished only toasts. Retry UI with an upgrade shows the
         * poll timeout and reports success. needQuery reports success, after the bind result page
         * in retry UI mode. Anything else fails, with the fail page in retry UI mode, then either
         * a toast when silent or finishWithError. For example handleFailQuiet(false, msg, true)
         * only toasts msg.
         */
        public void finish() {
            if (finished) {
                if (!StrUtils.isEmpty(message)) {
                    LogUtils.pop(message);
                }
            } else if (showRetryUi && needUpgrade) {
                showPollTimeout();
                finishWithSuccess(false);
            } else if (needQuery) {
                if (showRetryUi) {
                    openBindResult();
                }
                finishWithSuccess(false);
            } else {
                if (showRetryUi) {
                    openFailResult(message);
                }

                if (silent) {
                    if (!StrUtils.isEmpty(message)) {
                        LogUtils.pop(message);
                    }
                } else {
                    finishWithError(message);
                }
            }

        }
    }

    public BankCardVerify(BindInfo bindInfo, AbsPiggyAty activity) {
        super(bindInfo, activity);
    }

    public boolean isThenAuth() {
        return thenAuth;
    }

    public void setThenAuth(boolean thenAuth) {
        this.thenAuth = thenAuth;
    }

    @Override
    public void startBind() {
        // Recorded before the request so dispatchVerify can measure how quickly the reply arrived.
        startTime = System.currentTimeMillis();
        // bindInfo must hold both a CustCard and an upgrade item; either being null throws
        // NullPointerException below.
        CustCard custCard = bindInfo.getCustCard();
        String custBankId = custCard.getCustBankId();
        String bankAcct = custCard.getBankAcct();
        String custNo = UserHelper.getCustNo();
        String bankCode = custCard.getBankCode();

        CardUpgradeItem upgradeItem = bindInfo.getmUpgradeItem();
        String channelId = upgradeItem.getChannelId();
        String authType = upgradeItem.getAuthType();
        requestVerify(custNo, custBankId, bankAcct, bankCode, channelId, authType);
    }

    @Override
    public void handleFail(boolean needQuery, String message, boolean autoRefresh) {
        // needRefresh is stored as the inverse of autoRefresh; silent takes the value thenAuth has
        // at the moment of failure.
        verifyTask = new CardVerifyTask(needQuery, message);
        verifyTask.setNeedRefresh(!autoRefresh);
        verifyTask.silent = thenAuth;
        verifyTask.start();
    }

    @Override
    public void handleResult(boolean needQuery, boolean cardNeedUpgrade, String message) {
        // A fresh task with finished false, so finish takes the upgrade, query or failure branch.
        verifyTask = new CardVerifyTask(needQuery, cardNeedUpgrade, false, message).start();
    }

    @Override
    public void handleFailQuiet(boolean needQuery, String message, boolean all) {
        // The third argument becomes finished, so with all true the step only toasts the message,
        // after the card query when one is needed.
        verifyTask = new CardVerifyTask(needQuery, false, all, message).start();
    }

    private void requestVerify(String custNo, String custBankId, String bankAcct, String bankCode,
                               String channelId, String authType) {
        TmsApi.reqBindAuthType(custNo, custBankId, bankAcct, bankCode,
                channelId, authType, HANDLE_VERIFY, this);
    }

    private void requestVerifyWithType(String custNo, String bankCode, String bankAcct, String channel,
                                       int authType) {
        TmsApi.queryAuthType(custNo, bankCode, bankAcct, channel, authType, this);
    }


    /**
     * Follow-up lookup run after a small-amount verification succeeds; onReqNetFinished handles
     * HANDLE_AUTH_STATE replies by passing success on to selectAuthMode.
     */
    private void requestAuthState() {
        String custNo = UserHelper.getCustNo();
        CustCard custCard = bindInfo.getCustCard();
        String custBankId = custCard.getCustBankId();
        String channelId = getChannelsJson();
        requestVerifyWithType(custNo, custCard.getBankCode(), custBankId, channelId, HANDLE_AUTH_STATE);

    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        Object data;
        int type = result.mReqOpt.getHandleType();
        // A failure of either request becomes handleFail with needQuery false, so the task goes
        // straight to the failure branch of finish, using the server's error message.
        if (HANDLE_VERIFY == type) {
            if (result.isSuccess()) {
                data = result.mData;
                handleVerifyState((BindAuthType) data);
            } else {
                handleFail(false, result.mErr.getMessage(), false);
            }
        } else if (HANDLE_AUTH_STATE == type) {
            // Dismissed before either outcome so the progress indicator does not stay over the
            // auth selection or the error.
            dismissProgress();
            if (result.isSuccess()) {
                data = result.mData;
                selectAuthMode((BindAuthType) data);
            } else {
                handleFail(false, result.mErr.getMessage(), true);
            }
        }
    }

    /**
     * quitPage defaults to true and only dispatchVerify can clear it. A verified card whose
     * identify state also succeeded ends through handleFail(true, ...), which is the success
     * route: needQuery makes finish report success after the card refresh.
     */
    private void handleVerifyState(BindAuthType response) {
        boolean quitPage = true;

        if (!CustCardUtils.isVerifySuccess(response.getCardVrfyStat())) {
            //跳转
            quitPage = dispatchVerify(response);
            logDebug("选择验卡状态");
        } else {
            bindInfo.setVeried(true);
            LogUtils.pop("添加成功！");
            if (CustCardUtils.isAuthSuccess(response.getCardIdentifyStat())) {
                handleFail(true, null, true);
            } else {
                logDebug("选择鉴权状态");
                selectAuthMode(response);
            }
        }

        // When dispatchVerify kept the page (the payByAmount path), its callbacks notify the
        // listener instead.
        if (quitPage && listener != null) {
            listener.onBankContract(8);
        }
    }

    /**
     * Returns false only for vefyType "3", whose callbacks notify the listener themselves; every
     * other type returns true.
     */
    protected boolean dispatchVerify(BindAuthType authType) {
        boolean quitPage = true;
        String vefyType = authType.getVefyType();
        // Type "2" shows an error only when channelId is not "1013"; otherwise nothing happens.
        if ("2".equals(vefyType)) {
            if (!"1013".equals(authType.getChannelId())) {
                showError("B2C非cp渠道");
            }
        } else if ("7".equals(vefyType)) {
            logDebug("选择-验卡状态-快捷");
            startBill99Auth(authType.getAppContractNo());
        } else if ("3".equals(vefyType)) {
            logDebug("选择-验卡状态-小额打款");
            quitPage = false;
            // On success the card is marked verified and bind-then-auth, then requestAuthState
            // chains the authorization lookup. On failure progress is dismissed and the step fails
            // with autoRefresh true.
            this.payByAmount(AcctAuthStateReq.TYPE_BANK_VERIFY, new BindResultListener() {
                @Override
                public void onSuccess(Object data) {
                    if (null != listener) {
                        listener.onBankContract(8);
                    }
                    fillCustBankId((CardAuthState) data);
                    bindInfo.setBindThenAuth(true);
                    bindInfo.setVeried(true);
                    LogUtils.pop("添加成功！");
                    requestAuthState();
                    logDebug("小额鉴权打款成功，查询开始查询鉴权状态");
                }

                @Override
                public void onFailure(String message) {
                    if (null != listener) {
                        listener.onBankContract(8);
                    }
                    dismissProgress();
                    handleFail(false, message, true);
                }


            });
        } else if ("8".equals(vefyType)) {
            // A missing directParam ends here with an error, because every later branch reads it
            // repeatedly.
            if (authType.getDirectParam() == null) {
                showError("不支持的验证方式");
                return true;
            }
            logDebug("选择-验卡状态-银行直连");
            if ("1".equals(authType.getDirectParam().getSupportHref())) {
                final String bankCode;
                if (bindInfo == null || bindInfo.getCustCard() == null) {
                    bankCode = "";
                } else {
                    bankCode = bindInfo.getCustCard().getBankCode();
                }

                // applyDealNo is published on the CmbEventBus subject before the bank app is
                // opened with encryptParams as a view URI; a failure to start that intent is
                // caught and printed.
                if (new CmbAppChecker().isCode308(bankCode) && new CmbAppChecker().isCmbInstalled()) {
                    CmbEventBus.getResultBehaviorSubject().onNext(authType.getDirectParam().getApplyDealNo());
                    /**
                     * 跳转到招行app
                     */
                    try {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(authType.getDirectParam().getEncryptParams()));
                        intent.setAction(Intent.ACTION_VIEW);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    //控制秒跳
                    long nowTime = System.currentTimeMillis();
                    long delay = 300;
                    if (nowTime - startTime <= delay) {
                        GlobalApp.getApp().getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onBankContract(8);
                                }
                                // Hands the web page fragment its URLs, bindInfo, encrypted
                                // params, deal number and charset; the page is launched for
                                // REQ_BIND_EXIT.
                                Bundle bundle = IntentLauncher.buildBundle
                                        ("添加银行卡", "IT_URL", authType.getDirectParam().getDirectUrl(),
                                                "IT_VALUE_1", authType.getDirectParam().getCallbackUrl(),
                                                "IT_VALUE_2", bindInfo, "IT_VALUE_3",
                                                authType.getDirectParam().getEncryptParams(),
                                                "IT_TO_VALUE",
                                                authType.getDirectParam().getApplyDealNo(), "IT_FRAG_NAME",
                                                FragBankContractWebview.class.getName(), "IT_TYPE",
                                                authType.getDirectParam().getAcceptcharset());
                                IntentLauncher.launchFromObject(activity, AtyFrag.class, bundle,
                                        true, REQ_BIND_EXIT, null);
                            }
                        }, delay - (nowTime - startTime));
                    } else {
                        //打开银行卡直连页
                        if (null != listener) {
                            listener.onBankContract(8);
                        }
                        Bundle bundle = IntentLauncher.buildBundle
                                ("添加银行卡", "IT_URL", authType.getDirectParam().getDirectUrl(),
                                        "IT_VALUE_1", authType.getDirectParam().getCallbackUrl(),
                                        "IT_VALUE_2", bindInfo, "IT_VALUE_3",
                                        authType.getDirectParam().getEncryptParams(), "IT_TO_VALUE",
                                        authType.getDirectParam().getApplyDealNo(), "IT_FRAG_NAME",
                                        FragBankContractWebview.class.getName(), "IT_TYPE",
                                        authType.getDirectParam().getAcceptcharset());
                        IntentLauncher.launchFromObject(activity, AtyFrag.class, bundle,
                                true, REQ_BIND_EXIT, null);
                    }
                }
            } else if ("0".equals(authType.getDirectParam().getSupportHref())) {
                LogUtils.pop("渠道不支持验卡");
            } else {
                LogUtils.pop("当前版本不支持该功能，请升级至最新版本");
            }
        } else {
            showError("不支持的验证方式");
        }
        return quitPage;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only request code 11 finishes the task here; clearing showRetryUi stops a second
            // result screen.
            case REQ_FRAG:
                if (null != verifyTask) {
                    showRetryUi = false;
                    verifyTask.finish();
                }
                break;
        }
        // Always defers to the base class and passes back its return value.
        return super.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Runs the pay-sign step of binding. startBind sends the sign request with the trade password and
 * channel list, and onReqNetFinished passes the reply to handleSignResult. That method either
 * treats the card as signed or routes it to startBill99Auth, startLitPayAuth, a bank web page or
 * the bank app. Each outcome becomes a ContractSignTask that always refreshes the card list before
 * finishing with success or error. The latest task is kept so onActivityResult can finish it
 * again, and the listener gets onBankContract(8) after every reply.
 */
package com.evlavo.piggy.business.bind;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.PaySignResult;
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
import com.evlavo.piggy.util.IntentLauncher;

public class BankContractSign extends CardBindBase {

    /**
     * Tag read back from result.mReqOpt to recognise the sign reply; any other tag skips straight
     * to the listener notification.
     */
    public static final int HANDLE_SIGN = 1;

    /**
     * Latest task; onActivityResult finishes it when a result or poll screen returns.
     */
    private ContractSignTask signTask;
    /**
     * Set by startBind; handleSignResult measures against it to keep the bank page from opening
     * sooner than 300 ms after the start.
     */
    private long startTime;


    /**
     * Outcome of the sign step: retryOnFail picks success or failure, and authNeeded stops it at
     * the poll timeout instead of finishing.
     */
    private class ContractSignTask {

        private String message;
        private boolean retryOnFail;
        private boolean authNeeded;


        public ContractSignTask(boolean retryOnFail, String message) {
            this.retryOnFail = retryOnFail;
            this.message = message;
        }

        public ContractSignTask(boolean retryOnFail, boolean authNeeded, String message) {
            this.retryOnFail = retryOnFail;
            this.authNeeded = authNeeded;
            this.message = message;
        }

        /**
         * Always queries the card list first, unlike the verify task. Only a non-cached reply
         * dismisses progress and continues, so finish does not run on cached data.
         */
        public ContractSignTask start() {
            showProgress("请稍候...");
            TmsApi.queryCustCards(UserHelper.getCustNo(), 0, new IReqNetFinished() {
                @Override
                public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                    if (!result.isResultFromCache()) {
                        dismissProgress();
                        if (!checkAndFinish()) {
                            finish();
                        }
                    }
                }
            });
            return this;
        }

        /**
         * When authNeeded, this shows the poll timeout and returns true, which keeps the query
         * callback from calling finish and leaves it to onActivityResult.
         */
        public boolean checkAndFinish() {
            if (authNeeded) {
                showPollTimeout();
                return true;
            }
            return false;
        }

        /**
         * retryOnFail acts as the success flag here. True opens the bind result page in retry UI
         * mode and reports success; false reports the message as an error.
         */
        public void finish() {
            if (retryOnFail) {
                if (showRetryUi) {
                    openBindResult();
                }
                finishWithSuccess(false);
            } else {
                // In retry-UI mode the failure page is shown first, as in the other bind steps.
                if (showRetryUi) {
                    openFailResult(message);
                }
                finishWithError(message);
            }
        }


    }

    public BankContractSign(BindInfo bindInfo, AbsPiggyAty activity) {
        super(bindInfo, activity);
    }


    @Override
    public void startBind() {
        startTime = System.currentTimeMillis();
        CustCard custCard = bindInfo.getCustCard();
        String custBankId = custCard.getCustBankId();
        String bankAcct = custCard.getBankAcct();
        String pwd = bindInfo.getTradePwd();
        requestSign(UserHelper.getCustNo(), custBankId, bankAcct, pwd, custCard.getBankCode(), getChannelsJson());
    }


    @Override
    public void handleFail(boolean retryOnFail, String message, boolean autoRefresh) {
        // autoRefresh is not used by the sign step; authNeeded stays false, so finish always runs
        // after the non-cached card refresh.
        signTask = new ContractSignTask(retryOnFail, message).start();
    }

    @Override
    public void handleResult(boolean retryOnFail, boolean authNeeded, String message) {
        signTask = new ContractSignTask(retryOnFail, authNeeded, message).start();
    }

    @Override
    public void handleFailQuiet(boolean retryOnFail, String message, boolean autoRefresh) {
        // Behaves the same as handleFail for this step, since both leave authNeeded false.
        signTask = new ContractSignTask(retryOnFail, false, message).start();
    }

    private void requestSign(String custNo, String custBankId, String bankAcct, String tradePwd, String bankCode,
                             String channelJson) {
        // Only one card identifier is sent. A non-empty custBankId such as "B01" clears bankAcct
        // so a null account is sent; an empty custBankId leaves the account number in place.
        if (!StrUtils.isEmpty(custBankId)) {
            bankAcct = null;
        }
        TmsApi.reqPaySign(custNo, custBankId, bankAcct, tradePwd, bankCode, channelJson, HANDLE_SIGN, this);
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        Object data;
        boolean quitPage = true;
        int type = result.mReqOpt.getHandleType();
        if (HANDLE_SIGN == type) {
            if (result.isSuccess()) {
                data = result.mData;
                quitPage = handleSignResult((PaySignResult) data);
            } else {
                handleFail(false, result.mErr.getMessage(), false);
            }
        }
        // quitPage is true on every path here, including failures and other handle types, because
        // handleSignResult never returns false.
        if (quitPage && listener != null) {
            listener.onBankContract(8);
        }
    }

    /**
     * The card counts as signed when signResultCode is "1": handleFail(true, ...) is the success
     * route, since retryOnFail makes finish report success after the refresh. Otherwise vefyType
     * picks the next step, and unknown types fail with a message.
     */
    private boolean handleSignResult(PaySignResult result) {
        boolean quitPage = true;
        String vefyType = result.getSignResultCode();
        if ("1".equals(vefyType)) {
            handleFail(true, null, true);
            //签约成功
        } else {
            vefyType = result.getVefyType();
            if ("7".equals(vefyType)) {
                startBill99Auth(result.getAppContractNo());
            } else if ("3".equals(vefyType)) {
                // The contract number is stored on bindInfo before startLitPayAuth, which takes no
                // arguments.
                bindInfo.setAppContractNo(result.getAppContractNo());
                startLitPayAuth();
            } else if ("8".equals(vefyType)) {
                // Without directParam the step fails and returns early; quitPage is still true.
                if (result.getDirectParam() == null) {
                    handleFail(false, "渠道不支持验卡", false);
                    return quitPage;
                }
                if ("1".equals(result.getDirectParam().getSupportHref())) {
                    final String bankCode;
                    if (bindInfo == null || bindInfo.getCustCard() == null) {
                        bankCode = "";
                    } else {
                        bankCode = bindInfo.getCustCard().getBankCode();
                    }

                    // Opens the bank app with encryptParams as a view URI after publishing
                    // applyDealNo, then finishes the host when it is an Activity; a failure to
                    // start is caught and printed.
                    if (new CmbAppChecker().isCode308(bankCode) && new CmbAppChecker().isCmbInstalled()) {
                        CmbEventBus.getResultBehaviorSubject().onNext(result.getDirectParam().getApplyDealNo());
                        /**
                         * 跳转到招行app
                         */
                        try {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(result.getDirectParam().getEncryptParams()));
                            intent.setAction(Intent.ACTION_VIEW);
                            activity.startActivity(intent);

                            if (activity instanceof Activity) {
                                activity.finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //控制秒跳
                        long nowTime = System.currentTimeMillis();
                        long delay = 300;
                        if (nowTime - startTime <= delay) {
                            if (listener != null) {
                                listener.onBankContract(8);
                            }
                            GlobalApp.getApp().getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Same bundle as the immediate branch; both launch the web
                                    // page fragment for REQ_BIND_EXIT.
                                    Bundle bundle = IntentLauncher.buildBundle
                                            ("添加银行卡", "IT_URL", result.getDirectParam().getDirectUrl(),
                                                    "IT_VALUE_1", result.getDirectParam().getCallbackUrl(),
                                                    "IT_VALUE_2", bindInfo, "IT_VALUE_3",
                                                    result.getDirectParam().getEncryptParams(),
                                                    "IT_TO_VALUE",
                                                    result.getDirectParam().getApplyDealNo(), "IT_FRAG_NAME",
                                                    FragBankContractWebview.class.getName(), "IT_TYPE",
                                                    result.getDirectParam().getAcceptcharset());
                                    IntentLauncher.launchFromObject(activity, AtyFrag.class, bundle,
                                            true, REQ_BIND_EXIT, null);
                                }
                            }, delay - (nowTime - startTime));
                        } else {
                            //打开银行卡直连页
                            if (listener != null) {
                                listener.onBankContract(8);
                            }
                            Bundle bundle = IntentLauncher.buildBundle
                                    ("添加银行卡", "IT_URL", result.getDirectParam().getDirectUrl(),
                                            "IT_VALUE_1", result.getDirectParam().getCallbackUrl(),
                                            "IT_VALUE_2", bindInfo, "IT_VALUE_3",
                                            result.getDirectParam().getEncryptParams(), "IT_TO_VALUE",
                                            result.getDirectParam().getApplyDealNo(), "IT_FRAG_NAME",
                                            FragBankContractWebview.class.getName(), "IT_TYPE",
                                            result.getDirectParam().getAcceptcharset());
                            IntentLauncher.launchFromObject(activity, AtyFrag.class, bundle,
                                    true, REQ_BIND_EXIT, null);
                        }
                    }
                } else if ("0".equals(result.getDirectParam().getSupportHref())) {
                    LogUtils.pop("渠道不支持验卡");
                } else {
                    LogUtils.pop("当前版本不支持该功能，请升级至最新版本");
                }
            } else {
                handleFail(false, "不支撑的签代扣方式", false);
            }
        }
        return quitPage;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQ_FRAG:
                // Codes 11 and 13 come back from result screens; showRetryUi is cleared first so
                // finish does not open another result screen.
                if (null != signTask) {
                    showRetryUi = false;
                    signTask.finish();
                }
                break;
            // Handled like REQ_FRAG. Together with it, this is how a task whose checkAndFinish
            // returned true, and so skipped finish in the query callback, gets completed.
            case REQ_POLL_END:
                if (null != signTask) {
                    showRetryUi = false;
                    signTask.finish();
                }
                break;
        }
        // Always returns the base class result.
        return super.onActivityResult(requestCode, resultCode, data);
    }


}

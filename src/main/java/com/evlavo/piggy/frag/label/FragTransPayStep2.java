/*
 * Runs the second step of a deposit: it shows a PayDialog listing the cards that fit the amount,
 * sends the user to card binding or signing when needed, submits the purchase with the entered
 * password and then polls the trade status until it settles. parseArgment reads the amount, coupon
 * and a card hint and builds the dialog, whose callbacks drive submitPay, requestBankMobile and
 * openBindCard. Network replies return through onReqNetFinished, switched on the TYPE_ handle
 * types, and their outcomes end in onResult, which either closes the dialog or moves to
 * FragTransPayCurRes. selectedCard, bankMobileInfo, contractNo and retryCount carry state between
 * these steps, and finishOnDismiss decides whether closing the dialog also leaves the page.
 */
package com.evlavo.piggy.frag.label;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evlavo.callback.BundleResultCallback;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.CurrDeposite;
import com.evlavo.datalib.entity.CurrDespositStatus;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.CustCards;
import com.evlavo.datalib.entity.common.BankMobileInfo;
import com.evlavo.datalib.entity.coupon.Coupon;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.hbpay.PayCallbacks;
import com.evlavo.hbpay.PayDialog;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.adapter.BankChoiceAdp;
import com.evlavo.piggy.adapter.CardLimitAdapter;
import com.evlavo.piggy.aty.AtyBindInput;
import com.evlavo.piggy.aty.AtyWebView;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.data.AcctIdentifyStatus;
import com.evlavo.piggy.data.GlobalParams;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.html5.util.TradeH5Dispatcher;
import com.evlavo.piggy.lib.ColorClickSpan;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.TempTools;

import java.util.List;

import evlavo.android.piggy.R;

/**
 * Description :存入：选择支付方式并完成支付
 */
public class FragTransPayStep2 extends AbsPiggyNetFrag implements BundleResultCallback {

    /**
     * Handle types attached to each request and read back from result.mReqOpt in onReqNetFinished,
     * to tell deposit, status-poll and reserved-mobile replies apart.
     */
    private static final int TYPE_DEPOSIT = 1;
    private static final int TYPE_PAY_STATUS = 2;
    private static final int TYPE_BANK_MOBILE = 3;

    /**
     * Codes that onActivityResult branches on. RESULT_CODE_BIND_CARD (7) is also passed as a
     * request code by openBindCard when signing an existing card, while RESULT_CODE_TRADE_RECORD
     * and RESULT_CODE_HELP are result codes checked after REQ_CODE_HELP_TRADE.
     */
    private static final int REQ_CODE_BIND_CARD = 2;
    private static final int REQ_CODE_CARD_SELECT = 3;
    private static final int REQ_CODE_HELP_TRADE = 4;
    private static final int RESULT_CODE_BIND_CARD = 7;
    private static final int RESULT_CODE_TRADE_RECORD = 8;
    private static final int RESULT_CODE_HELP = 9;

    /**
     * 用户选中的银行卡
     */
    private static CustCard selectedCard;
    /**
     * Card id or account taken from the arguments; the non-soft path of chooseDefaultCard uses it
     * to preselect that card.
     */
    private String tempTrans;
    /**
     * Deposit amount as a string from the arguments; used to filter cards by limit, to check
     * per-transaction bounds and to fill the result pages.
     */
    private String amount;
    private Coupon coupon;
    /**
     * Number of status queries already sent; canPollPayStatus allows another poll while it is at
     * most 5.
     */
    private int retryCount = 0;
    /**
     * 选择支付方式
     */
    private PayDialog payDialog;
    /**
     * 无卡模式：还未绑卡
     */
    private boolean noCardMode;
    /**
     * 是否验证银行卡预留手机号
     */
    private BankMobileInfo bankMobileInfo;
    /**
     * Contract number from the deposit reply; it is the key for every status query and is passed
     * on to the success page.
     */
    private String contractNo;
    private String couponFlag;
    /**
     * While true, dismissing the dialog also pops this page; the timeout and success paths of
     * onResult clear it before dismissing.
     */
    private boolean finishOnDismiss = true;

    /**
     * 根据软限额过滤
     */

    private void chooseDefaultCard(CustCards cards, boolean soft) {
        if (soft) {
            if (cards != null && cards.getSoftCards(amount) != null && cards.getSoftCards(amount).size() > 0) {
                selectedCard = cards.getSoftCards(amount).get(0);
            }

        } else {
            if (cards != null && cards.getCustCards() != null && cards.getCustCards().size() > 0) {
                // 找到了传过来的银行卡
                if (!StrUtils.isEmpty(tempTrans)) {
                    // The lookup goes through the PiggyDataCache list rather than the cards
                    // parameter, with null as the second argument.
                    selectedCard = PiggyDataCache.getInstance().getCustCards().getCardByIdOrAcct(tempTrans, null);
                }
                // 选中默认的扣款卡
                if (selectedCard == null) {
                    // Reached only when the tempTrans lookup found nothing; the loop stops at the
                    // first authenticated card.
                    for (int i = 0; i < cards.getCustCards().size(); i++) {
                        if (cards.getCustCards().get(i).isAuthSuccess()) {
                            selectedCard = cards.getCustCards().get(i);
                            break;
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // The handle type set when the request was sent selects the branch; types other than the
        // three constants are ignored.
        int handleType = result.mReqOpt.getHandleType();
        switch (handleType) {
            case TYPE_DEPOSIT:
                handleDepositResult(result);
                break;
            case TYPE_PAY_STATUS:
                if (result.isSuccess()) {
                    // retryCount is raised by the delayed task before each query goes out, so the
                    // reply to the sixth query (retryCount 6) fails this check and goes to the
                    // timeout branch whatever status it carries.
                    if (canPollPayStatus()) {
                        CurrDespositStatus currDespositStatus = (CurrDespositStatus) result.mData;

                        if (AcctIdentifyStatus.PayStatus.STATUS_PAY_SUCCESS.getCode().equals(currDespositStatus.getTxStatus())) {
                            // Payment succeeded: flagDefault is set and the contract number and
                            // coupon flag go to onResult with id 2, under the same keys onResult
                            // reads back.
                            GlobalParams.flagDefault = true;
                            Bundle data = new Bundle();
                            data.putString("IT_BEAN", contractNo);
                            data.putString("IT_STATUS", couponFlag);
                            onResult(data, 2);
                        } else if (AcctIdentifyStatus.PayStatus.STATUS_PAYING.getCode().equals(currDespositStatus.getTxStatus())) {
                            // Still paying: another query is scheduled 2 seconds later.
                            pollPayStatus();
                        } else {
                            // Any other status ends the payment with the server reason or a
                            // generic failure toast; onResult 0 closes the dialog, and with
                            // finishOnDismiss still true that also leaves the page.
                            String errorReason = currDespositStatus.getErrorReason();
                            showToast(StrUtils.isEmpty(errorReason) ? "存入失败未知错误" : errorReason);
                            onResult(null, 0);
                        }
                    } else {
                        // 轮询超时
                        onResult(null, 1);
                    }
                } else {
                    // A failed status query with error extras during the first two tries
                    // (retryCount 0 or 1) ends the payment with the server message. Later failures
                    // are treated as transient and polling continues until canPollPayStatus turns
                    // false.
                    if (retryCount <= 1 && result.mErr.getExtras() != null) {
                        if (result != null && result.mErr != null && !StrUtils.isEmpty(result.mErr.getMessage())) {
                            showToast(result.mErr.getMessage());
                        }
                        onResult(null, 0);

                    } else {
                        if (canPollPayStatus()) {
                            pollPayStatus();
                        } else {
                            onResult(null, 1);
                        }
                    }
                }
                break;
            case TYPE_BANK_MOBILE:
                // Reply to requestBankMobile. The info is cached so later submits for the same
                // card skip the query; picking another card in the list clears it.
                if (result.isSuccess()) {
                    bankMobileInfo = (BankMobileInfo) result.mData;
                    if (bankMobileInfo != null && payDialog != null) {
                        // Verification applies only when the flag is "1" and a reserved mobile is
                        // present: the dialog switches to the safety-check view with the customer
                        // number, card id and mobile values; otherwise it returns to password
                        // entry.
                        if ("1".equals(bankMobileInfo.getVerifybankMobile()) && !StrUtils.isEmpty(bankMobileInfo.getMobileBank())) {
                            payDialog.setViewMode(PayCallbacks.ViewMode.MODE_PAY_SAFTY_WITH_CARD_VIEW);
                            payDialog.setHboneNo(UserHelper.getCustNo());
                            payDialog.setSafeCardNo(selectedCard.getCustBankId());
                            payDialog.setSafeNameAndId(bankMobileInfo.getMobileBank(), bankMobileInfo.getMobileBankMask());
                            payDialog.showSafeCheck();
                        } else {
                            payDialog.setViewMode(PayCallbacks.ViewMode.MODE_PAY_NO_PIGGY_CARD_VIEW);
                            payDialog.returnToPwdStep();
                        }
                    }
                } else {
                    // A failed query only shows the server message; the dialog stays on its
                    // current step.
                    showToast(result.mErr.getMessage());
                }
                break;
        }
    }


    /**
     * Builds and shows the payment dialog once card data is cached; without cached cards it only
     * queues a card-list refresh and returns. The listed cards are the soft cards for amount, and
     * when there are none the dialog opens in no-card mode, where submit leads to binding a new
     * card. A dialog that is already showing is not rebuilt.
     */
    private void initPayDialog() {
        final CustCards cards = PiggyDataCache.getInstance().getCustCards();
        if (cards == null) {
            AppPiggy.getAppPiggy().getServiceMger()
                    .addTask(new ServiceMger.TaskBean("URL_PIGGY_CUST_CARDS", "2"));
            return;
        }
        // The soft list is computed once and feeds both the adapter and the no-card decision.
        final List<CustCard> softCards = cards.getSoftCards(amount);
        // 设置默认选中的银行卡
        chooseDefaultCard(cards, true);

        if (payDialog == null || !payDialog.isShowing()) {
            noCardMode = false;
            if (softCards == null || softCards.isEmpty()) {
                noCardMode = true;
            }
            PayCallbacks.ViewMode mode = noCardMode ? PayCallbacks.ViewMode.MODE_NO_CARD_VIEW :
                    PayCallbacks.ViewMode.MODE_PAY_NO_PIGGY_CARD_VIEW;
            final BankChoiceAdp adapter = new CardLimitAdapter(
                    getActivity(), softCards, selectedCard != null ? selectedCard.getCustBankId() : "", amount);
            PayDialog.Builder builder = new PayDialog.Builder(
                    this, com.evlavo.hbpay.R.style.pwdDialogNoHalfTrans);
            builder.setBankTitle("请选择支付方式")
                    .setBankExtraViews(PayCallbacks.ExtraViewSlot.FOOTER_VIEW, 0, R.layout.hb_pay_sub_mode_bottom_layout)
                    .setPiggyAdapter(adapter)
                    .setSelection(selectedCard, 0)
                    .setSubmitText("确定")
                    .setViewMode(mode)
                    .setSkipNavigation(true)
                    .setItemClickListener(new PayCallbacks.ItemClickListener() {
                        @Override
                        public void onItemClick(PayCallbacks.ListKind kind, Object bundle, int position) {
                            // Picking a card updates the adapter highlight and footer, and clears
                            // bankMobileInfo so the next submit re-queries the reserved-mobile
                            // check for the new card.
                            selectedCard = (CustCard) bundle;
                            adapter.updateSelection(selectedCard.getCustBankId(), true);
                            refreshPayView();
                            bankMobileInfo = null;
                        }
                    })
                    .setSubmitListener(new PayCallbacks.SubmitListener() {
                        @Override
                        public void onSubmit() {
                            // Submit decision: with no cards, bind a new card and deposit. A
                            // signed card (isPaysign) moves toward password entry, and an unsigned
                            // card opens the signing flow.
                            if (noCardMode) {
                                openBindCard(true);
                            } else {
                                // 正常流程
                                if (selectedCard != null && selectedCard.isPaysign()) {
                                    // Only users for whom isTradeSucceed is false go through the
                                    // reserved-mobile check; the first submit for a card only
                                    // sends the query, and the TYPE_BANK_MOBILE reply applies the
                                    // same decision as the branch below.
                                    if (!UserHelper.isTradeSucceed()) {
                                        if (bankMobileInfo == null) {
                                            requestBankMobile(selectedCard);
                                        } else {
                                            if ("1".equals(bankMobileInfo.getVerifybankMobile()) && !StrUtils.isEmpty(bankMobileInfo.getMobileBank())) {
                                                payDialog.setViewMode(PayCallbacks.ViewMode.MODE_PAY_SAFTY_WITH_CARD_VIEW);
                                                payDialog.setHboneNo(UserHelper.getCustNo());
                                                payDialog.setSafeCardNo(selectedCard.getCustBankId());
                                                payDialog.setSafeNameAndId(bankMobileInfo.getMobileBank(), bankMobileInfo.getMobileBankMask());
                                                payDialog.showSafeCheck();
                                            } else {
                                                payDialog.setViewMode(PayCallbacks.ViewMode.MODE_PAY_NO_PIGGY_CARD_VIEW);
                                                payDialog.returnToPwdStep();
                                            }
                                        }
                                    } else {
                                        payDialog.setViewMode(PayCallbacks.ViewMode.MODE_PAY_NO_PIGGY_CARD_VIEW);
                                        payDialog.returnToPwdStep();
                                    }
                                }
                                // Signing an existing card; its return is handled in
                                // onActivityResult under code 7, which re-matches the card and can
                                // resume the payment.
                                if (selectedCard != null && !selectedCard.isPaysign()) {
                                    openBindCard(false);
                                }
                            }
                        }
                    })
                    .setPwdListener(new PayCallbacks.PwdListener() {
                        @Override
                        public void onPwdCallback(String pwd, Object extra, int position) {
                            // The password entered in the dialog starts the purchase request.
                            submitPay(pwd);
                        }
                    })
                    .setLauncherListener(new PayCallbacks.LauncherListener() {
                        @Override
                        public void onLauncher() {
                            IntentLauncher.openForgetPwd(FragTransPayStep2.this);
                        }
                    })
                    .build();
            // refreshPayView must run after this assignment, since it returns early while
            // payDialog is null and reads the footer of the shown dialog.
            payDialog = builder.show();
            refreshPayView();
            // Closing the dialog by any path that has not cleared finishOnDismiss, including a
            // user cancel or a failed payment, also leaves this page.
            payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (finishOnDismiss) {
                        popBackStack();
                    }
                }
            });
        }
    }

    // 设置支付view不同状态下的显示
    private void refreshPayView() {
        // Needs both the dialog and its footer view; if either is missing nothing changes.
        if (payDialog == null) {
            return;
        }

        View contentView = payDialog.getFooterView();
        if (contentView == null) {
            return;
        }

        View vProtocol = contentView.findViewById(R.id.lay_hb_pay_protocol);
        CheckBox cbAgree = (CheckBox) contentView.findViewById(R.id.cb_hb_pay_agree);
        TextView tvProtocol = (TextView) contentView.findViewById(R.id.tv_hb_pay_protocol);
        TextView tvPayDetail = (TextView) contentView.findViewById(R.id.tv_hb_pay_detail);
        TextView tvTakeDay = (TextView) contentView.findViewById(R.id.tv_hb_pay_save_takeday);
        // forAmt receives "--" as its fallback text; the line reads as paying from the bank card,
        // followed by the amount plus 元 in red.
        String money = TradeUtils.forAmt(amount, null, "--", false);
        SpannableStringBuilder payDataDetail = new SpannableStringBuilder("将从银行卡支付");
        payDataDetail.append(StrUtils.spannableAll(AppPiggy.getApp(), money + "元", -1,
                R.color.common_red, false));
        tvPayDetail.setText(payDataDetail);
        ViewUtils.setVisibility(tvPayDetail, View.VISIBLE);
        // The take-day line is always hidden on this page.
        ViewUtils.setVisibility(tvTakeDay, View.GONE);

        // Three footer states follow: signed card, unsigned card, and no card selected.
        if (selectedCard != null && selectedCard.isPaysign()) {
            ViewUtils.setVisibility(vProtocol, View.GONE);
            payDialog.setSubmitText("确定");

            // 单笔限额过滤
            Double limitPerTime = Double.MAX_VALUE;
            Double mindLimitPerTime = 0.0;
            if (!StrUtils.isEmpty(selectedCard.getLimitPerTime())) {       // 单笔支付限额
                limitPerTime = TradeUtils.toDouble(selectedCard.getLimitPerTime(), 0.0);
            }
            if (!StrUtils.isEmpty(selectedCard.getSingleMinLimitAmount())) { // 单笔最低支付额
                mindLimitPerTime = TradeUtils.toDouble(selectedCard.getSingleMinLimitAmount(), 0.0);
            }

            //available 是否可以点击确定
            boolean available = !StrUtils.isEmpty(amount) && TradeUtils.toDouble(amount, 0.0) <= limitPerTime
                    && TradeUtils.toDouble(amount, 0.0) >= mindLimitPerTime;

            // Example: a limit of 50000 and a minimum of 10 enable submit for amount "100", but
            // disable it for "5" or "60000"; an empty amount always disables it.
            payDialog.setSubmitEnabled(available);

        } else if (selectedCard != null) {
            // Unsigned card: the authorization row is shown with its box pre-checked, and submit
            // becomes "下一步" and starts enabled.
            ViewUtils.setVisibility(vProtocol, View.VISIBLE);
            cbAgree.setChecked(true);
            setupProtocol(cbAgree, tvProtocol);

            payDialog.setSubmitText("下一步");
            payDialog.setSubmitEnabled(true);
        } else {
            // With no card selected the protocol row is hidden and submit stays disabled.
            ViewUtils.setVisibility(vProtocol, View.GONE);
            payDialog.setSubmitEnabled(false);
        }
    }

    /**
     * Fills the protocol text with one clickable span that opens the authorization page found
     * under the "XIEYI_AUTO" key, and ties the submit button to the checkbox so unchecking it
     * disables submit.
     */
    private void setupProtocol(CheckBox cb, TextView protocol) {
        SpannableStringBuilder msg = new SpannableStringBuilder();
        SpannableString ss = new SpannableString("《银行自动转账授权书》");
        ss.setSpan(new ColorClickSpan().setListener(new ColorClickSpan.OnSpanClickListener() {
            @Override
            public void onSpanClick(View v) {
                openWebPage("银行自动转账授权书", ParserUriZipResource.getUrlWithKey("XIEYI_AUTO"));
            }
        }), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg.append(ss);
        protocol.setText(msg);
        // Without LinkMovementMethod the TextView would not deliver touches to the span, so the
        // link would not open.
        protocol.setMovementMethod(LinkMovementMethod.getInstance());

        // setOnCheckedChangeListener replaces any listener set by an earlier refresh, so only one
        // is active at a time.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                payDialog.setSubmitEnabled(isChecked);
            }
        });
    }

    /**
     * Sends the purchase for amount with the password, the selected card and the coupon ids, which
     * are empty strings when no coupon was passed, then shows progress in the dialog. When
     * getNetType reports 1 or lower it only shows a no-connection toast and sends nothing.
     */
    private void submitPay(String pwd) {
        if (AppPiggy.getAppPiggy().getNetType() <= 1) {
            showToast("似乎已断开与互联网的连接");
            return;
        }
        // The value 1 equals TYPE_DEPOSIT, the case under which onReqNetFinished hands the reply
        // to handleDepositResult.
        int type = 1;
        String couponGroupId = coupon == null ? "" : coupon.getProductCategory();
        String cpInstanceId = coupon == null ? "" : coupon.getCpInstanceId();
        TmsApi.purchasePiggy(UserHelper.getCustNo(), amount, pwd, selectedCard.getCustBankId(),
                "2", couponGroupId, cpInstanceId, type, this);
        payDialog.setProtips("订单提交中");
        payDialog.setPwdProgress(true);
    }

    /**
     * True for retryCount 0 through 5, which caps a payment at six status queries.
     */
    public boolean canPollPayStatus() {
        return retryCount <= 5;
    }

    /**
     * Schedules a single status query on the app handler 2000 ms later; the chain continues only
     * if the reply handler calls this again.
     */
    private void pollPayStatus() {
        AppPiggy.getApp().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The count is raised inside the delayed task, not when scheduling, so
                // canPollPayStatus in the next result handler sees the number of queries already
                // sent.
                retryCount++;
                if (payDialog != null) {
                    payDialog.setProtips("安全支付中");
                }
                // The reply returns to onReqNetFinished under TYPE_PAY_STATUS.
                TmsApi.queryBoxTradeDetail(contractNo, TYPE_PAY_STATUS, FragTransPayStep2.this);
            }
        }, 2000);
    }

    /**
     * Asks whether the card's reserved mobile must be verified; when the user is not logged in
     * nothing is sent and the dialog stays where it is.
     */
    private void requestBankMobile(CustCard card) {
        if (UserHelper.isLoggedIn()) {
            TmsApi.queryVerifyBankMobile(UserHelper.getCustNo(), card.getCustBankId(),
                    TYPE_BANK_MOBILE, this);
        }
    }

    /**
     * Turns the purchase reply into the next step: start polling, show an inline password error,
     * or show a toast and close the dialog.
     */
    private void handleDepositResult(ReqResult<ReqNetOpt> result) {
        // 根据是否存在特殊错误类型 CurrDeposite 处理相关逻辑
        Object extErr = TempTools.checkErrorHasExts(result.mErr, CurrDeposite.class.getClass());
        if (result.isSuccess() || extErr != null) {
            if (result.mData == null) {
                result.mData = extErr;
            }
            CurrDeposite status = (CurrDeposite) result.mData;
            if (status != null) {
                contractNo = status.getContractNo();
                couponFlag = status.getCouponFlag();
            }
            // Polling starts only with a contract number; a success without one falls through to
            // the failure toast.
            if (!StrUtils.isEmpty(contractNo)) {
                pollPayStatus();
                return;
            }
        } else if (HandleErrorMgr.checkCodeIsPwdError(result)) {
            // 密码错误
            if (payDialog != null) {
                // A wrong password keeps the dialog open with an inline error; with no dialog the
                // code falls through to the toast and closes.
                payDialog.showPwdError(true);
                return;
            }
        }

        if (result != null && result.mErr != null && !StrUtils.isEmpty(result.mErr.getMessage())) {
            showToast(result.mErr.getMessage());
        } else {
            showToast("付款失败");
        }
        // Closing the dialog here also leaves the page, because finishOnDismiss is still true.
        onResult(null, 0);
    }

    /**
     * Starts AtyBindInput with a BindInfo. With bOverrideDep it uses func type 1 with deposit
     * override and request code REQ_CODE_CARD_SELECT; otherwise it uses func type 3 with the
     * selected card and request code RESULT_CODE_BIND_CARD.
     */
    private void openBindCard(boolean bOverrideDep) {
        NavInfo navInfo = new NavInfo(0, 10);
        Bundle tmp = new Bundle();

        BindInfo bd = new BindInfo();
        bd.setNavInfo(navInfo);

        if (bOverrideDep) {//如果是无卡，则开卡并充值
            bd.setFuncType(1);
            bd.setOverrideDep(true);
        } else {
            bd.setFuncType(3);
            bd.setCustCard(selectedCard);
        }

        tmp.putParcelable("IT_BEAN", bd);
        tmp.putString("IT_FROM", getFromPage());
        int reqCode = RESULT_CODE_BIND_CARD;
        if (bOverrideDep) {
            reqCode = REQ_CODE_CARD_SELECT;
        }
        IntentLauncher.launchFromObject(this, AtyBindInput.class, tmp, true, reqCode, null);
    }

    /**
     * Ids: 0 closes the dialog, 1 is a polling timeout, 2 is a confirmed payment, and 3 opens
     * AtyBindInput with the given bundle under code 7.
     */
    @Override
    public void onResult(Bundle data, int requestId) {
        if (requestId == 1) {
            // Cleared before dismissing so the dismiss listener does not press back while the page
            // switches to the result fragment.
            finishOnDismiss = false;
            //超时，前往结果页面
            dismissPayDialog();
            gotoCurResPage();
        } else if (requestId == 2) {
            finishOnDismiss = false;
            //确认信息回调，前往结果页面
            dismissPayDialog();
            // Queues user and card refreshes so cached data reflects the new deposit.
            refreshCardsAndUser();
            // These locals shadow the fields; the values come only from the bundle.
            String contractNo = null;
            String couponFlag = null;
            if (data != null) {
                contractNo = data.getString("IT_BEAN");
                couponFlag = data.getString("IT_STATUS");
            }
            // Without a contract number the dialog is closed but no page is opened.
            if (!StrUtils.isEmpty(contractNo)) {
                gotoSuccessPage(contractNo, couponFlag);
            }
        } else if (requestId == 0) {
            //关闭支付弹框
            dismissPayDialog();
        } else if (requestId == 3) {
            IntentLauncher.launchFromObject(FragTransPayStep2.this, AtyBindInput.class, data, true, RESULT_CODE_BIND_CARD, null);
        }
    }

    /**
     * Result page used when polling times out: IT_TYPE 3 with the amount and no contract number.
     */
    private void gotoCurResPage() {
        Bundle data = new Bundle();
        data.putBoolean("IT_STATUS", true);
        data.putInt("IT_TYPE", 3);
        data.putString("IT_NAME", amount);
        this.switchToFrag(FragTransPayCurRes.class.getName(), data);
    }

    /**
     * Success result page with IT_TYPE 1, the amount and the contract number. The coupon is
     * attached only when couponFlag is "1" and a coupon was passed, and isFirstTrade is set while
     * isTradeSucceed is still false.
     */
    private void gotoSuccessPage(String contractNo, String couponFlag) {
        Bundle data = new Bundle();
        data.putBoolean("IT_STATUS", true);
        data.putInt("IT_TYPE", 1);
        data.putString("IT_NAME", amount);
        data.putString("CONTENT_VALUE", contractNo);
        if ("1".equals(couponFlag) && coupon != null) {
            data.putParcelable("useSuccessCoupon", coupon);
        }
        // 首次交易
        if (!UserHelper.isTradeSucceed()) {
            data.putBoolean("isFirstTrade", true);
        }
        data.putString("CONTENT_VALUE", contractNo);
        this.switchToFrag(FragTransPayCurRes.class.getName(), data);
    }


    /**
     * Queues user-info and card-list refreshes; the card-list result arrives later through
     * onReceiveBroadcast.
     */
    public void refreshCardsAndUser() {
        AppPiggy.getAppPiggy().getServiceMger().addTask(
                new ServiceMger.TaskBean("URL_ACCOUNT_USER_INFO", "1"));
        AppPiggy.getAppPiggy().getServiceMger().addTask(
                new ServiceMger.TaskBean("URL_PIGGY_CUST_CARDS", "2"));
    }

    /**
     * 重新设置 PayDialog 银行卡列表的数据
     */
    @Override
    public boolean onReceiveBroadcast(int id, Bundle bundle) {
        // Reacts only to card-list broadcasts. If reading the cache throws, for example because no
        // CustCards object is cached yet, the list stays null and the adapter is left alone.
        if ("URL_PIGGY_CUST_CARDS".equals(bundle.getString("IT_TYPE"))) {
            List<CustCard> custCards = null;
            try {
                custCards = PiggyDataCache.getInstance().getCustCards().getCustCards();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The loading dialog is closed whatever the list holds, pairing with showLoadingDialog
            // in the request-code-20 branch.
            dismissLoadingDialog();
            if (custCards != null && payDialog != null && payDialog.isShowing()) {
                BankChoiceAdp bankChoiceAdp = (BankChoiceAdp) payDialog.getBankAdapter();
                if (bankChoiceAdp != null) {
                    // The full card list replaces the adapter items here, not the list filtered by
                    // amount.
                    bankChoiceAdp.getItems().clear();
                    bankChoiceAdp.addItems(custCards, true, true);
                }
            }
        }
        // Always passes the broadcast on to the base class and returns its answer.
        return super.onReceiveBroadcast(id, bundle);
    }

    /**
     * Opens AtyWebView with a title and URL under request code 1, which onActivityResult has no
     * branch for.
     */
    private void openWebPage(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("IT_NAME", title);
        bundle.putString("IT_URL", url);
        IntentLauncher.launchFromObject(FragTransPayStep2.this, AtyWebView.class, bundle, true, 1, null);
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_trans_pay_step2;
    }

    @Override
    protected void stepAllViews(View contentView, Bundle savedInstanceState) {

    }

    /**
     * Reads the card hint, amount and coupon, resets finishOnDismiss and builds the dialog, so the
     * dialog appears as soon as the arguments are parsed.
     */
    @Override
    protected void parseArgment(Bundle data) {
        super.parseArgment(data);
        if (data != null) {
            tempTrans = data.getString("IT_TNTENT_TEMP");
            amount = data.getString("IT_VALUE_1");
            coupon = data.getParcelable("IT_VALUE_2");
        }
        finishOnDismiss = true;
        initPayDialog();
    }

    /**
     * Dismisses only a showing dialog; any exception thrown by dismiss is swallowed.
     */
    private void dismissPayDialog() {
        try {
            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Leaves the page through the activity's back press; when detached from an activity nothing
     * happens.
     */
    private void popBackStack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Branches on request code: card-binding cancel, list reload after binding, help-flow exits,
     * card signing, and a card refresh for code 20.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("newpay", "requestCode =" + requestCode + "-----resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        List<CustCard> cards = null;
        if (requestCode == REQ_CODE_CARD_SELECT) {
            if (resultCode == Activity.RESULT_CANCELED) {
                // Cancelling the new-card flow ends this page with setResultAndFinish(true, null).
                setResultAndFinish(true, null);
            }
        } else if (requestCode == REQ_CODE_BIND_CARD) {
            // Successful binding reloads the full card list into the showing dialog's adapter.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    cards = PiggyDataCache.getInstance().getCustCards().getCustCards();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (cards != null && payDialog != null && payDialog.isShowing()) {
                    BankChoiceAdp bankChoiceAdp = (BankChoiceAdp) payDialog.getBankAdapter();
                    if (bankChoiceAdp != null) {
                        bankChoiceAdp.getItems().clear();
                        bankChoiceAdp.addItems(cards, true, true);
                    }
                }
            }
        } else if (requestCode == REQ_CODE_HELP_TRADE) {
            // Help flow: result 8 opens trade records and 9 opens the help page; the page finishes
            // in every case, including other result codes.
            if (resultCode == RESULT_CODE_TRADE_RECORD) {
                TradeH5Dispatcher.dispatch(getPiggyActivity(), false, "TRADE_RECORD", "", "", "");
            } else if (resultCode == RESULT_CODE_HELP) {
                openWebPage("帮助", ParserUriZipResource.getUrlWithKey("HELP_CURRENT"));
            }
            //结束当前页面，返回上一页
            setResultAndFinish(false, null);
        } else if (requestCode == RESULT_CODE_BIND_CARD) {
            // After signing, selectedCard is replaced by the entry with the same custBankId in the
            // refreshed soft list, so limits and isPaysign come from the new data.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    cards = PiggyDataCache.getInstance().getCustCards().getSoftCards(amount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (selectedCard != null && cards != null && cards.size() > 0) {
                    for (CustCard card : cards) {
                        if (!StrUtils.isEmpty(selectedCard.getCustBankId()) &&
                                !StrUtils.isEmpty(card.getCustBankId()) &&
                                StrUtils.equals(selectedCard.getCustBankId(), card.getCustBankId())) {
                            selectedCard = card;
                            break;
                        }
                    }
                }
                // Stops without changes when there is no card, no soft card or no showing dialog.
                if (selectedCard == null || cards == null || cards.size() <= 0 || payDialog == null || !payDialog.isShowing()) {
                    return;
                }
                // 单笔支付限额
                Double limitPerTime = Double.MAX_VALUE;
                Double mindLimitPerTime = 0.0;
                if (!StrUtils.isEmpty(selectedCard.getLimitPerTime())) {       // 单笔支付限额
                    limitPerTime = TradeUtils.toDouble(selectedCard.getLimitPerTime(), 0.0);
                }
                if (!StrUtils.isEmpty(selectedCard.getSingleMinLimitAmount())) { // 单笔最低支付额
                    mindLimitPerTime = TradeUtils.toDouble(selectedCard.getSingleMinLimitAmount(), 0.0);
                }

                // Same bounds check as refreshPayView, for example limit 50000 with amount "100"
                // gives true.
                boolean available = !StrUtils.isEmpty(amount) && TradeUtils.toDouble(amount, 0.0) <= limitPerTime
                        && TradeUtils.toDouble(amount, 0.0) >= mindLimitPerTime;
                // 设置默认选中的银行卡
                payDialog.setSelection(selectedCard, cards.indexOf(selectedCard));
                refreshPayView();
                // Within bounds: the adapter list is refreshed with the card highlighted and the
                // dialog is submitted again for it. Otherwise the first soft card is selected
                // instead and the footer refreshed for a new choice.
                if (available) {
                    BankChoiceAdp bankChoiceAdp = (BankChoiceAdp) payDialog.getBankAdapter();
                    if (bankChoiceAdp != null) {
                        bankChoiceAdp.getItems().clear();
                        bankChoiceAdp.addItems(cards, true, true);
                        bankChoiceAdp.updateSelection(selectedCard.getCustBankId(), true);
                        bankChoiceAdp.notifyDataSetChanged();
                    }
                    payDialog.submit();
                } else {
                    final CustCards cardsCache = PiggyDataCache.getInstance().getCustCards();
                    final List<CustCard> softCards = cardsCache.getSoftCards(amount);
                    // 设置默认选中的银行卡
                    chooseDefaultCard(cardsCache, true);
                    BankChoiceAdp bankChoiceAdp = (BankChoiceAdp) payDialog.getBankAdapter();
                    if (bankChoiceAdp != null) {
                        bankChoiceAdp.getItems().clear();
                        bankChoiceAdp.addItems(softCards, true, true);
                        bankChoiceAdp.updateSelection(selectedCard.getCustBankId(), true);
                        bankChoiceAdp.notifyDataSetChanged();
                    }
                    // indexOf uses the same list just loaded into the adapter, so the position
                    // matches the shown row.
                    payDialog.setSelection(selectedCard, softCards.indexOf(selectedCard));
                    refreshPayView();
                }
            } else {
                // Any non-OK result only shows a signing-failure toast; the dialog stays open.
                showToast("签代扣失败");
            }
        } else if (requestCode == 20) {
            // Shows a loading dialog and queues a card-list refresh; onReceiveBroadcast closes the
            // loading dialog when the list arrives.
            if (resultCode == Activity.RESULT_OK) {
                showLoadingDialog();
                AppPiggy.getAppPiggy().getServiceMger().addTask(
                        new ServiceMger.TaskBean("URL_PIGGY_CUST_CARDS", "2"));
            }
        }
    }
}

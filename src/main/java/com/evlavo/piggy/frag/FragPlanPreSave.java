/*
 * Shows a savings-plan confirmation screen for the plan passed in under "IT_BEAN" and lets the
 * user either save the plan alone or save it with a first deposit. Arguments give the plan, the
 * bank card looked up from the cached card list, and the flags that pick the amount validator. The
 * amount field is formatted, capped in length and pre-filled from preset amounts. The menu action
 * and the submit button each run a risk check, then an optional certificate or PIN check, then a
 * password dialog whose callback sends TmsApi.createSchedule. The response arrives in
 * onReqNetFinished and opens the result screen. The modifyMode field decides what that password
 * callback sends, so every path sets it before calling checkCertAndPay.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evlavo.android.lib.annotation.Viewject;
import com.evlavo.android.lib.annotation.ViewInjector;
import com.evlavo.callback.IndexCallback;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.CardLimit;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.CustCards;
import com.evlavo.datalib.entity.PiggyProductInfo;
import com.evlavo.datalib.entity.UpPlanInfo;
import com.evlavo.fund.net.XaCaller;
import com.evlavo.fund.net.entity.GmUserCertInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.fund.net.util.HbResultCode;
import com.evlavo.hbpay.PayCallbacks;
import com.evlavo.hbpay.PayDialog;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.MathUtils;
import com.evlavo.lib.utils.SpanBuilder;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.EditAmtFormater;
import com.evlavo.lib.widget.EditZeroFormater;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.frag.cert.AtyPinCheck;
import com.evlavo.piggy.frag.cert.GuomiCertHelper;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.piggy.util.CardLimitUtils;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.PiggyDialogs;
import com.evlavo.piggy.util.RiskLevelUtils;
import com.evlavo.piggy.widget.TipsGroupView;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

import java.math.BigDecimal;

public class FragPlanPreSave extends AbsPiggyNetFrag implements IndexCallback, EditZeroFormater.IAfterTextChanged {

    /**
     * Tag passed to createSchedule and matched in onReqNetFinished, so only the save response is
     * handled there.
     */
    private final static int HANDLE_TYPE_PLAN_SAVE = 3;
    /**
     * Request code for the result screen; when it returns RESULT_OK, this screen finishes too.
     */
    private final static int REQ_PLAN_RESULT = 5;

    @Viewject(viewId = R.id.tvPlanDetail1)
    TextView planTimeView;
    @Viewject(viewId = R.id.tvPlanDetail2)
    TextView planMoneyView;
    @Viewject(viewId = R.id.etPlanMoney)
    ClearableEdittext moneyInput;

    @Viewject(viewId = R.id.search_tips)
    TipsGroupView tipsGroup;
    @Viewject(viewId = R.id.submit_btn)
    Button submitBtn;
    @Viewject(viewId = R.id.tvRate)
    TextView rateView;

    /**
     * Kept so the network callback can show a password error on it or dismiss it.
     */
    PayDialog pwdDialog;
    /**
     * Latest value reported by the amount formatter through onTextChanged; stays null or empty
     * until a preset or the user fills the field.
     */
    private String amount;
    private UpPlanInfo planInfo;
    private CustCard card;
    private PiggyProductInfo productInfo;
    //限额校验
    private String verifyLimit;
    //无短信渠道
    private String noSmsChannel;
    private TextView moneyTipsView;
    /**
     * 快捷选择的金额
     */
    private String[] presetAmounts = {"100", "500", "1000", "5000"};
    /**
     * True when the save carries a first deposit, false when the plan is saved alone;
     * checkCertAndPay and the password callback both read it.
     */
    boolean modifyMode = false;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_plan_pre_save;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_text_view, menu);
        MenuItem item = menu.findItem(R.id.action_add);
        View actionView = item.getActionView();
        // The action view can be null, so the label and its click handler are only set when it
        // exists.
        if (null != actionView) {
            ((TextView) actionView.findViewById(R.id.ivMenu)).setText("先不存");
            actionView.findViewById(R.id.ivMenu).setOnClickListener((view)->{saveLater(view);});
        }
    }

    private void saveLater(View view) {
        // On passing the risk check, the plan is saved without a deposit.
        RiskLevelUtils.checkRiskWithAccount(this, false, true,true, 1, "1", ()->{submitCreate();});
    }

    private void submitCreate() {
        // Reset before checkCertAndPay so that a flag left from an earlier deposit attempt does
        // not add the amount to this request.
        modifyMode = false;
        checkCertAndPay();
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        ViewInjector.injectFragment(this, rootView);
        // Not injected; it is looked up here because parseArgment hands it to the limit validator.
        moneyTipsView = rootView.findViewById(R.id.tvPlanMoneyTips);

        initAmountInput();
    }

    @Override
    protected void parseArgment(Bundle argment) {
        super.parseArgment(argment);
        //获取服务数据
        if (null != argment) {
            // getCustBankId is read from planInfo whenever the card cache is non-null, with no
            // null check on planInfo.
            planInfo = argment.getParcelable("IT_BEAN");
            CustCards cards = PiggyDataCache.getInstance().getCustCards();
            if (null != cards) {
                // Card stays null when the cache is empty or has no match; checkAndSubmit then
                // asks the user to pick a card.
                card = cards.getCardByIdOrAcct(planInfo.getCustBankId(), null);
            }
            verifyLimit = argment.getString("verifyLimit", null);
            noSmsChannel = argment.getString("noSmsChannel", null);
        }
        // This also loads the preset amounts, so the first preset is already in the field before
        // the validator below is attached.
        updatePlanViews();

        FormValidator validator = new FormValidator(submitBtn);
        // With no limit to verify, or with noSmsChannel "1", the field only gets the basic rule;
        // otherwise the input is checked against verifyLimit and messages go to moneyTipsView.
        if (null == verifyLimit || TextUtils.equals("1", noSmsChannel)) {
            //无短信渠道或者未校验额度
            validator.addRule(new FormValidator.FieldRule(0, moneyInput));
        } else {
            validator.addRule(new AmountInputValidator(verifyLimit, moneyInput, moneyTipsView));
        }
    }

    private void initPresetAmounts() {
        SharedPreferences sF = AppPiggy.getAppPiggy().getsF();
        // A pipe-separated preference overrides the defaults, e.g. "200|800" gives two chips, 200
        // and 800; an empty or missing value keeps 100, 500, 1000 and 5000.
        String amts = sF.getString("cxgdcjhje", "");
        if (!StrUtils.isEmpty(amts)) {
            presetAmounts = amts.split("\\|");
        }
        tipsGroup.layoutItems(presetAmounts, this);
        // The first preset is written into the field with the cursor at the end, chip 0 is
        // selected and submit is enabled at once.
        if (null != presetAmounts && presetAmounts.length > 0) {
            moneyInput.setText(presetAmounts[0]);
            if (!StrUtils.isEmpty(presetAmounts[0])) {
                moneyInput.setSelection(presetAmounts[0].length());
            }
            tipsGroup.selectItem(0);
            submitBtn.setEnabled(true);
        }
    }

    @Override
    public boolean onXmlBtClick(View view) {
        if (view.getId() == R.id.submit_btn) {
            checkAndSubmit();
        }
        return super.onXmlBtClick(view);
    }

    private void checkAndSubmit() {
        // Checks run in a fixed order: card, amount present, lower bound, card limit, and only
        // then the risk check.
        if (null == card) {
            showToast("请选择银行卡");
            return;
        }
        if (StrUtils.isEmpty(amount)) {
            showToast("请填写金额");
            return;
        }
        BigDecimal big = new BigDecimal(amount);
        // With no quota list or no money limit, the ceiling is Float.MAX_VALUE as text, which
        // BigDecimal accepts, so only the lower bound applies.
        String value = Float.MAX_VALUE + "";
        if (null != card.getProdQuotaList()) {
            CardLimit limit = CardLimitUtils.findMoneyLimit(card.getProdQuotaList());
            if (null != limit) {
                value = limit.maxAmt;
            }
        }
        BigDecimal maxBig = new BigDecimal(value);
        // E.g. with maxAmt "5000": amount 80 is below HUNDRED (the toast names 100 yuan), 6000
        // compares as 1 and is over the card limit, and 300 goes on to the risk check.
        if (big.compareTo(PiggyDialogs.HUNDRED) == -1) {
            showToast("存入金额不得低于100元");
        } else if (big.compareTo(maxBig) == 1) {
            showToast("存入金额不得超过银行卡单笔限额");
        } else {
            // onActivityResult repeats this same call when request code 4 returns.
            RiskLevelUtils.checkRiskWithAccount(this, false, true, true, 4, "1", ()->{submitUpdate();});
        }
    }

    private void submitUpdate() {
        modifyMode = true;
        checkCertAndPay();
    }

    /**
     * 格式化跟用户输入有关
     */
    private void initAmountInput() {
        // The formatter reports every change to onTextChanged below, which is how amount stays in
        // step with the field.
        new EditAmtFormater(3, ',', 2).apply(moneyInput, true, this);
        moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // If 11 or more characters come before the point, characters 10 up to the
                    // point are cut, e.g. "12345678901.5" becomes "1234567890.5".
                    if (s.toString().indexOf(EditAmtFormater.POINT) >= 11) {// 如果存在小数点，超过11为数字则截断
                        StringBuffer sb = new StringBuffer(s);
                        moneyInput.setText(sb.delete(10, s.toString().indexOf(EditAmtFormater.POINT)));
                        moneyInput.setSelection(moneyInput.getText().toString().length());
                        // setText fires this watcher again with the shortened text, so it returns
                        // here; any error while trimming is ignored.
                        return;
                    } else if (s.toString().indexOf(EditAmtFormater.POINT) == -1 && s.toString().length() >= 11) {
                        StringBuffer sb = new StringBuffer(s);
                        moneyInput.setText(sb.delete(10, s.toString().length()));
                        moneyInput.setSelection(moneyInput.getText().toString().length());
                        return;
                    }
                } catch (Exception e) {
                }
                // Clearing the field also clears the chip selection so no preset looks chosen.
                if (StrUtils.isEmpty(s.toString())) {
                    tipsGroup.clearSelection();
                }
            }
        });
    }

    @Override
    protected void onAllDataReady() {
        super.onAllDataReady();
        // Only refreshes when product info is already cached; otherwise the rate keeps what
        // updatePlanViews set.
        if (null != PiggyDataCache.getInstance().getProductInfo()) {
            onRefreshData(true);
        }
    }

    @Override
    protected void onRefreshData(boolean visibleToUser) {
        super.onRefreshData(visibleToUser);
        // Stops when the fragment is not attached, since the views below may not be usable.
        if (!isAdded()) {
            return;
        }
        PiggyProductInfo product = PiggyDataCache.getInstance().getProductInfo();
        productInfo = product;
        if (null != productInfo) {
            // The rate shown is the product's getMaxQrsy value, colored by formatRate.
            rateView.setText(formatRate(product.getMaxQrsy()));
        }
    }

    private void updatePlanViews() {
        if (null != planInfo) {
            planTimeView.setText(planInfo.getPlanTime() + "工资自动转入活期");
            // The plan's periodic amount is formatted by TradeUtils and shown with 元 in the item
            // text color.
            String money = TradeUtils.forAmt(planInfo.getPlanMoney(), null, "0.00", false);
            planMoneyView.setText(StrUtils.spannableAll(AppPiggy.getApp(), money + "元", -1, R.color.item_text_color, false));
        }
        PiggyProductInfo product = PiggyDataCache.getInstance().getProductInfo();
        productInfo = product;
        if (null != productInfo) {
            rateView.setText(formatRate(product.getMaxQrsy()));
        }
        initPresetAmounts();
    }

    private void showPayDialog() {
        // A plan without a name stops the save here, before any password is asked.
        if (StrUtils.isEmpty(planInfo.getPlanName())) {
            showToast("请输入心愿名称");
            return;
        }
        PayDialog.Builder builder = new PayDialog.Builder(this);
        builder.setViewMode(PayCallbacks.ViewMode.MODE_ONLY_PWD_VIEW)
                .setPwdListener(new PayCallbacks.PwdListener() {
                    @Override
                    public void onPwdCallback(String pwd, Object obj, int PayCode) {
                        // The dialog shows progress while createSchedule runs; onReqNetFinished
                        // ends it by dismissing or flagging an error.
                        pwdDialog.setPwdProgress(true);
                        String custNo = UserHelper.getCustNo();
                        String planType = planInfo.getPlanType();
                        String nt = planInfo.getPlanNt();
                        String bankId = (null == card) ? "" : card.getCustBankId();
                        String planCycle = planInfo.getPlanCycle();
                        // 日期进行转化
                        String planDate = PiggyDialogs.convertDate(planInfo.getPlanTime(), planCycle);
                        String monthAmount = planInfo.getPlanMoney();//计划金额
                        // 定投名称
                        String planName = planInfo.getPlanName();
                        // 保存之后的定投id
                        String planId = planInfo.getPlanId();
                        // With a deposit, amount and "1" are sent; without one, both are empty and
                        // the request is only made while the plan has no id, so when the id is
                        // already set, no request is sent.
                        if (modifyMode) {
                            TmsApi.createSchedule(custNo, pwd, planType, nt, planCycle, planDate, bankId,
                                    monthAmount, planName, planId, amount, "1", HANDLE_TYPE_PLAN_SAVE, FragPlanPreSave.this);
                        } else {
                            if (StrUtils.isEmpty(planId)) {
                                TmsApi.createSchedule(custNo, pwd, planType, nt, planCycle, planDate, bankId, monthAmount,
                                        planName, planId, "", "", HANDLE_TYPE_PLAN_SAVE, FragPlanPreSave.this);
                            }
                        }
                    }
                }).setLauncherListener(new PayCallbacks.LauncherListener() { // 跳转忘记密码
            @Override
            public void onLauncher() {
                IntentLauncher.openForgetPwd(FragPlanPreSave.this);
            }
        }).build();
        // Stored because the callbacks above and onReqNetFinished work on this same dialog.
        pwdDialog = builder.show();
    }

    private void checkCertAndPay() {
        // fundCode is "TMS_TRADE_SCHEDULE_IN" for a deposit or for a plan that already has an id,
        // otherwise null; the helper decides from it whether the certificate check runs first.
        String fundCode = modifyMode ? "TMS_TRADE_SCHEDULE_IN" : planInfo != null && !StrUtils.isEmpty(planInfo.getPlanId()) ? "TMS_TRADE_SCHEDULE_IN" : null;
        if (GuomiCertHelper.isGmSafePolicy(fundCode)) {
            verifyCert();
        } else {
            showPayDialog();
        }
    }

    private void verifyCert() {
        GuomiCertHelper.checkCertStatus(new XaCaller.XaCallerLister() {
            @Override
            public void handleHbResult(String resultCode, String resultMsg) {
                // An invalid certificate shows the expired dialog and stops. Otherwise the PIN
                // page opens when cert info exists with a pin style other than "0"; in all other
                // cases the password dialog opens.
                if (resultCode.equals(HbResultCode.cert_no_effective)) {
                    // 证书失效
                    GuomiCertHelper.showCertExpiredDialog(getContext(), false);
                } else {
                    GmUserCertInfo certInfo = XaCaller.getInstance().getUserCertInfo(UserHelper.getCustNo());
                    // 判断pin码设置状态
                    boolean pinSetStyle = certInfo == null || TextUtils.equals("0", certInfo.getPinSetStyle());
                    if (!pinSetStyle) {
                        // 跳转验证证书密码页面
                        openPinCheck();
                    } else {
                        showPayDialog();
                    }
                }
            }
        }, UserHelper.getCustNo());
    }

    private void openPinCheck() {
        // The PIN page answers with REQ_CODE_CERT_DOWNLOAD; RESULT_OK for it opens the password
        // dialog in onActivityResult.
        IntentLauncher.launchFromFragment(this, AtyPinCheck.class, new Bundle(), true, GuomiCertHelper.REQ_CODE_CERT_DOWNLOAD, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("onActivityResult", FragPlanPreSave.class.getName() + "--requestCode=" + requestCode + "resultCode=" + resultCode);
        // Only RESULT_OK from the result screen finishes this screen; other results leave it open.
        if (requestCode == REQ_PLAN_RESULT && resultCode == Activity.RESULT_OK) {
            setResultAndFinish(false, null);
        } else if (requestCode == 1 && resultCode == 10) {
            modifyMode = false;
            checkCertAndPay();
        }
        else if (requestCode == GuomiCertHelper.REQ_CODE_CERT_DOWNLOAD && resultCode == Activity.RESULT_OK) {
            showPayDialog();
        } else if (requestCode == 4 && (resultCode == 10 || resultCode == Activity.RESULT_OK)) {
            RiskLevelUtils.checkRiskWithAccount(this, false, true, true, 4, "1", ()->{retrySubmitUpdate();});
        }
    }

    private void retrySubmitUpdate() {
        modifyMode = true;
        checkCertAndPay();
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // Responses with another handle type are ignored here.
        if (result.mReqOpt.getHandleType() == HANDLE_TYPE_PLAN_SAVE) {
            dismissCommDialog();
            if (result.isSuccess()) {
                if (null != pwdDialog && pwdDialog.isShowing()) {
                    pwdDialog.dismiss();
                }
                UpPlanInfo planRst = (UpPlanInfo) result.mData;
                if (null != planRst) {
                    // Writes the returned id and next date into planInfo, which openPlanResult
                    // passes on.
                    planInfo.setPlanId(planRst.getPlanId());
                    planInfo.setScheNextDate(planRst.getScheNextDate());
                }
                openPlanResult();
            } else {
                // A password error keeps the dialog open with the error shown and returns; without
                // a dialog it falls through to the toast.
                if (HandleErrorMgr.checkCodeIsPwdError(result)) { // 密码错误弹窗，标题提醒
                    if (null != pwdDialog) {
                        pwdDialog.showPwdError(true);
                        return;
                    }
                }
                showToast(result.mErr.getMessage());
                if (null != pwdDialog && pwdDialog.isShowing()) {
                    pwdDialog.dismiss();
                }
            }
        }
    }

    /**
     * Opens AtyFrag hosting FragPlanResult with the updated plan, under REQ_PLAN_RESULT.
     */
    public void openPlanResult() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("IT_BEAN", planInfo);
        bundle.putString("IT_FRAG_NAME", FragPlanResult.class.getName());
        IntentLauncher.launchFromFragment(this, AtyFrag.class, bundle, true, REQ_PLAN_RESULT, null);
    }

    @Override
    public void onSelected(int postion) {
        // Puts the chosen preset into the field; the cursor moves to the end only when the preset
        // is not empty.
        moneyInput.setText(presetAmounts[postion]);
        if (presetAmounts[postion].length() > 0) {
            moneyInput.setSelection(moneyInput.getText().length());
        }
    }

    @Override
    public void onTextChanged(EditText editText, String value, String rawValue) {
        // amount takes value, not rawValue; checkAndSubmit and the deposit request use it as is.
        amount = value;
    }

    /**
     * Strips %, commas and spaces before testing the number, and colors it red above zero, green
     * below zero, and black for zero or non-numbers. E.g. "3.5" becomes red "3.5%", "-0.2%" stays
     * as given in green, and null or empty becomes black "--".
     */
    public static CharSequence formatRate(String rate) {
        int color = AppPiggy.getApp().getColor(com.evlavo.gesture.R.color.fd_unbiased_black);
        if (!TextUtils.isEmpty(rate)) {
            String r = rate.replace("%", "").replace(",", "").replace(" ", "");
            if (isNumber(r)) {
                BigDecimal b = MathUtils.forBig(r);
                if (b.compareTo(BigDecimal.ZERO) > 0) {
                    color = AppPiggy.getApp().getColor(com.evlavo.gesture.R.color.fd_rise_red);
                } else if (b.compareTo(BigDecimal.ZERO) < 0) {
                    color = AppPiggy.getApp().getColor(com.evlavo.gesture.R.color.fd_fall_green);
                }
            }
            if (!rate.endsWith("%")) {
                rate += "%";
            }
        } else {
            rate = "--";
        }
        return new SpanBuilder(rate).color(0, rate.length(), color, false).getmSp();
    }

    private static boolean isNumber(String str) {
        // Optional sign, digits, then an optional point followed by digits, so "1." and ".5" do
        // not match.
        String reg = "^([\\+\\-])?[0-9]+(\\.[0-9]+)?$";
        return str.matches(reg);
    }

    @Override
    public String getFragTitle() {
        return "启动心愿";
    }

}

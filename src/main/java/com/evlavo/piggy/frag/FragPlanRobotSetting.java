/*
 * Collects a monthly amount and day for a robot plan, checks them, asks for the trade password and
 * sends a create or modify schedule request, then opens the plan result page. The arguments are
 * read after the views are bound, so parseArgment also fills the form when a plan is being
 * changed. Day picks come back through onDateSelected into planDay. The password listener copies
 * the form into planInfo and calls TmsApi. onReqNetFinished matches the answer by handle type and
 * shares pwdDialog with that listener, closing it or showing a password error.
 */
package com.evlavo.piggy.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.CustCards;
import com.evlavo.datalib.entity.RatioConfigItemInfo;
import com.evlavo.datalib.entity.RobotUserRatioProduct;
import com.evlavo.datalib.entity.UpPlanInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.hbpay.PayCallbacks;
import com.evlavo.hbpay.PayDialog;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.util.IntentLauncher;

import java.math.BigDecimal;

import evlavo.android.piggy.R;
import evlavo.android.piggy.databinding.FragPlanRobotSettingBinding;
import evlavo.android.piggy.dialog.MonthDayPickDialog;

/**
 * 机器人定投计划-设置: the monthly amount and day of a robot plan (plan type "4"), created, or
 * changed when "IT_ID" is set, with the trade password; then the plan result page.
 * Arguments: "IT_ENTITY" the portfolio (RatioConfigItemInfo), "IT_TNTENT_TEMP" the user's
 * portfolio product, "IT_BEAN" the plan being changed.
 */
public class FragPlanRobotSetting extends AbsPiggyNetFrag implements MonthDayPickDialog.OnDateSelectListener {

    /**
     * Handle types given to TmsApi and read back in onReqNetFinished to pick out this screen's
     * answers; REQ_RESULT_PAGE is the request code of the result page.
     */
    private static final int REQ_CREATE = 1;
    private static final int REQ_MODIFY = 2;
    private static final int REQ_RESULT_PAGE = 3;

    private FragPlanRobotSettingBinding binding;
    private RatioConfigItemInfo ratioConfig;
    private RobotUserRatioProduct robotProduct;
    /**
     * Replaced by a new UpPlanInfo when none was passed, so later code uses it without a null
     * check.
     */
    private UpPlanInfo planInfo;
    /**
     * True only when the "IT_ID" flag is set and a plan was passed; chooses modifySchedule over
     * createScheduleWithPayMode.
     */
    private boolean modifyMode;
    /**
     * Digits only, e.g. the label "每月15日" gives "15"; stays null until a day is picked or loaded,
     * which onNext rejects.
     */
    private String planDay;
    private PayDialog pwdDialog;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_plan_robot_setting;
    }

    @Override
    public String getFragTitle() {
        return "定投设置";
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        super.parseArgment(bundle);
        ratioConfig = bundle.getParcelable("IT_ENTITY");
        robotProduct = bundle.getParcelable("IT_TNTENT_TEMP");
        planInfo = bundle.getParcelable("IT_BEAN");
        modifyMode = bundle.getBoolean("IT_ID", false) && planInfo != null;
        if (planInfo == null) {
            planInfo = new UpPlanInfo();
        }
        // AbsFrag reads the arguments after stepAllViews has bound the views, so they are filled here.
        if (modifyMode) {
            binding.amountEdit.setText(planInfo.getPlanMoney());
            // Goes through the pick callback so the label and planDay are set as for a user pick,
            // e.g. plan time "8" shows "每月8日" and sets planDay to "8".
            onDateSelected("2", "每月" + planInfo.getPlanTime() + "日");
        }
        String minAmt = ratioConfig == null ? null : ratioConfig.getMinSuppleAmt();
        binding.amountEdit.setHint(StrUtils.isEmpty(minAmt) ? "请输入每月定投金额" : "≥" + minAmt + "元");
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        binding = FragPlanRobotSettingBinding.bind(rootView);
        // The dialog gets the label now shown and this fragment as its listener.
        binding.dateLayout.setOnClickListener(v -> new MonthDayPickDialog(getActivity(), binding.dateText.getText().toString(), this).show());
        binding.nextButton.setOnClickListener(v -> onNext());
    }

    @Override
    public void onDateSelected(String condition, String date) {
        binding.dateText.setText(date);
        planDay = date.replaceAll("[^0-9]", "");
    }

    /** Checks the amount against the portfolio's limits, the day and the protocol, then asks for the password. */
    private void onNext() {
        // Thousands separators and spaces are dropped, so "1,000 " is checked as "1000".
        String amount = binding.amountEdit.getText().toString().replace(",", "").trim();
        String error = checkAmount(amount, ratioConfig == null ? null : ratioConfig.getMinSuppleAmt(),
                ratioConfig == null ? null : ratioConfig.getMaxAppAmt());
        // Each later check runs only while no earlier one failed, so the toast names the first
        // problem in the order amount, day, protocol, card.
        if (error == null && StrUtils.isEmpty(planDay)) {
            error = "请选择每月定投日";
        } else if (error == null && !binding.protocolCheckBox.isChecked()) {
            error = "请阅读并同意定投协议";
        } else if (error == null && StrUtils.isEmpty(cardId())) {
            error = "请先绑定银行卡";
        }
        if (error != null) {
            showToast(error);
            return;
        }
        showPwdDialog(amount);
    }

    /** Null when the amount is a positive number within [min, max] (either bound may be absent). */
    static String checkAmount(String amount, String min, String max) {
        BigDecimal value;
        try {
            // Empty or non-numeric text throws here and gets the same message as a zero amount.
            value = new BigDecimal(amount);
        } catch (NumberFormatException e) {
            return "请输入定投金额";
        }
        // Zero and negative amounts such as "0" or "-5" are rejected.
        if (value.signum() <= 0) {
            return "请输入定投金额";
        }
        // compareTo ignores scale, so "100.00" passes a minimum of "100", while "50" against that
        // minimum returns the too-low message.
        if (!StrUtils.isEmpty(min) && value.compareTo(new BigDecimal(min)) < 0) {
            return "每月定投金额不能低于" + min + "元";
        }
        if (!StrUtils.isEmpty(max) && value.compareTo(new BigDecimal(max)) > 0) {
            return "每月定投金额不能高于" + max + "元";
        }
        return null;
    }

    /** The plan's own card, else the portfolio's card, else the first verified card. */
    private String cardId() {
        // The plan's own card comes first, so a plan being changed keeps its card.
        if (!StrUtils.isEmpty(planInfo.getCustBankId())) {
            return planInfo.getCustBankId();
        }
        if (robotProduct != null && !StrUtils.isEmpty(robotProduct.getCustBankId())) {
            return robotProduct.getCustBankId();
        }
        CustCards cards = PiggyDataCache.getInstance().getCustCards();
        if (cards != null && cards.getCustCards() != null) {
            // Takes the first card in cache order whose isAuthSuccess is true; with none, null is
            // returned and onNext asks the user to bind a card.
            for (CustCard card : cards.getCustCards()) {
                if (card.isAuthSuccess()) {
                    return card.getCustBankId();
                }
            }
        }
        return null;
    }

    private void showPwdDialog(String amount) {
        PayDialog.Builder builder = new PayDialog.Builder(this);
        // pwdDialog is assigned only once show() returns, so both the listener and
        // onReqNetFinished check it for null.
        pwdDialog = builder.setViewMode(PayCallbacks.ViewMode.MODE_ONLY_PWD_VIEW)
                .setPwdListener((pwd, arg, from) -> {
                    if (pwdDialog != null) {
                        pwdDialog.setPwdProgress(true);
                    }
                    String custNo = UserHelper.getCustNo();
                    String productCode = ratioConfig == null ? "" : ratioConfig.getProductCode();
                    String protocolNo = robotProduct == null ? "" : robotProduct.getProtocolNo();
                    // The form goes into planInfo before the request, so the result page receives
                    // these values.
                    planInfo.setPlanType("4");
                    planInfo.setPlanCycle("2");
                    planInfo.setPlanTime(planDay);
                    planInfo.setPlanMoney(amount);
                    // From here planInfo holds the card, so the cardId() calls below return this
                    // same id.
                    planInfo.setCustBankId(cardId());
                    planInfo.setPayMode("04");
                    planInfo.setProductCode(productCode);
                    // Pay mode "04" is a bank card; the plan runs monthly ("2") on planDay.
                    if (modifyMode) {
                        // Changing a plan also sends the existing plan id carried by planInfo.
                        TmsApi.modifySchedule(custNo, pwd, "4", "3", "2", planDay, cardId(), amount,
                                planInfo.getPlanId(), "04", protocolNo, productCode, "", REQ_MODIFY, this);
                    } else {
                        TmsApi.createScheduleWithPayMode(custNo, pwd, "4", "3", "2", planDay, cardId(), amount,
                                "04", protocolNo, productCode, "", REQ_CREATE, this);
                    }
                })
                .setLauncherListener(() -> IntentLauncher.openForgetPwd(this))
                .show();
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        int type = result.mReqOpt.getHandleType();
        // Answers to other handle types are left to other code and ignored here.
        if (type != REQ_CREATE && type != REQ_MODIFY) {
            return;
        }
        if (result.isSuccess()) {
            if (pwdDialog != null && pwdDialog.isShowing()) {
                pwdDialog.dismiss();
            }
            UpPlanInfo info = (UpPlanInfo) result.mData;
            if (info != null) {
                // Only the id and next run date come from the answer; every other field was set
                // from the form.
                planInfo.setPlanId(info.getPlanId());
                planInfo.setScheNextDate(info.getScheNextDate());
            }
            Bundle bd = new Bundle();
            bd.putParcelable("IT_BEAN", planInfo);
            bd.putString("IT_FRAG_NAME", FragPlanResult.class.getName());
            IntentLauncher.launchFromFragment(this, AtyFrag.class, bd, true, REQ_RESULT_PAGE, null);
        } else if (HandleErrorMgr.checkCodeIsPwdError(result) && pwdDialog != null) {
            // A wrong password keeps the dialog open with its error shown, so the user can retry
            // without a toast.
            pwdDialog.showPwdError(true);
        } else {
            if (pwdDialog != null && pwdDialog.isShowing()) {
                pwdDialog.dismiss();
            }
            // With an empty message the dialog closes and no toast appears.
            if (!TextUtils.isEmpty(result.mErr.getMessage())) {
                showToast(result.mErr.getMessage());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_RESULT_PAGE) {
            // Any return under this request code closes this screen, whatever resultCode the
            // result page set.
            setResultAndFinish(false, null);
        }
    }
}

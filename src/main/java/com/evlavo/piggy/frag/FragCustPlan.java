/*
 * Drives the screen for creating, editing or deleting a scheduled deposit (plan type "1") or
 * withdrawal (any other type) plan. parseArgment takes an UpPlanInfo from the arguments, resolves
 * its card from the cache, starts a withdrawal-limit query when needed and fills the form. Cycle,
 * card and amount then arrive through onDateSelected, onActivityResult and onTextChanged into the
 * fields planCycle, card and inputAmount. On submit, onXmlBtClick checks the amount and calls
 * submitOrCert, which runs a certificate or PIN step or goes straight to showTradePwdInput. That
 * method sends the create, modify or delete request, and onReqNetFinished routes each reply by its
 * handle type. The deleteRequested flag is shared along that chain and decides which request is
 * finally sent.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.CustCards;
import com.evlavo.datalib.entity.PiggyDrawLimit;
import com.evlavo.datalib.entity.UpPlanInfo;
import com.evlavo.fund.net.XaCaller;
import com.evlavo.fund.net.entity.GmUserCertInfo;
import com.evlavo.fund.net.entity.common.HeaderInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.util.HbResultCode;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.MathUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.EditAmtFormater;
import com.evlavo.lib.widget.EditZeroFormater;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.frag.cert.AtyPinCheck;
import com.evlavo.piggy.frag.cert.GuomiCertHelper;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.piggy.lib.PwdInputHelper;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;
import evlavo.android.piggy.dialog.MonthDayPickDialog;
import evlavo.android.piggy.dialog.PlanCycleDialog;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.ImageTextBtn;
import evlavo.android.piggy.widget.NoSpecialSymbolsEdt;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * 添加定期计划定制
 */
public class FragCustPlan extends AbsPiggyNetFrag implements EditZeroFormater.IAfterTextChanged, MonthDayPickDialog.OnDateSelectListener
{
    /**
     * 选择银行卡
     */
    private static final int REQUEST_SELECT_CARD = 1;
    /**
     * 修改计划
     */
    private static final int HANDLE_MODIFY_PLAN = 2;
    /**
     * 添加计划
     */
    private static final int HANDLE_ADD_PLAN = 3;
    /**
     * 删除计划
     */
    private static final int HANDLE_DELETE_PLAN = 4;
    /**
     * 计划定制结果页
     */
    private static final int REQUEST_PLAN_RESULT = 5;
    /**
     * 查询取出限额
     */
    private static final int HANDLE_QUERY_DRAW_LIMIT = 6;

    /**
     * 存入取出金额label
     */
    private TextView moneyLabel;
    /**
     * 银行卡label
     */
    private TextView toLabel;
    /**
     * 日期label
     */
    private TextView dataLabel;
    /**
     * 计划名称编辑框
     */
    private NoSpecialSymbolsEdt planNameEdit;
    /**
     * 存入/取出金额编辑框
     */
    ClearableEdittext moneyInput;
    /**
     * 银行卡整行
     */
    private LinearLayout toLayout;
    /**
     * 显示银行卡信息
     */
    private TextView bankInfoView;
    /**
     * 日期整行
     */
    private LinearLayout dataLayout;
    /**
     * 显示日期信息
     */
    private TextView dataInfoView;
    /**
     * 显示日期tip
     */
    private TextView actionsView;
    /**
     * 同意协议多选框
     */
    private CheckBox agreeCheck;
    /**
     * 确定
     */
    private ImageTextBtn submitButton;
    /**
     * 计划名称
     */
    private String planName;
    /**
     * 计划周期
     */
    private String planCycle;
    /**
     * 最小金额
     */
    private BigDecimal minAmount = new BigDecimal("100.00");
    /**
     * 输入的金额
     */
    private String inputAmount;
    /**
     * 选择的银行卡
     */
    private CustCard card;
    /**
     * 计划信息：type 1存入  2取出
     */
    private UpPlanInfo planInfo;
    /**
     * 查询限额，提交时判断
     */
    private PiggyDrawLimit drawLimit;
    /**
     * 是否是删除计划
     */
    boolean deleteRequested = false;

    @Override
    protected void stepAllViews(View mRoot, Bundle savedInstanceState) {
        moneyLabel = (TextView) mRoot.findViewById(R.id.tvPlanMoney);
        toLabel = (TextView) mRoot.findViewById(R.id.tvPlanTo);
        dataLabel = (TextView) mRoot.findViewById(R.id.tvPlanData);

        planNameEdit = (NoSpecialSymbolsEdt) mRoot.findViewById(R.id.etPlanName);
        moneyInput = (ClearableEdittext) mRoot.findViewById(R.id.etPlanMoney);
        toLayout = (LinearLayout) mRoot.findViewById(R.id.layPlanTo);
        bankInfoView = (TextView) mRoot.findViewById(R.id.tvBankInfo);
        dataLayout = (LinearLayout) mRoot.findViewById(R.id.layPlanData);
        dataInfoView = (TextView) mRoot.findViewById(R.id.tvDataInfo);
        actionsView = (TextView) mRoot.findViewById(R.id.tvActions);

        agreeCheck = (CheckBox) mRoot.findViewById(R.id.cb);
        submitButton = (ImageTextBtn) mRoot.findViewById(R.id.submit_btn);

        // Registers this fragment as the formatter's text listener, so every edit of the amount
        // field lands in inputAmount through onTextChanged; submit later parses that string with
        // BigDecimal.
        new EditAmtFormater(3, ',', 2).apply(moneyInput, true, this);
        // One FieldRule is chained per required input, including the bank and date text views and
        // the agreement checkbox, and all of them are bound to submitButton.
        new FormValidator(submitButton).addRule(new FormValidator.FieldRule(0, planNameEdit))
                .addRule(new FormValidator.FieldRule(0, moneyInput)).addRule(new FormValidator.FieldRule(0, bankInfoView))
                .addRule(new FormValidator.FieldRule(0, dataInfoView)).addRule(new FormValidator.FieldRule(0, agreeCheck));
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        super.parseArgment(bundle);
        // Later code (the title, labels, fillPlanData, submit) reads planInfo without a null
        // check, so the "IT_BEAN" argument must carry an UpPlanInfo.
        planInfo = (UpPlanInfo) bundle.getParcelable("IT_BEAN");
        if (null != planInfo) {
            planName = planInfo.getPlanName();
            planCycle = planInfo.getPlanCycle();
            CustCards cards = PiggyDataCache.getInstance().getCustCards();
            if (null != cards) {
                // The card is looked up by the plan's custBankId in the cached list; with no
                // cache, card stays null and the bank row shows empty text.
                card = cards.getCardByIdOrAcct(planInfo.getCustBankId(), null);
            }
        }
        // 查询计划的限额（取出）
        if (null != planInfo && "2".equals(planInfo.getPlanType())) {
            // The query answers asynchronously into drawLimit via onReqNetFinished; until it
            // returns, a withdrawal submit falls back to the 50000.00 cap.
            TmsApi.queryPiggyQuickRedeemLimit(UserHelper.getCustNo(), HANDLE_QUERY_DRAW_LIMIT, this);
        }
        // Both calls write into views, so they depend on stepAllViews having bound them first.
        setPlanLabels();
        fillPlanData();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The delete entry is offered only for a plan that already has an id, that is, when
        // editing rather than creating.
        if (null != planInfo && !StrUtils.isEmpty(planInfo.getPlanId())) {
            inflater.inflate(R.menu.menu_text_view, menu);
            MenuItem item = menu.findItem(R.id.action_add);
            View actionView = item.getActionView();
            if (null != actionView) {
                ((TextView) actionView.findViewById(R.id.ivMenu)).setText("删除");
                actionView.findViewById(R.id.ivMenu).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is set before submitOrCert so that both the certificate action
                        // key and the password prompt treat this as a delete.
                        deleteRequested = true;
                        submitOrCert();
                    }
                });
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getFragTitle() {
        // Same type test as setPlanLabels: "1" means deposit, and every other type, including
        // null, falls to the withdrawal title.
        if ("1".equals(planInfo.getPlanType())) {
            return "存入计划";
        } else {
            return "取出计划";
        }
    }

    /**
     * 存入/取出
     */
    private void setPlanLabels() {
        boolean isInPlan = "1".equals(planInfo.getPlanType());
        moneyLabel.setText(isInPlan ? "存入金额" : "取出金额");
        toLabel.setText(isInPlan ? "存入银行卡" : "取出到银行卡");
        dataLabel.setText(isInPlan ? "存入日期" : "取出日期");
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // 创建计划
        if (result.mReqOpt.getHandleType() == HANDLE_ADD_PLAN) {
            dismissCommDialog();
            if (result.isSuccess()) {
                goToPlanResult();
            } else {
                // A password error offers retry or a forgotten-password flow; any other failure
                // just shows the server message.
                if (isPwdError(result)) {
                    showPwdErrorDialog();
                } else {
                    showToast(result.mErr.getMessage());
                }
            }
        } else if (result.mReqOpt.getHandleType() == HANDLE_MODIFY_PLAN) {
            dismissCommDialog();
            if (result.isSuccess()) {
                goToPlanResult();
            } else {
                if (isPwdError(result)) {
                    showPwdErrorDialog();
                } else {
                    showToast(result.mErr.getMessage());
                }
            }
        } else if (result.mReqOpt.getHandleType() == HANDLE_DELETE_PLAN) {
            dismissCommDialog();
            if (result.isSuccess()) {
                // A deleted plan has nothing to show, so the screen finishes directly instead of
                // opening the result page.
                setResultAndFinish(false, null);
                showToast("删除计划成功");
            } else {
                if (isPwdError(result)) {
                    showPwdErrorDialog();
                } else {
                    showToast(result.mErr.getMessage());
                }
            }
        } else if (result.mReqOpt.getHandleType() == HANDLE_QUERY_DRAW_LIMIT) {
            // The limit query is started without a progress dialog, so there is nothing to dismiss
            // here; on failure drawLimit stays null.
            if (result.isSuccess()) {
                drawLimit = (PiggyDrawLimit) result.mData;
            } else {
                showToast(result.mErr.getMessage());
            }
        }
    }

    /**
     * 填充计划详细信息
     */
    private void fillPlanData() {// 计划名称
        planNameEdit.setText(planInfo.getPlanName());
        if (!StrUtils.isEmpty(planInfo.getPlanMoney())) {
            // The stored amount is formatted and suffixed with 元 before it is placed in the input.
            String amt = TradeUtils.forAmt(planInfo.getPlanMoney(), null, "", false);
            moneyInput.setText(StrUtils.spannableAll(AppPiggy.getApp(), amt + "元", -1, R.color.item_text_color, false));
        }
        // 银行卡
        showBankCard(card);
        // This produces the display form that showTradePwdInput later parses back into the
        // cycleDay request field.
        dataInfoView.setText(formatPlanDate(planInfo.getPlanCycle(), planInfo.getPlanTime()));
    }

    /**
     * 显示银行卡信息
     */
    private void showBankCard(CustCard card) {
        if (null != card) {
            // The text reads bank name, then the formatted account in parentheses; both spans run
            // from "(" to the end, so only the account part is drawn at 14dp in the tip gray.
            String text = card.getBankName() + "(" + TradeUtils.formatViewBankCard(card.getBankAcct()) + ")";
            SpannableString str = new SpannableString(text);
            str.setSpan(new AbsoluteSizeSpan(14, true), text.indexOf("("), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new ForegroundColorSpan(AppPiggy.getAppPiggy().getResources().getColor(R.color.text_tips_gray)), text.indexOf("("), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            bankInfoView.setText(str);
        } else {
            bankInfoView.setText("");
        }
    }

    @Override
    public boolean onXmlBtClick(View v) {
        switch (v.getId()) {
            case R.id.layPlanData:
                // The dialog is seeded with the current date text, and the user's pick returns
                // through onDateSelected.
                PlanCycleDialog dialog = new PlanCycleDialog(getPiggyActivity(), dataInfoView.getText().toString(), this);
                dialog.show();
                break;
            case R.id.layPlanTo:
                goToSelectCard();
                break;
            case R.id.submit_btn:
                if (!StrUtils.isEmpty(moneyInput.getText().toString())) {
                    try {
                        // Any exception in this block, such as an unparsable inputAmount, is
                        // caught and only printed, so nothing is submitted.
                        BigDecimal input = new BigDecimal(inputAmount);
                        // 存入计划
                        if ("1".equals(planInfo.getPlanType())) {
                            // A deposit needs the card's per-transaction limit; when it is empty,
                            // the over-limit toast is shown and submission stops.
                            if (StrUtils.isEmpty(card.getLimitPerDay())) {
                                showToast("存入金额不得超过银行卡单笔限额");
                                return super.onXmlBtClick(v);
                            }
                            BigDecimal limit = new BigDecimal(card.getLimitPerDay());
                            // Worked example with a limit of 5000: 99.99 gives the under-100
                            // toast, 6000 gives the over-limit toast, and 100 through 5000
                            // inclusive passes.
                            if (input.compareTo(minAmount) == -1) {
                                showToast("存入金额不得低于100元");
                            } else if (input.compareTo(limit) == 1) {
                                showToast("存入金额不得超过银行卡单笔限额");
                            } else {
                                // Cleared so that an earlier tap on delete cannot turn this save
                                // into a delete.
                                deleteRequested = false;
                                submitOrCert();
                            }
                        }
                        // 取出计划
                        else {
                            // The default withdrawal cap is 50000.00, replaced by the server's
                            // maxAmtEach when the limit query succeeded with a non-empty value.
                            BigDecimal _limit = new BigDecimal("50000.00");
                            if (null != drawLimit) {
                                _limit = new BigDecimal(StrUtils.isEmpty(drawLimit.getMaxAmtEach()) ? "50000.00" : drawLimit.getMaxAmtEach());
                            }
                            if (input.compareTo(minAmount) == -1) {
                                showToast("取出金额不得低于100元");
                            } else if (input.compareTo(_limit) == 1) {
                                // The cap is printed with BigDecimal.toString, for example
                                // "50000.00".
                                showToast("取出金额不得超过" + _limit + "元");
                            } else {
                                deleteRequested = false;
                                submitOrCert();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tvAgreeMent:
                // The agreement page URL is resolved by key from the bundled resource config.
                IntentLauncher.openWebView(getActivity(), "", ParserUriZipResource.getUrlWithKey("FIXED_AGREEMENT"));
                break;
            default:
                break;
        }
        return super.onXmlBtClick(v);
    }

    private void goToPlanResult() {
        // Called only after a successful add or modify; the form values are copied back into
        // planInfo so that the result page shows what was sent.
        Bundle bundle = new Bundle();
        planInfo.setPlanCycle("" + planCycle);
        planInfo.setPlanName(planNameEdit.getText().toString());
        planInfo.setPlanTime(dataInfoView.getText().toString());
        planInfo.setPlanMoney(inputAmount);
        planInfo.setCustBankId(card.getCustBankId());
        bundle.putParcelable("IT_BEAN", planInfo);
        bundle.putString("IT_FRAG_NAME", FragPlanResult.class.getName());
        // When the result page returns, onActivityResult sees REQUEST_PLAN_RESULT and finishes
        // this screen.
        IntentLauncher.launchFromObject(this, AtyFrag.class, bundle, true, REQUEST_PLAN_RESULT, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("onActivityResult", "Frag--B---requestCode=" + requestCode + "resultCode=" + resultCode);
        // 选择银行卡
        if (requestCode == REQUEST_SELECT_CARD && resultCode == Activity.RESULT_OK) {
            // The card picker returns the chosen CustCard under "IT_BEAN", which replaces the
            // current card and the bank row.
            card = (CustCard) data.getParcelableExtra("IT_BEAN");
            showBankCard(card);
        }
        // 密码校验通过
        else if (requestCode == GuomiCertHelper.REQ_CODE_PIN_CHECK && resultCode == Activity.RESULT_OK) {
            // A passed PIN check continues with the trade-password prompt, keeping whatever
            // deleteRequested was set to.
            showTradePwdInput();
        }
        // 计划定制结果
        else if (requestCode == REQUEST_PLAN_RESULT) {
            // Any result code from the result page closes this screen.
            setResultAndFinish(false, null);
        }
    }

    private void goToSelectCard() {
        Bundle bundle = new Bundle();
        // The current card id is passed so that the picker can mark it.
        if (null != card) bundle.putString("IT_ID", card.getCustBankId());
        // Withdrawal plans pass IT_TYPE 3 to the picker; deposit plans pass 1.
        if (null != planInfo && "2".equals(planInfo.getPlanType())) bundle.putInt("IT_TYPE", 3);
        else bundle.putInt("IT_TYPE", 1);
        bundle.putString("IT_FRAG_NAME", FragSltOptCard.class.getName());
        IntentLauncher.launchFromObject(this, AtyFrag.class, bundle, true, REQUEST_SELECT_CARD, null);
    }

    /**
     * 是否是交易密码错误
     */
    private boolean isPwdError(ReqResult<ReqNetOpt> result) {
        // A failure counts as a password error only when its extras is a HeaderInfo whose content
        // code equals "1029"; any other failure returns false.
        if (result.mErr.getExtras() != null && result.mErr.getExtras() instanceof HeaderInfo) {
            return "1029".equals(((HeaderInfo) result.mErr.getExtras()).getContentCode());
        }
        return false;
    }

    /**
     * 弹出密码错误dialog
     */
    private void showPwdErrorDialog() {
        showConfirmDialog("交易密码错误", "交易密码输入不正确", "重试", "忘记交易密码", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Retry goes back through submitOrCert, so the certificate check runs again and
                // the same deleteRequested mode is kept.
                submitOrCert();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                goToForgetPwd();
            }
        });
    }

    private void goToForgetPwd() {
        NavInfo info = new NavInfo(0, 5);
        Bundle args = new Bundle();
        args.putParcelable("IT_NAV_INFO", info);
        args.putString("IT_FRAG_NAME", FragForgetPwd1.class.getName());
        // The forgotten-password flow is opened inside AtyFrag with its own navigation info.
        IntentLauncher.launchFromObject(this, AtyFrag.class, args, true, REQUEST_SELECT_CARD, null);
    }

    private void showTradePwdInput() {
        // The name is taken from the edit box at prompt time, so a renamed plan is sent under its
        // new name.
        planName = planNameEdit.getText().toString();
        SpannableStringBuilder stringBuilder = null;
        // For a delete, no summary is built and the prompt gets a null subtitle; otherwise it
        // reads "name:" followed by the red amount and 元.
        if (!deleteRequested) {
            SpannableStringBuilder str = StrUtils.spannableAll(AppPiggy.getApp(), TradeUtils.forAmt(inputAmount, null, "0.00", false), -1, R.color.text_red_hight, false);
            stringBuilder = new SpannableStringBuilder(planNameEdit.getText().toString() + ":");
            stringBuilder.append(str);
            stringBuilder.append("元");
        }

        new PwdInputHelper(getActivity(),"请输入交易密码", 2, stringBuilder).setCallback(new PwdInputHelper.PwdCallback() {
            @Override
            public void onCallBackPwd(String pwd) {
                // A network type of 1 or lower is treated as offline: a message pops up and no
                // request or progress dialog follows.
                if (AppPiggy.getAppPiggy().getNetType() <= 1) {
                    LogUtils.pop("似乎已断开与互联网的连接");
                } else {
                    showDefaultCommDialog();
                    String custNo = UserHelper.getCustNo();
                    String planType = planInfo.getPlanType();
                    String planNt = planInfo.getPlanNt();
                    String bankId = "";
                    if (null != card) {
                        bankId = card.getCustBankId();
                    }
                    // 计划周期类型
                    String cycleType = "" + planCycle;
                    // 计划周期的天数，定时的日期
                    String cycleDay = "";
                    // For a one-off date, the display form yyyy-MM-dd loses its dashes, giving an
                    // eight-digit yyyyMMdd value.
                    if ("1".equals(cycleType))
                        cycleDay = dataInfoView.getText().toString().replace("-", "");
                    else if ("2".equals(cycleType)) {
                        // For a monthly cycle, the label and 日 are stripped and a single digit is
                        // zero-padded, so "6" becomes "06"; any other cycle sends an empty day.
                        cycleDay = dataInfoView.getText().toString().replace(PlanCycleDialog.MONTH_LABEL, "").replace("日", "");
                        if (cycleDay.length() == 1)
                            cycleDay = "0" + cycleDay;
                    }
                    String money = inputAmount;
                    // An empty plan id means a new plan (create); a present id means modify.
                    String scheduleUid = planInfo.getPlanId();
                    // 删除计划
                    if (deleteRequested) {
                        // A delete sends only the customer number, password and plan id.
                        TmsApi.deleteSchedule(custNo, pwd, scheduleUid, HANDLE_DELETE_PLAN, FragCustPlan.this);
                    } else {

                        if (StrUtils.isEmpty(scheduleUid)) {
                            TmsApi.createSchedule(custNo, pwd, planType, planNt, cycleType, cycleDay, bankId, money, planName, scheduleUid, "", "", HANDLE_ADD_PLAN, FragCustPlan.this);
                        } else {
                            TmsApi.modifyScheduleBasic(custNo, pwd, planType, planNt, bankId, cycleType, cycleDay, money, planName, scheduleUid, HANDLE_MODIFY_PLAN, FragCustPlan.this);
                        }
                    }
                }
            }
        }).show();
    }

    /**
     * Picks the action key used to ask whether this operation needs a certificate. Delete uses the
     * delete key. An existing plan id uses the modify key, otherwise the schedule-in key. Only
     * when the policy applies does the certificate check run before the password prompt.
     */
    private void submitOrCert() {
        // Default key for a new plan.
        String action = "TMS_TRADE_SCHEDULE_IN";
        if (deleteRequested) {
            action = "TMS_TRADE_DELETE_SCHEDULE";
        } else {
            if (null != planInfo && !StrUtils.isEmpty(planInfo.getPlanId())) {
                action = "TMS_TRADE_MODIFY_SCHEDULE";
            }
        }

        // The helper decides from the action key whether the certificate step is required.
        if (GuomiCertHelper.isGmSafePolicy(action)) {
            checkCert();
        } else {
            showTradePwdInput();
        }
    }

    /*****************************************************国密********************************************/
    private void checkCert() {
        // The status check is asynchronous; the listener continues the flow.
        GuomiCertHelper.checkCertStatus(new XaCaller.XaCallerLister() {
            @Override
            public void handleHbResult(String code, String msg) {
                // An expired certificate shows the expiry dialog and ends the flow without any
                // prompt.
                if (code.equals(HbResultCode.cert_no_effective)) {
                    GuomiCertHelper.showCertExpiredDialog(getContext(), false);
                } else {
                    // 是否跳转发送验证码模式
                    boolean sendCode = false;
                    GmUserCertInfo gmUserCertInfo = XaCaller.getInstance().getUserCertInfo(UserHelper.getCustNo());
                    // With no cert info, or a pinSetStyle of "0", the flow goes straight to the
                    // password prompt; otherwise the PIN screen runs first and re-enters through
                    // onActivityResult.
                    if (gmUserCertInfo == null || TextUtils.equals("0", gmUserCertInfo.getPinSetStyle()))
                        sendCode = true;
                    if (sendCode)
                        showTradePwdInput();
                    else
                        goToPinCheck();
                }
            }
        }, UserHelper.getCustNo());
    }

    /**
     * 校验PIN
     */
    private void goToPinCheck() {
        Bundle args = new Bundle();
        IntentLauncher.launchFromObject(this, AtyPinCheck.class, args, true, GuomiCertHelper.REQ_CODE_PIN_CHECK, null);
    }

    /***************************************************MonthDayPickDialog.OnDateSelectListener********************************************/

    @Override
    public void onDateSelected(String cycle, String content) {
        // The cycle code stored here is what showTradePwdInput uses to choose how to build
        // cycleDay.
        planCycle = cycle;
        dataInfoView.setText(content);
        // The tip under the date row is rebuilt from the same text that was just displayed.
        showCycleTip(content);
    }

    /***************************************************EditZeroFormater.IAfterTextChanged********************************************/
    @Override
    public void onTextChanged(EditText ev, String newV, String oldV) {
        // This is the only place inputAmount is assigned; it holds the latest value the formatter
        // reports.
        inputAmount = newV;
    }

    /**
     * 显示每月或每日文字提示
     */
    @SuppressWarnings("deprecation")
    private void showCycleTip(String str) {
        // Empty text leaves the tip view as it was.
        if (!StrUtils.isEmpty(str)) {
            // Monthly example: the label plus "6日" yields the next date, then "起，", the label, "6"
            // and the deposit or withdrawal suffix, with the date and day shown in orange.
            if (str.contains(PlanCycleDialog.MONTH_LABEL)) {
                StringBuffer sb = new StringBuffer();
                sb.append("<font color='#ffa103'>");
                sb.append(calculateNextDate(str));
                sb.append("</font>");
                sb.append("起，");
                sb.append(PlanCycleDialog.MONTH_LABEL);
                sb.append("<font color='#ffa103'>");
                // The day is parsed to an int, so a leading zero is dropped; 1 is the fallback
                // value.
                sb.append(MathUtils.forValI(str.replace(PlanCycleDialog.MONTH_LABEL, "").replace("日", ""), 1));
                sb.append("</font>");
                if ("1".equals(planInfo.getPlanType())) {
                    sb.append("日23:59前存入到活期");
                } else if ("2".equals(planInfo.getPlanType())) {
                    sb.append("日23:59前从活期取出");
                }
                actionsView.setText(Html.fromHtml(sb.toString()));
            } else {
                // A one-off date shows the date in orange, followed by the time and action suffix.
                StringBuffer sb = new StringBuffer();
                sb.append("<font color='#ffa103'>");
                sb.append(str);
                sb.append("</font>");
                if ("1".equals(planInfo.getPlanType())) {
                    sb.append(" 23:59前存入到活期");
                } else if ("2".equals(planInfo.getPlanType())) {
                    sb.append(" 23:59前从活期取出");
                }
                actionsView.setText(Html.fromHtml(sb.toString()));
            }
            actionsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 格式化计划日期
     */
    private String formatPlanDate(String cycle, String time) {
        try {
            StringBuffer buffer = null;
            // 指定日期
            if ("1".equals(cycle)) {
                // For a one-off cycle, an eight-digit yyyyMMdd time is rebuilt as yyyy-MM-dd from
                // the first four, the next two and the last two characters.
                buffer = new StringBuffer(time.substring(0, 4));
                buffer.append("-");
                buffer.append(time.substring(4, 6));
                buffer.append("-");
                buffer.append(time.substring(time.length() - 2, time.length()));
            }
            // 按月
            else if ("2".equals(cycle)) {
                buffer = new StringBuffer();
                buffer.append(PlanCycleDialog.MONTH_LABEL);
                // For a monthly cycle, "06" becomes "6" through the int parse, with 1 as the
                // fallback.
                String day = String.valueOf(MathUtils.forValI(time, 1));
                buffer.append(day);
                buffer.append("日");
            }
            // Any other cycle leaves buffer null, so the method returns null.
            if (!TextUtils.isEmpty(buffer)) return buffer.toString();
        } catch (Exception e) {
            // A time that is too short or null throws, and the raw time is returned unchanged.
            return time;
        }
        return null;
    }

    /**
     * 计算下一个具体日期，如每月6，当前为2015-01-8，则计算为2015-02-06
     */
    public static String calculateNextDate(String day) {
        String date = day;
        try {
            int year;
            int month;
            int curDay;
            // The stored server time is preferred over the device clock; the substrings expect a
            // yyyy-MM-dd prefix.
            String sysTime = AppPiggy.getApp().getsF().getString("SYS_TIME", "");//服务器时间
            if (!StrUtils.isEmpty(sysTime)) {
                year = Integer.parseInt(sysTime.substring(0, sysTime.indexOf("-")));
                month = Integer.parseInt(sysTime.substring(5, 7));
                curDay = Integer.parseInt(sysTime.substring(8, 10));
            } else {
                Calendar calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                curDay = calendar.get(Calendar.DAY_OF_MONTH);
            }
            String _day = day.replace(PlanCycleDialog.MONTH_LABEL, "").replace("日", "");
            // Once today has reached the plan day, the next run falls in the following month; for
            // example, today being the 20th of month 12 with day 6 gives month 01 of the next
            // year, day 06.
            if (curDay >= Integer.parseInt(_day)) {
                month = month + 1 > 12 ? 1 : month + 1;
                if (month == 1) year = year + 1;
                String _month = month < 10 ? "0" + month : "" + month;
                // The day is zero-padded to two digits, and the month is padded the same way.
                _day = Integer.parseInt(_day) < 10 ? "0" + _day : "" + _day;
                date = year + "-" + _month + "-" + _day;
            } else {
                // The plan day is still ahead this month, so the current year and month are kept.
                String _month = month < 10 ? "0" + month : "" + month;
                _day = Integer.parseInt(_day) < 10 ? "0" + _day : "" + _day;
                date = year + "-" + _month + "-" + _day;
            }

        } catch (Exception e) {

        }
        // If parsing fails anywhere above, the input string is returned unchanged.
        return date;
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_cust_plan;
    }
}

/*
 * Shows one fixed-investment plan's contract details and trade history, and lets the user modify,
 * pause, resume or terminate that plan. parseArgment reads the plan item and starts two loads: the
 * detail through the repository's LiveData (onDetailLoaded, then handleDetailResult, then
 * bindDetail) and the history through a TmsApi callback that arrives in onReqNetFinished. Pause,
 * resume and terminate share one chain: a confirm or reason dialog sets tradeType,
 * checkCertThenAct picks a cert check, a PIN check or the password dialog, and submitWithPassword
 * sends the request whose result comes back through onReqNetFinished by its handle type. planItem,
 * planDetail, tradeType and payDialog are shared across these steps. When another screen returns,
 * onActivityResult re-queries the ongoing plans to refresh the plan id, and onKeyBack hands the
 * matched plan back to the caller.
 */
package com.evlavo.fund.fixedinvestment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlavo.config.AppConfig;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.dialog.DialogManager;
import com.evlavo.fund.net.XaCaller;
import com.evlavo.fund.net.entity.GmUserCertInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.fund.net.util.HbResultCode;
import com.evlavo.fund.net.util.UrlUtils;
import com.evlavo.hbpay.PayCallbacks;
import com.evlavo.hbpay.PayDialog;
import evlavo.android.piggy.dialog.FragTerminationReasonDialog;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.SpanBuilder;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.arch.ClearViewModel;
import com.evlavo.piggy.arch.ViewModelUtils;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.frag.FragForgetPwd1;
import com.evlavo.piggy.frag.cert.AtyPinCheck;
import com.evlavo.piggy.frag.cert.GuomiCertHelper;
import com.evlavo.piggy.util.TempTools;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

import java.util.List;

/**
 * 定投详情-正常版
 */
public class FragFixTradeDetailNormal extends AbsPiggyNetFrag {

    
    /**
     * Handle types given to TmsApi calls and read back in onReqNetFinished through getHandleType;
     * REQ_PAUSE_PLAN, REQ_RESUME_PLAN and REQ_TERMINATE_PLAN are also the values stored in
     * tradeType.
     */
    private static final int REQ_LOAD_DETAIL = 1;
    private static final int REQ_TERMINATE_PLAN = 2;
    private static final int REQ_QUERY_HISTORY = 4;
    private static final int REQ_PAUSE_PLAN = 5;
    private static final int REQ_RESUME_PLAN = 6;
    /**
     * Request code for the forget-password screen, and the one positive code onActivityResult
     * leaves out of its refresh; it has the value 6, the same as REQ_RESUME_PLAN.
     */
    private static final int REQ_RESUME_PLAN_ALT = 6;
    
    /**
     * Request code for the agreement web page; onActivityResult returns at once for it, so reading
     * the agreement triggers no reload.
     */
    private static final int REQ_PROTOCOL = 7;
    
    // View references handled by ButterKnife
    @BindView(R.id.tv_fixed_tips)
    TextView mTvTips;
    @BindView(R.id.iv_plan_end_line)
    ImageView mIvPlanEndLine;
    @BindView(R.id.tvModify)
    TextView mTvModify;
    @BindView(R.id.tvPauseOrRecovery)
    TextView mTvPauseOrRecovery;
    @BindView(R.id.tvPlanPauseActions)
    TextView mTvPlanPauseActions;
    @BindView(R.id.ivIconTo)
    ImageView mIvIconTo;
    @BindView(R.id.tvIconTo)
    TextView mTvIconTo;
    @BindView(R.id.tvInvestmentStrategy)
    TextView mTvInvestmentStrategy;
    @BindView(R.id.tvPlanDetail1)
    TextView mTvPlanDetail1;
    @BindView(R.id.tvPlanDetail2)
    TextView mTvPlanDetail2;
    @BindView(R.id.tv_val5)
    TextView mTvRemark;
    @BindView(R.id.tv_yesterday_income)
    TextView mTvIssueCount;
    @BindView(R.id.tvPlanMoneyStr)
    View mTvPlanMoneyStr;
    @BindView(R.id.tvPlanMoneyValue)
    TextView mTvPlanMoneyValue;
    @BindView(R.id.tvTotalInvestmentValue)
    TextView mTvTotalInvestmentValue;
    @BindView(R.id.tv_val3)
    TextView mTvNextIssueDate;
    @BindView(R.id.tvNextPayDate)
    TextView mTvPayNextDate;
    @BindView(R.id.tv_val4)
    TextView mTvContract;
    @BindView(R.id.tv_current)
    TextView mTvStartDate;
    @BindView(R.id.lay_plan)
    LinearLayout mLayPlan;
    @BindView(R.id.rcView)
    ListView mLv;
    @BindView(R.id.tvEmPty)
    TextView mTvEmpty;
    @BindView(R.id.layDetail)
    LinearLayout mLayDetail;
    @BindView(R.id.lay_bottom)
    LinearLayout mLayBottom;
    
    @BindView(R.id.tv_bank_code)
    TextView mTvBankAcct;
    @BindView(R.id.ivIconFrom)
    ImageView mIvIconFrom;

    @BindView(R.id.view_vertical_line)
    View mViewVerticalLine;
    @BindView(R.id.tv_end_money_type)
    TextView mtvEndMoneyType;
    @BindView(R.id.tv_end_num)
    TextView mtvEndNum;
    @BindView(R.id.lay_end_num)
    LinearLayout mlayEndNum;
    @BindView(R.id.lay_end_type)
    LinearLayout mlayEndType;
    @BindView(R.id.tvNum)
    View mTvNumContract;
    @BindView(R.id.lay_trade_inf)
    LinearLayout mLayTradeInf;

    
    /**
     * Plan passed in the arguments; its acctPlanId feeds the detail, modify and submit requests
     * and can be replaced by handleIngPlanList, while fundCode and acctPlanNo feed the history
     * query.
     */
    private FixedTradeItem planItem = null;
    /**
     * Ongoing plan matched by handleIngPlanList; onKeyBack returns it to the caller, and a
     * successful termination clears it so that nothing is returned.
     */
    private FixedTradeItem ingPlanItem = null;
    /**
     * Last detail loaded with success; bindDetail reads the plan status and end settings from this
     * field rather than from its parameter, so it must be assigned before bindDetail runs.
     */
    private FixedTradeDetail planDetail = null;
    private FixedInvestmentService repo = new FixedLiveDataRepo();
    /**
     * Set by showPayDialog; submitWithPassword uses it without a null check, so a password can
     * only be submitted after the dialog was shown.
     */
    private PayDialog payDialog;
    /**
     * Chosen before the cert or password step; checkCertThenAct picks the policy from it and
     * submitWithPassword picks the request from it.
     */
    private int tradeType; // 6恢复  5暂停  2终止
    
    @Override
    protected void parseArgment(Bundle bundle) {
        // Only a FixedTradeItem is kept, yet the load starts for any non-null parcelable, and
        // requestDetail reads planItem.acctPlanId.
        Parcelable p = bundle.getParcelable("IT_ENTITY");
        if (p instanceof FixedTradeItem) {
            planItem = (FixedTradeItem) p;
        }
        
        if (p != null) {
            loadDetailAndHistory();
        }
    }
    
    private void loadDetailAndHistory() {
        // Shows the progress indicator first. handleDetailResult and handleIngPlanList close it
        // later with showTipDialog(null, 0).
        showLoadingDialog("请求详情...", false, false);
        // The detail goes through the repository LiveData and the history through TmsApi, so the
        // two replies arrive independently and in either order.
        requestDetail(REQ_LOAD_DETAIL);
        requestTradeHistory();
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the agreement entry whose selection onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_fixed_protocol, menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Opens the agreement for the protocol item and still returns the super result, so the
        // base class also sees every selection.
        if (id == R.id.menu_protocol) {
            openProtocol();
        }
        return super.onOptionsItemSelected(item);
    }
    
    private void openProtocol() {
        // Builds the agreement URL from the configured base URL plus a fixed path, and asks for a
        // result with REQ_PROTOCOL so onActivityResult can skip it.
        IntentLauncher.openWebViewPage(this, "定期定额协议",
                UrlUtils.buildUrl(AppConfig.getMztUrl(), "/subject/zjh5/agreement201601/dqdetzywxy.html"),
                false, REQ_PROTOCOL);
    }
    
    private void openPinCheck() {
        // Uses GuomiCertHelper.REQ_CODE_RESET as the request code; a RESULT_OK for that code opens
        // the password dialog in onActivityResult.
        IntentLauncher.launchFromObject(this, AtyPinCheck.class, new Bundle(), true, GuomiCertHelper.REQ_CODE_RESET, null);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Closing the agreement page must not reload the plan, so this check comes before
        // everything else.
        if (REQ_PROTOCOL == requestCode) {
            return;
        }
        
        // After a passed PIN check the password dialog opens; the method does not return here, so
        // the refresh check below still runs for this code.
        if (requestCode == GuomiCertHelper.REQ_CODE_RESET && resultCode == Activity.RESULT_OK) {
            // PIN 校验通过
            showPayDialog();
        }
        
        // Any other positive code except the forget-password code either closes the activity (code
        // 102 with RESULT_CANCELED) or re-queries the ongoing plans, whose reply handleIngPlanList
        // uses to refresh the plan id and reload.
        if (requestCode > 0 && requestCode != REQ_RESUME_PLAN_ALT) {
            if (requestCode == 102 && resultCode == Activity.RESULT_CANCELED) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else {
                showLoadingDialog("查询详情信息...", false, false);
                ViewModelUtils.getViewModelForFragment(FragFixTradeDetailNormal.this, ClearViewModel.class)
                        .observeLater(repo.queryPlanList(UserHelper.getCustNo(), "1"))
                        .observe(this::handleIngPlanList);
            }
        }
    }
    
    /**
     * A null detail hides the content and bottom bar with INVISIBLE, which keeps their layout
     * space; a non-null detail first resets the end line and strategy text to GONE before the
     * later branches show them again.
     */
    private void bindDetail(FixedTradeDetail detail) {
        if (detail != null) {
            mLayDetail.setVisibility(View.VISIBLE);
            mLayBottom.setVisibility(View.VISIBLE);
            mIvPlanEndLine.setVisibility(View.GONE);
            mTvInvestmentStrategy.setVisibility(View.GONE);
            
            // The tip shows only when the plan status is "0" or "1" and tmUnit is "5"; tapping it
            // hides it through onXmlBtClick.
            if ((StrUtils.equals("0", planDetail.getAcctPlanStat()) || StrUtils.equals("1", planDetail.getAcctPlanStat()))
                    && StrUtils.equals("5", detail.getTmUnit())) {
                mTvTips.setVisibility(View.VISIBLE);
            } else {
                mTvTips.setVisibility(View.GONE);
            }
            
            // A payment type of "01" shows the bank card with its remote icon. Any other value,
            // including null, shows the fixed piggy-bank icon.
            if (StrUtils.equals("01", detail.getSavingPmtType())) {
                //银行卡活期
                String bankCode = detail.getBankCode();
                if (!StrUtils.isEmpty(bankCode)) {
                    ImageLoadHelper.loadImage(ImageLoadHelper.buildImageUrl(bankCode), mIvIconFrom);
                }
                // Bank name on the first line and card number in brackets on the second, with "--"
                // when the number is empty.
                mTvBankAcct.setText(String.format("%s\n(%s)", detail.getBankName(), StrUtils.getStr(detail.getCustBankNo(), "--")));
            } else {
                //储蓄罐活期
                mIvIconFrom.setImageResource(R.drawable.current_red);
                // The span range starts at index 5, right after the five-character label, so the
                // label is kept out of the range passed to getAbsoluteSizeSpan with size 10 and
                // only the bank line is covered.
                String sValue = "储蓄罐活期\n" + String.format("%1$s (%2$s)", detail.getBankName(), StrUtils.getStr(detail.getCustBankNo(), "--"));
                mTvBankAcct.setText(SpanBuilder.getAbsoluteSizeSpan(sValue, 5, sValue.length(), 10));
            }
            
            mTvPlanDetail1.setText(StrUtils.isEmpty(detail.getScheRate()) ? "--" : detail.getScheRate());
            mTvPlanDetail2.setText(String.format("%s元/次", TradeUtils.forAmt(detail.getAmount(), mTvPlanDetail2, "--")));
            mTvPlanDetail2.setTextColor(Color.parseColor("#bbbdcb"));
            mTvIconTo.setText(detail.getFundAttr());

            mTvStartDate.setText(DateUtils.timeFormat(detail.getOperateDt(), "yyyyMMdd", "yyyy-M-d"));
            // The success count can carry a decimal part: "12.00" is cut at the dot to "12" and
            // shown as "12期"; an empty value leaves the view's text untouched.
            String strSuc = detail.getSuccAckTimes();
            if (!StrUtils.isEmpty(strSuc)) {
                int pos = strSuc.indexOf('.');
                if (pos != -1) {
                    strSuc = strSuc.substring(0, pos);
                }
                mTvIssueCount.setText(strSuc);
                mTvIssueCount.append("期");
            }
            
            if (!StrUtils.isEmpty(detail.getMemo())) {
                mTvRemark.setVisibility(View.VISIBLE);
                mTvRemark.setText(TextEllipsisUtil.ellipsize(detail.getMemo(), 0, "--"));
            } else {
                mTvRemark.setVisibility(View.GONE);
            }

            mTvPlanMoneyValue.setText(String.format("%s元", TradeUtils.forAmt(detail.getAmount(), null, "--")));
            mTvPlanMoneyValue.setTextColor(Color.parseColor("#333333"));
            
            // Numbers longer than 8 characters are masked to their first and last four:
            // "1234567890" becomes "1234****7890"; numbers of 8 or fewer are shown in full.
            if (detail.getAcctPlanNo().length() > 8) {
               StringBuffer sContract = new StringBuffer();
                sContract.append(detail.getAcctPlanNo().substring(0, 4))
                        .append("****")
                        .append(detail.getAcctPlanNo().substring(detail.getAcctPlanNo().length() - 4));
                mTvContract.setText(sContract.toString());
            } else {
                mTvContract.setText(detail.getAcctPlanNo());
            }
            mTvTotalInvestmentValue.setText(String.format("%s元", TradeUtils.forAmt(detail.getTotalSuccAmt(), null, "--")));
            // The next deduction date is turned from yyyyMMdd into yyyy-M-d, and the weekday from
            // DateUtils is appended to it.
            String sDate = DateUtils.timeFormat(detail.getNextAppDt(), "yyyyMMdd", "yyyy-M-d");
            String sWeek = DateUtils.getWeek(sDate);
            mTvPayNextDate.setText(String.format("下次扣款日期：%s%s", sDate, sWeek));

            String sPlanStatus = planDetail.getAcctPlanStat();
            // Statuses "5" and "1" are the resumable states handled below; for them the plan row
            // and the next-deduction line are hidden and the next issue date shows "--".
            if ( (!StrUtils.equals("5", sPlanStatus)) && (!StrUtils.equals("1", sPlanStatus)) ) {
                mLayPlan.setVisibility(View.VISIBLE);
                mTvPayNextDate.setVisibility(View.VISIBLE);
                mTvNextIssueDate.setText(DateUtils.timeFormat(detail.getNextAppDt(), "yyyyMMdd", "yyyy-M-d"));
            } else {
                mTvNextIssueDate.setText("--");
                mLayPlan.setVisibility(View.GONE);
                mTvPayNextDate.setVisibility(View.GONE);
            }
            
            // The end rule text comes from scheEndType: "1" a date, "2" a total amount, "3" a
            // number of periods; any other value leaves it empty, and the row is then hidden.
            StringBuilder sEnd = new StringBuilder();
            if (StrUtils.equals("1", planDetail.getScheEndType())) {
                // 指定日期终止
                sEnd.append(StrUtils.isEmpty(planDetail.getScheEndDate()) ? "--" : DateUtils.timeFormat(planDetail.getScheEndDate(), "yyyyMMdd", "yyyy-M-d") + "终止");
                
            } else if (StrUtils.equals("2", planDetail.getScheEndType())) {
                // 指定金额终止
                sEnd.append("成功扣款").append(TradeUtils.forAmt(planDetail.getScheTotalAmt(), null, "--")).append("元后终止");
                
            } else if (StrUtils.equals("3", planDetail.getScheEndType())) {
                // 指定期数终止
                sEnd.append("成功扣款").append(planDetail.getScheTotalPeriods()).append("期后终止");
            } 
            
            if (!StrUtils.isEmpty(sEnd.toString())) {
                mtvEndMoneyType.setText(sEnd.toString());
                mlayEndType.setVisibility(View.VISIBLE);
                mIvPlanEndLine.setVisibility(View.VISIBLE);
                
            } else {
                mlayEndType.setVisibility(View.GONE);
            }
            
            // For type "1" the remaining-periods row is hidden; for any type other than 1, 2 or 3
            // its visibility is left as it was.
            if (StrUtils.equals("1", planDetail.getScheEndType())) {
                mlayEndNum.setVisibility(View.GONE);
            } else if (StrUtils.equals("2", planDetail.getScheEndType())) { // 指定金额终止
                mlayEndNum.setVisibility(View.VISIBLE);
                mIvPlanEndLine.setVisibility(View.VISIBLE);
                // If lastPeriods is "3" and forAmt gives "100.00", the text is "3期(剩余100.00元未定投)";
                // red covers indices 0 to 1 (the "3"), and grey starts at index 2, skipping "期",
                // and runs to the end.
                SpannableString spannableString = new SpannableString(planDetail.getLastPeriods() + "期(剩余" + TradeUtils.forAmt(planDetail.getLastPlanAmt(), null, "--") + "元未定投)");
                /*
                 * 设置部分文字颜色
                 */
                // ForegroundColorSpan 为文字前景色
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff5736"));
                ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.parseColor("#bbbdcb"));
                spannableString.setSpan(redSpan, 0, planDetail.getLastPeriods().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(greySpan, planDetail.getLastPeriods().length() + 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mtvEndNum.setText(spannableString);
            } 
            else if (StrUtils.equals("3", planDetail.getScheEndType())) { // 指定期数终止
                mlayEndNum.setVisibility(View.VISIBLE);
                mIvPlanEndLine.setVisibility(View.VISIBLE);
                // Only the period count is shown, as "3期" with the digits in red.
                SpannableString spannableString = new SpannableString(planDetail.getLastPeriods() + "期");
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff5736"));
                spannableString.setSpan(redSpan, 0, planDetail.getLastPeriods().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mtvEndNum.setText(spannableString);
            }

            // Status "3" disables both buttons and greys them; "5" or "1" disables modify and
            // turns the other button into an enabled "恢复" without changing its color; every other
            // status enables "暂停" and modify.
            if (StrUtils.equals("3", sPlanStatus)) {
                mTvPlanPauseActions.setVisibility(View.GONE);
                mTvModify.setTextColor(Color.parseColor("#999999"));
                mTvModify.setEnabled(false);
                mTvPauseOrRecovery.setText("暂停");
                mTvPauseOrRecovery.setTextColor(Color.parseColor("#999999"));
                mTvPauseOrRecovery.setEnabled(false);
            } else if (StrUtils.equals("5", sPlanStatus) || StrUtils.equals("1", sPlanStatus)) {
                // 可恢复
                mTvModify.setTextColor(Color.parseColor("#999999"));
                mTvModify.setEnabled(false);
                mTvPlanPauseActions.setVisibility(View.VISIBLE);
                mTvPauseOrRecovery.setText("恢复");
                mTvPauseOrRecovery.setEnabled(true);
            } else {
                mTvPauseOrRecovery.setText("暂停");
                mTvPauseOrRecovery.setTextColor(Color.parseColor("#333333"));
                mTvPauseOrRecovery.setEnabled(true);
                mTvModify.setTextColor(Color.parseColor("#333333"));
                mTvModify.setEnabled(true);
                mTvPlanPauseActions.setVisibility(View.GONE);
            }
        } else {
            mLayDetail.setVisibility(View.INVISIBLE);
            mLayBottom.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * Only REQ_LOAD_DETAIL starts a request; it observes the repository's plan detail for the
     * current acctPlanId, so a refreshed planItem.acctPlanId is picked up on the next call.
     */
    private void requestDetail(int reqId) {
        if (reqId == REQ_LOAD_DETAIL) {
            ViewModelUtils.getViewModelForFragment(FragFixTradeDetailNormal.this, ClearViewModel.class)
                    .observeLater(repo.queryPlanDetail(UserHelper.getCustNo(), planItem.acctPlanId))
                    .observe(this::onDetailLoaded);
        }
    }
    
    private void onDetailLoaded(ReqResult result){
        // A null result is ignored, so no binding happens and the loading dialog is not closed
        // here.
        if(result != null){
            handleDetailResult(result);
        }
    }
    
    private void showPayDialog() {
        // The dialog shows only the password view; the password goes to submitWithPassword, and
        // its launcher link opens the forget-password flow.
        PayDialog.Builder builder = new PayDialog.Builder(this);
        builder.setViewMode(PayCallbacks.ViewMode.MODE_ONLY_PWD_VIEW)
                .setPwdListener((PayCallbacks.PwdListener) (String pwd, Object extraData, int type) -> {
                    submitWithPassword(pwd, extraData, type);
                })
                .setLauncherListener((PayCallbacks.LauncherListener) () -> {
                    openForgetPwd();
                }).build();
        payDialog = builder.show();
    }
    
    private void submitWithPassword(String pwd, Object extraData, int type) {
        // Turns on the dialog's progress, creates a request id with
        // TradeUtils.createProductId(0L), and sends a request chosen by tradeType: modifyPlanState
        // with flag "0" to resume or "1" to pause, or endSavingPlan to terminate. Any other
        // tradeType sends nothing.
        payDialog.setPwdProgress(true);
        String custNo = UserHelper.getCustNo();
        String acctPlanId = planItem.acctPlanId;
        String reqId = TradeUtils.createProductId(0L);
        
        if (REQ_RESUME_PLAN == tradeType) {
          // 恢复
            TmsApi.modifyPlanState(custNo, acctPlanId, reqId, pwd, "0", REQ_RESUME_PLAN, this);

        } else if (REQ_PAUSE_PLAN == tradeType) {
          // 暂停
            TmsApi.modifyPlanState(custNo, acctPlanId, reqId, pwd, "1", REQ_PAUSE_PLAN, this);

        } else if (REQ_TERMINATE_PLAN == tradeType) {
          // 终止
            TmsApi.endSavingPlan(custNo, acctPlanId, reqId, pwd, REQ_TERMINATE_PLAN, this);
        }
    }
    
    private void dismissPayDialog(){
        // Checks for null and showing, so it can be called even when no dialog was opened.
        if(payDialog != null && payDialog.isShowing()){
            payDialog.dismiss();
        }
    }
    
    private void openForgetPwd(){
        
        // Hosts FragForgetPwd1 inside AtyFrag by class name, with REQ_RESUME_PLAN_ALT as the
        // request code, so returning from it causes no refresh in onActivityResult.
        NavInfo navInfo = new NavInfo(0, 5);
        Bundle bundle = new Bundle();
        bundle.putParcelable("IT_NAV_INFO", navInfo);
        bundle.putString("IT_FRAG_NAME", FragForgetPwd1.class.getName());
        IntentLauncher.launchFromObject(this, AtyFrag.class, bundle, true, REQ_RESUME_PLAN_ALT, null);
    }
    
    private void requestTradeHistory() {
        if (planItem != null) {
            // Queries the trade history filtered by this plan's fund code and plan number; nothing
            // is requested while planItem is null.
            TmsApi.queryFundTradeHistory(UserHelper.getCustNo(), "0", "1",
                    "20", null, "2", planItem.fundCode, planItem.acctPlanNo,
                    REQ_QUERY_HISTORY, this);
        }
    }
    
    private void handleDetailResult(ReqResult<ReqNetOpt> result) {
        DialogManager.Builder builder = null;
        // A null builder with 0 is how this fragment closes the progress dialog that
        // showLoadingDialog opened.
        showTipDialog(builder, 0);
        
        // The detail is stored before bindDetail because bindDetail reads status fields from
        // planDetail; a failure hides the content and only logs the error.
        if (result.isSuccess()) {
            this.planDetail = (FixedTradeDetail) result.mData;
            bindDetail(planDetail);
        } else {
            mLayDetail.setVisibility(View.INVISIBLE);
            mLayBottom.setVisibility(View.INVISIBLE);
            d("handReqFixedDetails", "" + result.mErr);
        }
    }
    
    /**
     * A successful termination clears ingPlanItem so onKeyBack-style data is not returned, shows a
     * notice and finishes with RESULT_OK. A password error keeps the dialog open and marks the
     * error so the user can retry; any other error shows its message and closes the dialog.
     */
    private void handleTerminateResult(ReqResult<ReqNetOpt> result) {
        if (result.isSuccess()) {
            dismissPayDialog();
            ingPlanItem = null;
            pop("定投已终止", false);
            
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        } else {
            if (HandleErrorMgr.checkCodeIsPwdError(result) && payDialog != null) {
                payDialog.showPwdError(true);
                return;
            }
            
            pop(result.mErr.getMessage(), false);
            dismissPayDialog();
        }
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // Dispatches on the handle type that was passed to the TmsApi call; the repository detail
        // path reaches handleDetailResult through onDetailLoaded instead.
        int reqId = result.mReqOpt.getHandleType();
        
        if (reqId == REQ_LOAD_DETAIL) {
            handleDetailResult(result);
        } else if (reqId == REQ_TERMINATE_PLAN) {
           handleTerminateResult(result);
        } else if (reqId == REQ_QUERY_HISTORY) {
            showTradeHistory(result);
        } else if (reqId == REQ_PAUSE_PLAN || reqId == REQ_RESUME_PLAN) {
            handlePlanStatusChange(result, reqId);
        }
    }
    
    /**
     * On success the dialog closes, a notice names the action, and the detail is reloaded so that
     * bindDetail redraws the buttons for the new status. Errors follow the same password-retry
     * rule as termination.
     */
    private void handlePlanStatusChange(ReqResult<ReqNetOpt> result, int type) {
        if (result.isSuccess()) {
            if(payDialog != null && payDialog.isShowing()){
                payDialog.dismiss();
            }
            
            if (REQ_PAUSE_PLAN == type) {
                pop("定投已暂停", false);
            } else if (REQ_RESUME_PLAN == type) {
                pop("定投已恢复", false);
            }
            
            requestDetail(REQ_LOAD_DETAIL);
            
        } else {
            if (HandleErrorMgr.checkCodeIsPwdError(result) && payDialog != null) {
                payDialog.showPwdError(true);
                return;
            }
            
            pop(result.mErr.getMessage(), false);
            dismissPayDialog();
        }
    }

    private void showTradeHistory(ReqResult<ReqNetOpt> result) {
        // A non-empty list gets a new adapter, and the ListView is sized to its children so that
        // all rows show; an empty list, missing data or failure shows the empty label instead.
        if (result.isSuccess() && result.mData != null) {
            TradeHistorys tradeLists = (TradeHistorys) result.mData;
            if (tradeLists.getTradeList() != null && tradeLists.getTradeList().size() > 0) {
                FixedTradeDetailAdapter adapter = new FixedTradeDetailAdapter(getActivity());
                adapter.setItems(tradeLists.getTradeList(), false);
                mLv.setAdapter(adapter);
                mLv.setVisibility(View.VISIBLE);
                ViewUtils.setListViewHeightBasedOnChildren(mLv);
                mTvEmpty.setVisibility(View.GONE);
            } else {
                mLv.setVisibility(View.GONE);
                mTvEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            mLv.setVisibility(View.GONE);
            mTvEmpty.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 查询进行中的定投计划 回调
     */
    private void handleIngPlanList(ReqResult<ReqNetOpt> result) {
        // Finds the current plan among the ongoing plans by plan number, using the loaded detail's
        // number or, when it is empty, planItem's. A match copies its acctPlanId into planItem and
        // reloads detail and history, whose handler closes the loading dialog; no match, a failure
        // or a missing planDetail closes the dialog here.
        boolean shouldRefresh = false;
        
        if (result.isSuccess() && result.mData != null && this.planDetail != null) {
            FixedTradeInfo ingPlanItemList = (FixedTradeInfo) result.mData;
            List<FixedTradeItem> list = ingPlanItemList.getIngPlanList();
            int length = list.size();
            
            if (this.planDetail != null) {
                String sAcctPlanNo = this.planDetail.getAcctPlanNo();
                if (StrUtils.isEmpty(sAcctPlanNo)) {
                    sAcctPlanNo = this.planItem.acctPlanNo;
                }
                
                for (int j = 0; j < length; ++j) {
                    FixedTradeItem ingplan = list.get(j);
                    
                    if (StrUtils.equals(sAcctPlanNo, ingplan.acctPlanNo)) {
                        this.ingPlanItem = ingplan;
                        
                        if (this.planItem != null) {
                            this.planItem.acctPlanId = ingplan.acctPlanId;
                        }
                        shouldRefresh = true;
                        break;
                    }
                }
            }
        }
        
        if (shouldRefresh) {
            requestDetail(REQ_LOAD_DETAIL);
            requestTradeHistory();
        } else {
            DialogManager.Builder builder = null;
            showTipDialog(builder, 0);
        }
    }

    @Override
    public boolean onKeyBack(boolean cancel) {
        // Always finishes with RESULT_OK and attaches the matched plan under "IT_ENTITY" only when
        // one is known; returning true marks the back press as handled.
        Intent intent = null;
        if (ingPlanItem != null) {
            intent = new Intent();
            intent.putExtra("IT_ENTITY", ingPlanItem);
        }
        
        if (getActivity() != null) {
            if (intent != null) {
                getActivity().setResult(Activity.RESULT_OK, intent);
            } else {
                getActivity().setResult(Activity.RESULT_OK);
            }
            getActivity().finish();
        }
        
        return true;
    }
    
    @Override
    public boolean onXmlBtClick(View view) {
        // Clicks this fragment handles return true without calling super; only unhandled views
        // reach super.onXmlBtClick.
        boolean handled = false;
        int id = view.getId();

        if (id == R.id.tvModify) {
            navigateToModify();
            handled = true;
            
        } else if (id == R.id.tvPauseOrRecovery) {
        
            // Statuses "1" and "5" ask to resume through a confirm dialog; any other status opens
            // the reason dialog for a pause. With no detail loaded nothing opens, but the click
            // still counts as handled.
            if (planDetail != null) {
                String sPlanStatus = planDetail.getAcctPlanStat();
                if (StrUtils.equals("1", sPlanStatus) || StrUtils.equals("5", sPlanStatus)) {
                    showConfirmDialog("恢复定投计划后将执行定时扣款", "取消", "确认", REQ_RESUME_PLAN);
                } else {
                    showTerminationReasonDialog(true, REQ_PAUSE_PLAN);
                }
            }
            
            handled = true;
        } else if (id == R.id.tvStop) {
            showTerminationReasonDialog(false, REQ_TERMINATE_PLAN);
            
            handled = true;
        } else if (id == R.id.tv_fixed_tips) {
            mTvTips.setVisibility(View.GONE);
            handled = true;
        }
        
        if (handled || super.onXmlBtClick(view)) {
            return true;
        }
        
        return false;
    }
    
    private void navigateToModify() {
        // Statuses "3" and "5", or an empty plan id, leave the screen unchanged; otherwise a web
        // page opens with the plan id added as acctPlanId through TempTools.joinUrlKeyParams.
        String sPlanStatus = planDetail.getAcctPlanStat();
        
        if ((StrUtils.equals("3", sPlanStatus) || StrUtils.equals("5", sPlanStatus))) {
            return;
        }
        
        String acctPlanId = planItem.acctPlanId;
        if (StrUtils.isEmpty(acctPlanId)) {
            return;
        }
        
        LogUtils.d("FixTradeNormal", "navigate to modify, acctPlanId: " + acctPlanId);
        IntentLauncher.openWebView(this, "", 
                TempTools.joinUrlKeyParams("TI_FIXED_INVESTMENT_NEW", "acctPlanId=" + acctPlanId));
    }
    
    private void showConfirmDialog(String message, String cancelText, String confirmText, int type) {
        // The left button only dismisses; the right button stores the type and starts the cert
        // step.
        new FixedDialog.Builder(getActivity()).setLeftText(cancelText)
                .setRightText(confirmText)
                .setMessage(message)
                .setLeftListener((DialogInterface dialog, int which) -> {
                    dismissDialog(dialog, which);
                })
                .setRightListener((DialogInterface dialog, int which) -> {
                    onTradeTypeConfirmed(type, dialog, which);
                })
                .create()
                .show();
    }
    
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    
    private void onTradeTypeConfirmed(int type, DialogInterface dialog, int which) {
        // tradeType is set before checkCertThenAct because both it and the later password submit
        // read it.
        tradeType = type;
        checkCertThenAct();
        dialog.dismiss();
    }
    
    /**
     * Resume and pause share one policy name and termination has another; any other tradeType
     * passes a null policy to isGmSafePolicy. A policy that needs the cert goes to the cert query,
     * otherwise the password dialog opens directly.
     */
    private void checkCertThenAct() {
      // 检查证书状态
        String policy = null;
        
        if (REQ_RESUME_PLAN == tradeType || REQ_PAUSE_PLAN == tradeType) {
            policy = "TMS_TRADE_MODIFY_STATE_SAVING_PLAN";
            
        } else if (REQ_TERMINATE_PLAN == tradeType) {
            policy = "TMS_TRADE_END_SAVING_PLAN";
        }
        
        if (GuomiCertHelper.isGmSafePolicy(policy)) {
            queryCertAndProceed();
        } else {
            showPayDialog();
        }
    }
    
    private void queryCertAndProceed() {
        // An ineffective cert shows the expired dialog and stops the action. Otherwise, missing
        // cert info or pinSetStyle "0" opens the password dialog; any other PIN style opens the
        // PIN check first, whose RESULT_OK leads to the password dialog.
        GuomiCertHelper.checkCertStatus(new XaCaller.XaCallerLister() {
            @Override
            public void handleHbResult(String resultCode, String resultData) {
                if (resultCode.equals(HbResultCode.cert_no_effective)) {
                   GuomiCertHelper.showCertExpiredDialog(getContext(), false);
                } else {
                    GmUserCertInfo userCertInfo = XaCaller.getInstance().getUserCertInfo(UserHelper.getCustNo());
                    if (userCertInfo == null || TextUtils.equals("0", userCertInfo.getPinSetStyle())) {
                        showPayDialog();
                    } else {
                        openPinCheck();
                    }
                }
            }
        }, UserHelper.getCustNo());
    }
    
    private void showTerminationReasonDialog(boolean isPause, int type) {
        // Pause uses mode 1; termination uses mode 3 when the history list is visible and mode 2
        // when it is hidden.
        int mode = isPause ? 1 : (mLv.getVisibility() == View.VISIBLE ? 3 : 2);
        
        if (getFragmentManager() == null) return;
        
        FragTerminationReasonDialog dialog = 
                FragTerminationReasonDialog.newInstance(mode);
                
        // onConfirm does nothing; onCancel carries on with the pay flow for the given type.
        dialog.setListener(new FragTerminationReasonDialog.ReasonCallback() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                startPayFlow(type);
            }
        });
        
        dialog.show(getFragmentManager(), null);
    }
    
    /**
     * Same path as the confirm dialog's right button, without a dialog to dismiss.
     */
    private void startPayFlow(int type) {
        tradeType = type;
        checkCertThenAct();
    }

    @Override
    protected void stepAllViews(View view, Bundle bundle) {
    }

    @Override
    public String getFragTitle() {
        return "定投合约";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_fixed_trade;
    }
    
    @Override
    public boolean isPageVisible() {
        return true;
    }
}

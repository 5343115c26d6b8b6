/*
 * Shows one robot scheduled-investment plan and lets the user modify, pause, resume or terminate
 * it. parseArgment reads the plan, product and ratio config from the arguments and fetches fresh
 * detail. onReqNetFinished routes every network reply by its handle type, either to rendering or
 * to follow-up handling. Pause, resume and stop go through a confirmation dialog that calls back
 * onResult; that records pendingOperation, checks the certificate, may run a PIN-check activity,
 * then shows the password dialog whose input sends the request. After any successful change,
 * planChanged makes back navigation call setResultAndFinish.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evlavo.android.lib.annotation.ViewInjector;
import com.evlavo.android.lib.annotation.Viewject;
import com.evlavo.callback.BundleResultCallback;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.RatioConfigItemInfo;
import com.evlavo.datalib.entity.RobotUserRatioProduct;
import com.evlavo.datalib.entity.ScheRecordsBean;
import com.evlavo.datalib.entity.UpPlanInfo;
import com.evlavo.fund.net.XaCaller;
import com.evlavo.fund.net.entity.GmUserCertInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.fund.net.util.HbResultCode;
import com.evlavo.hbpay.PayCallbacks;
import com.evlavo.hbpay.PayDialog;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.adapter.PlanDetailAdp;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.frag.cert.AtyPinCheck;
import com.evlavo.piggy.frag.cert.GuomiCertHelper;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.PiggyDialogs;
import com.evlavo.piggy.util.RiskLevelUtils;

import evlavo.android.piggy.R;
import evlavo.android.piggy.dialog.RatioDialog;

import java.util.List;

/**
 * <机器人定投详情页>
 */
public class FragPlanRobotDetail extends AbsPiggyNetFrag implements BundleResultCallback {
    
    /**
     * Handle types passed as the request tag to each TmsApi call. onReqNetFinished compares
     * getHandleType() against them to decide how to treat each reply.
     */
    private static final int QUERY_DETAIL = 0x01;// 查询机器人定投详情
    
    private static final int PAUSE_PLAN = 0x02;// 暂停机器人定投
    
    private static final int RESUME_PLAN = 0x03;// 恢复机器人定投
    
    private static final int STOP_PLAN = 0x04;// 终止定投计划
    
    /**
     * Also used as the activity request code for the plan settings screen, so a RESULT_OK return
     * triggers a refetch in onActivityResult.
     */
    private static final int MODIFY_PLAN = 0x05;// 修改 机器人定投计划
    
    /**
     * Request code checked only in onActivityResult, where RESULT_OK leads to openModifyPlan.
     */
    private static final int OPEN_MODIFY_PLAN = 0x06;
    
    /**
     * Taken from the "IT_BEAN" argument and replaced by each successful detail query. Its plan id
     * goes into every request; while it is null, queryPlanDetail sends nothing.
     */
    UpPlanInfo planInfo;
    
    /**
     * Taken from the arguments and passed on unchanged to the settings screen by openModifyPlan.
     */
    RobotUserRatioProduct robotProduct;
    
    RatioConfigItemInfo ratioConfig;
    
    @Viewject(viewId = R.id.tvPlanDetail1)
    private TextView       detailLine1;
    
    
    @Viewject(viewId = R.id.tvPlanDetail2)
    private TextView       detailLine2;
    
    @Viewject(viewId = R.id.mScrollView)
    ScrollView       scrollView;
    
    @Viewject(viewId = R.id.layExpandDetail)
    LinearLayout     expandDetail;
    
    @Viewject(viewId = R.id.ivExpand)
    ImageView        expandIcon;
    
    @Viewject(viewId = R.id.marginLin)
    View             marginLine;
    
    @Viewject(viewId = R.id.tvStartDate)
    TextView          startDate;                               //首期扣款日期
    
    @Viewject(viewId = R.id.tvNextDate)
    TextView          nextDate;                                //下期扣款日期
    
    @Viewject(viewId = R.id.tvSufTimes)
    TextView          successTimes;                            // 累积扣款期数
    
    @Viewject(viewId = R.id.tvCumulative)
    TextView          cumulativeAmount;                        // 累积扣款金额
    
    @Viewject(viewId = R.id.tvPayMent)
    TextView          payMethod;                               // 付款方式
    
    @Viewject(viewId = R.id.tvBankFrom)
    TextView          bankFrom;                                // 开户银行
    
    @Viewject(viewId = R.id.tvNextPayDate)
    TextView          nextPayDate;                             // 下次扣款日期
    
    @Viewject(viewId = R.id.rcView)
    ListView          recordList;                              // 扣款记录
    
    @Viewject(viewId = R.id.tvEmPty)
    TextView          emptyView;                               // 数据为空
    
    @Viewject(viewId = R.id.ivIconFrom)
    private TextView  payIcon;
    
    @Viewject(viewId = R.id.layError)
    LinearLayout     errorLayout;
    
    @Viewject(viewId = R.id.layPlanPauseActions)
    LinearLayout     pauseActionsLayout;
    
    @Viewject(viewId = R.id.tvPlanPauseActions)
    TextView          pauseActionsText;
    
    @Viewject(viewId = R.id.tvModify)
    TextView          modifyText;                              // 修改计划
    
    @Viewject(viewId = R.id.tvPauseOrRecovery)
    TextView          pauseOrRecoveryText;                     // 暂停/恢复
    
    @Viewject(viewId = R.id.tvStop)
    TextView          stopText;                                // 终止
    
    /**
     * Rebuilt on each showPwdDialog call; the network callbacks use it to show a password error or
     * to close it.
     */
    PayDialog pwdDialog;
    
    /**
     * Set only in onResult and read by showPwdDialog to pick which request the entered password
     * sends.
     */
    int       pendingOperation;                                // 待执行的操作：14 暂停，15 恢复，16 终止
    
    PlanDetailAdp      adapter;
    
    /**
     * The first non-empty list bound becomes this reference; later binds clear it and refill it in
     * place.
     */
    List<ScheRecordsBean> scheRecords;
    
    /**
     * Set after a successful pause, resume or modify, so onKeyBack finishes with a result.
     */
    boolean planChanged  = false;                            // 计划是否有变动
    
    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_plan_robot_detail;
    }
    
    
    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        ViewInjector.injectFragment(this, view);
        marginLine.setVisibility(View.GONE);
        
    }
    
    
    @Override
    protected void parseArgment(Bundle args) {
        super.parseArgment(args);
       
        if (null != args) {
            robotProduct = args.getParcelable("IT_TNTENT_TEMP");
            ratioConfig = args.getParcelable("IT_ENTITY");
            planInfo = args.getParcelable("IT_BEAN");
        }
        // Uses views already injected in stepAllViews; content stays hidden until showPlanDetail
        // makes it visible.
        scrollView.setVisibility(View.INVISIBLE);
        // If no plan came in the arguments, no request is sent and the content stays invisible.
        queryPlanDetail(true);
    }
    
    /**
     * Renders planInfo into the header and the status-dependent action buttons. For plans whose
     * cycle is not "1" it also fills the expanded statistics and the deduction records.
     */
    private void showPlanDetail() {
        if (planInfo != null) {
            scrollView.setVisibility(View.VISIBLE);
            String planCycle = planInfo.getPlanCycle();
            String payWay = planInfo.getPayMode();
            String planMoney = planInfo.getPlanMoney();
            String money = TradeUtils.forAmt(planMoney, null, "--", false);
            // Only pay modes "06" and "04" set a label and icon; any other value leaves payIcon as
            // it was.
            if (!StrUtils.isEmpty(payWay)) {
                if (StrUtils.equals("06", payWay)) {
                    payIcon.setText("储蓄罐活期");
                    PiggyDialogs.setCompoundDrawable(getActivity(), R.drawable.piggy_current,
                            payIcon, 48);
                } else if (StrUtils.equals("04", payWay)) {
                    payIcon.setText("银行卡");
                    PiggyDialogs.setCompoundDrawable(getActivity(), R.drawable.bank_card_plan,
                            payIcon, 48);
                }
            }
            
            String cycle = PiggyDialogs.formatCycle(planInfo.getPlanTime(), planCycle);
            detailLine1.setText(cycle);
            detailLine2.setText(money + "元");
            
            // The same formatted next date feeds the weekday lookup and, further down, the
            // nextDate field.
            String date = PiggyDialogs.formatCycle(planInfo.getScheNextDate(), "1");
            String weekDay = PiggyDialogs.getWeekDay(date);
            nextPayDate.setText("最近扣款日期：" + date + ' ' + weekDay);
            
            // Status "4" is handled as paused: modify is greyed, the pause notice is shown and the
            // button offers 恢复. onXmlBtClick uses the same check to block modify and to choose
            // resume.
            if (StrUtils.equals("4", planInfo.getScheStatus())) {
                modifyText.setTextColor(Color.parseColor("#999999"));
                pauseActionsText.setVisibility(View.VISIBLE);
                pauseOrRecoveryText.setText("恢复");
            } else {
                pauseOrRecoveryText.setText("暂停");
                modifyText.setTextColor(Color.parseColor("#f15a51"));
                pauseActionsText.setVisibility(View.GONE);
            }
            // For cycle "1" this block is skipped, so the dates, totals and records list keep
            // whatever they showed before.
            if (StrUtils.isEmpty(planCycle) || !StrUtils.equals("1", planCycle)) {
                // 首期扣款日期
                startDate.setText(DateUtils.timeFormat(planInfo.getCreateTime(), "yyyy-MM-dd",
                        "yyyy-MM-dd"));
                // 下期扣款日期
                nextDate.setText(date);
                // 累计扣款期数
                String sucessTimes = planInfo.getSuccessTimes();
                // A missing count shows "--"; otherwise the count gets the 期 suffix.
                if (StrUtils.isEmpty(sucessTimes)) {
                    sucessTimes = "--";
                    successTimes.setText(sucessTimes);
                } else {
                    successTimes.setText(planInfo.getSuccessTimes() + "期");
                }
                // 累计扣款金额
                String amount = TradeUtils.forAmt(planInfo.getTotalAmount(), null, "--", false);
                cumulativeAmount.setText(amount);
                if (!StrUtils.isEmpty(payWay)) {
                    // Stays "--" unless both the bank name and the account are present; only then
                    // is the name joined with the account's last-four text.
                    String bankName = "--";
                    if (planInfo != null && !StrUtils.isEmpty(planInfo.getBankName())
                            && !StrUtils.isEmpty(planInfo.getBankAcct())) {
                        bankName = planInfo.getBankName() + "  尾号 "
                                + PiggyDialogs.lastFourDigits(planInfo.getBankAcct());
                    }
                    // For the "06" mode the bank is shown as the funding source with a 来源于 prefix;
                    // for "04" only the bank text is shown.
                    if (StrUtils.equals("06", payWay)) {
                        payMethod.setText("储蓄罐活期");
                        bankFrom.setText("来源于：" + bankName);
                    } else if (StrUtils.equals("04", payWay)) {
                        payMethod.setText("银行卡");
                        bankFrom.setText(bankName);
                    }
                    
                }
                bindScheRecords(planInfo.getScheRecords());
            }
        }
    }
    
    
    
    /**
     * Copies the records into scheRecords and shows either the list or the empty view. Null or
     * empty input leaves scheRecords empty (or null on first use), which shows the empty view.
     */
    private void bindScheRecords(List<ScheRecordsBean> data) {
        if (null == scheRecords) {
            if (null != data && data.size() > 0) {
                scheRecords = data;
            }
        } else {
            scheRecords.clear();
            if (null != data && data.size() > 0) {
                scheRecords.addAll(data);
            }
        }
        if (null != scheRecords && scheRecords.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recordList.setVisibility(View.VISIBLE);
            AbsPiggyAty aty = getPiggyActivity();
            // Falls back to the application context when the activity is gone or finishing.
            adapter = new PlanDetailAdp((null == aty || aty.isFinishing()) ? AppPiggy
                    .getAppPiggy() : aty, scheRecords);
            recordList.setAdapter(adapter);
            // The ListView sits inside a ScrollView, so its height is set from its rows to show
            // all of them.
            ViewUtils.setListViewHeightBasedOnChildren(recordList);
            
            // Returns to the top after the list grows.
            scrollToY(0);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recordList.setVisibility(View.GONE);
        }
    }
    
    /**
     * Pass false to refetch without the loading overlay, as after pause or resume; the reply
     * arrives in onReqNetFinished as QUERY_DETAIL.
     */
    private void queryPlanDetail(boolean isLoading) {
        if (null != planInfo) {
            if (isLoading) {
                showDefaultLoading();
            }
            TmsApi.queryScheduleDetail(UserHelper.getCustNo(), planInfo.getPlanId(), "5",
                    QUERY_DETAIL, this);
        }
    }
    
    /**
     * Opens AtyFrag hosting FragPlanRobotSetting with the same argument keys parseArgment reads,
     * plus IT_ID set to true. The result comes back under MODIFY_PLAN.
     */
    private void openModifyPlan() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("IT_ENTITY", ratioConfig);
        bundle.putParcelable("IT_TNTENT_TEMP", robotProduct);
        bundle.putParcelable("IT_BEAN", planInfo);
        bundle.putBoolean("IT_ID", true);
        bundle.putString("IT_FRAG_NAME", FragPlanRobotSetting.class.getName());
        IntentLauncher.launchFromFragment(FragPlanRobotDetail.this, AtyFrag.class, bundle,
                true, MODIFY_PLAN, null);
    }
    
    
    /**
     * Posted to the view's queue so the scroll runs after pending layout, once the list has its
     * new height.
     */
    private void scrollToY(final int y) {
        scrollView.post(new Runnable() {
            
            @Override
            public void run() {
                scrollView.scrollTo(0, y);
                
            }
        });
        
    }
    
    /**
     * Builds a password-only dialog. Entering a password shows progress and dispatches by
     * pendingOperation: 15 sends state "5" tagged RESUME_PLAN, 14 sends state "4" tagged
     * PAUSE_PLAN, and 16 deletes the plan tagged STOP_PLAN. Any other value sends nothing and
     * leaves progress showing.
     */
    private void showPwdDialog() {
        PayDialog.Builder builder = new PayDialog.Builder(FragPlanRobotDetail.this);
        pwdDialog = builder.setViewMode(PayCallbacks.ViewMode.MODE_ONLY_PWD_VIEW)
                .setPwdListener(new PayCallbacks.PwdListener() {
                    @Override
                    public void onPwdCallback(String value, Object obj, int viewMode) {
                        pwdDialog.setPwdProgress(true);
                        String custNo = UserHelper.getCustNo();
                        // Without a plan, an empty plan number is sent.
                        String planNo = planInfo != null ? planInfo.getPlanId() : "";
                        if (15 == pendingOperation) {// 恢复计划
                            TmsApi.changeScheduleState(custNo, value, planNo, "5", RESUME_PLAN,
                                    FragPlanRobotDetail.this);
                        } else if (14 == pendingOperation) {// 暂停计划
                            TmsApi.changeScheduleState(custNo, value, planNo, "4", PAUSE_PLAN,
                                    FragPlanRobotDetail.this);
                        } else if (16 == pendingOperation) {// 终止计划
                            TmsApi.deleteSchedule(custNo, value, planNo, STOP_PLAN, FragPlanRobotDetail.this);
                        }
                    }
                }).setLauncherListener(new PayCallbacks.LauncherListener() {
                    @Override
                    public void onLauncher() {
                        // The forgotten-password link leaves the dialog for the reset screen.
                        IntentLauncher.openForgetPwd(FragPlanRobotDetail.this);
                    }
                }).build();
    }
    
    @Override
    public boolean onXmlBtClick(View v) {
        // After any case, the click is still passed to the superclass, whose return value is used.
        switch (v.getId()) {
            case R.id.ibtRefresh:
                queryPlanDetail(true);
                break;
            case R.id.layArrow:
                // Toggles the expanded section based on whether it is currently shown.
                if (expandDetail.isShown()) {
                    expandIcon.setBackgroundResource(R.drawable.arrow_down_item);
                    expandDetail.setVisibility(View.GONE);
                } else {
                    expandIcon.setBackgroundResource(R.drawable.arrow_up_item);
                    expandDetail.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvModify:// 修改计划
                // Modify is ignored while paused. The trade-account check uses code 4, which
                // onActivityResult also handles with result 0x0a to open the settings screen.
                if (!StrUtils.equals("4", planInfo.getScheStatus())) {
                    RiskLevelUtils.checkTradeAccount(FragPlanRobotDetail.this, "不能修改机器人定投计划",
                            4, "1", () -> openModifyPlan());
                }
                break;
            case R.id.tvPauseOrRecovery:// 暂停或恢复
                // Resume goes through the trade-account check with code 1; on success
                // startCertFlow shows the confirm dialog that reports 15 to onResult. Code 1 with
                // result 0x0a in onActivityResult does the same.
                if (StrUtils.equals("4", planInfo.getScheStatus())) {// 暂停状态下，弹框确认
                    RiskLevelUtils.checkTradeAccount(FragPlanRobotDetail.this, "不能恢复机器人定投计划",
                            1, "1", () -> startCertFlow(FragPlanRobotDetail.this));
                } else { // 暂停定投
                    
                    // When the cached risk level is "0", a warning naming the risk type in red
                    // comes first. Only its confirm button opens the pause dialog that reports 14;
                    // otherwise that dialog opens directly.
                    if (null != PiggyDataCache.getInstance().getRiskInfo()
                            && "0".equals(PiggyDataCache.getInstance().getRiskInfo().riskLevel)) {
                        SpannableStringBuilder builder = new SpannableStringBuilder("主人！您的风险等级为");
                        builder.append(StrUtils.spannableAll(AppPiggy.getApp(),
                                RiskLevelUtils.getRiskTypeName(PiggyDataCache.getInstance().getRiskInfo().riskLevel), -1,
                                R.color.common_red, false));
                        builder.append("，暂停定投计划后将不再执行扣款，且不可恢复哦！");
                        new RatioDialog.RatioDialogBuilder(getActivity()).setContent(builder).setCancelText("取消")
                                .setCancelListener(new DialogInterface.OnClickListener() {
                                    
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setSubmitText("确认").setSubmitListener(new DialogInterface.OnClickListener() {
                            
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PiggyDialogs.showResumePauseDialog(getPiggyActivity(),
                                        FragPlanRobotDetail.this, 14,
                                        false, true);
                            }
                        }).build().show();
                        
                    } else {
                        PiggyDialogs.showResumePauseDialog(getPiggyActivity(),
                                FragPlanRobotDetail.this, 14, false, true);
                    }
                }
                
                break;
            case R.id.tvStop:// 终止（弹框确认）
                // This fragment is the dialog callback; onResult maps code 16 to termination.
                PiggyDialogs.showConfirmDialog(getActivity(), null, "终止后将不再进行定时扣款，且计划不可恢复",
                        "取消", "确认终止", FragPlanRobotDetail.this);
                break;
            
            default:
                break;
        }
        return super.onXmlBtClick(v);
    }
    
    /**
     * Confirm dialog for resuming; its result arrives in onResult as code 15.
     */
    private void startCertFlow(final BundleResultCallback resultCallback) {
        PiggyDialogs.showResumePauseDialog(getPiggyActivity(), resultCallback,
                15, false, true);
    }
    
    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        int from = result.mReqOpt.getHandleType();
        // The loading overlay is dismissed whatever the outcome. On success the reply replaces
        // planInfo before rendering; on failure the content and actions are swapped for the error
        // layout.
        if (QUERY_DETAIL == from) {
            dismissLoadingDialog();
            if (result.isSuccess()) {
                planInfo = (UpPlanInfo) result.mData;
                showPlanDetail();
                showErrorState(false);
            } else {
                showErrorState(true);
            }
        } else if (PAUSE_PLAN == from || RESUME_PLAN == from) {
            // On success the plan is refetched silently, a toast is shown and the password dialog
            // is closed.
            if (result.isSuccess()) {
                planChanged = true;
                queryPlanDetail(false);
                if (PAUSE_PLAN == from) {
                    showToast("定投已暂停");
                } else if (RESUME_PLAN == from) {
                    showToast("定投已恢复");
                }
                if (null != pwdDialog && pwdDialog.isShowing()) {
                    pwdDialog.dismiss();
                }
            } else {
                // A password error keeps the dialog open with an error mark and returns early,
                // skipping the toast. Other errors show the message and close the dialog.
                if (HandleErrorMgr.checkCodeIsPwdError(result)) {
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
        } else if (STOP_PLAN == from) {
            // Termination does no refetch: the screen finishes with a result right away.
            if (result.isSuccess()) {
                if (null != pwdDialog && pwdDialog.isShowing()) {
                    pwdDialog.dismiss();
                }
                setResultAndFinish(false, null);
                showToast("定投已终止");
            } else {
                if (HandleErrorMgr.checkCodeIsPwdError(result)) {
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
     * Shows either the content with its action bar or the error layout, never both.
     */
    private void showErrorState(boolean showError) {
        if (showError) {
            scrollView.setVisibility(View.GONE);
            pauseActionsLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            pauseActionsLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * Records which operation was confirmed, then starts the certificate check; any other request
     * code is ignored.
     */
    @Override
    public void onResult(Bundle b, int requestCode) {
        if (14 == requestCode) { // 暂停计划（验证证书）
            pendingOperation = 14;
            verifyCert();
        } else if (15 == requestCode) {// 恢复计划（验证证书）
            pendingOperation = 15;
            verifyCert();
        } else if (16 == requestCode) {// 终止计划
            pendingOperation = 16;
            verifyCert();
        }
    }
    
    /**
     * Maps the pending operation to its trade type (vt stays null for other values). It runs the
     * certificate check when the Guomi policy requires one, otherwise it goes straight to the
     * password dialog.
     */
    private void checkCertForOperation() {
        String vt = null;
        if (14 == pendingOperation
                || 15 == pendingOperation) {
            vt = "TMS_TRADE_CHG_SCHEDULE_STATE";
        } else if (16 == pendingOperation) {
            vt = "TMS_TRADE_DELETE_SCHEDULE";
        }
        if (GuomiCertHelper.isGmSafePolicy(vt)) {
            // 需要验证证书
            verifyCert();
        } else {
            // 直接进行暂停/启用/终止操作
            showPwdDialog();
        }
    }
    
    /**
     * Checks the certificate asynchronously. An ineffective certificate shows the expired dialog
     * and stops there. Otherwise, missing cert info or PIN style "0" goes straight to the password
     * dialog, and any other style opens the PIN check first.
     */
    private void verifyCert() {
        GuomiCertHelper.checkCertStatus(new XaCaller.XaCallerLister() {
            @Override
            public void handleHbResult(String errCode, String errMsg) {
                if (errCode.equals(HbResultCode.cert_no_effective)) { // 证书过期/无效
                    GuomiCertHelper.showCertExpiredDialog(getContext(), false);
                } else {
                    GmUserCertInfo info = XaCaller.getInstance().getUserCertInfo(
                            UserHelper.getCustNo());
                    boolean needPwd = info == null
                            || TextUtils.equals("0", info.getPinSetStyle());
                    if (needPwd) {// 无需验证PIN码，直接进行暂停/启用/终止操作
                        showPwdDialog();
                    } else {// 需要验证PIN码
                        openPinCheck();
                    }
                }
            }
        }, UserHelper.getCustNo());
    }

    /**
     * A RESULT_OK return under REQ_CODE_PIN_CHECK opens the password dialog in onActivityResult.
     */
    private void openPinCheck() {
        IntentLauncher.launchFromFragment(FragPlanRobotDetail.this, AtyPinCheck.class, new Bundle(),
                true, GuomiCertHelper.REQ_CODE_PIN_CHECK, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes returns from the settings screen, the PIN check and the trade-account checks.
        // Codes 4 and 1 with result 0x0a match the codes passed to checkTradeAccount in
        // onXmlBtClick.
        if (requestCode == MODIFY_PLAN && resultCode == Activity.RESULT_OK) {// 修改机器人定投计划
            planChanged = true;
            queryPlanDetail(true);
        } else if (requestCode == GuomiCertHelper.REQ_CODE_PIN_CHECK && resultCode == Activity.RESULT_OK) {// 证书验证
            showPwdDialog();
        } else if (requestCode == 4 && resultCode == 0x0a) {// 修改机器人定投计划
            openModifyPlan();
        } else if (requestCode == 1 && resultCode == 0x0a) {// 恢复机器人定投计划
            PiggyDialogs.showResumePauseDialog(getPiggyActivity(), FragPlanRobotDetail.this,
                    15, false, true);
        } else if (OPEN_MODIFY_PLAN == requestCode && Activity.RESULT_OK == resultCode) {
            openModifyPlan();
        }
    }
    
    @Override
    public boolean onKeyBack(boolean isBtnEvent) {
        // Only a changed plan finishes with a result; the superclass still handles the key, and
        // its return value is used.
        if (planChanged) {
            setResultAndFinish(false, null);
        }
        return super.onKeyBack(isBtnEvent);
    }
    
    @Override
    public String getFragTitle() {
        return "定投详情";
    }
    
}

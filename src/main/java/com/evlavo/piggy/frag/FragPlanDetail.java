/*
 * Shows one saving (plan type "1") or withdrawal (plan type "2") schedule, in either a single-run
 * (cycle "1") or repeating (cycle "2") layout, loaded through TmsApi.queryScheduleDetail. Every
 * network reply comes back to onReqNetFinished and is routed by its handle type. Pause, resume and
 * stop each go through a chain of calls. A confirm or retention dialog first sets pendingOpType to
 * 14, 15 or 16. verifyCertThenTrade then shows either a certificate/PIN step or the pay-password
 * dialog, and that dialog's callback sends the matching TmsApi request. After a change has
 * succeeded, the hasChanged flag makes the back key finish the screen with a result.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evlavo.android.lib.annotation.Viewject;
import com.evlavo.android.lib.annotation.ViewInjector;
import com.evlavo.callback.BundleResultCallback;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.ScheRecordsBean;
import com.evlavo.datalib.entity.UpPlanInfo;
import com.evlavo.fund.net.XaCaller;
import com.evlavo.fund.net.entity.GmUserCertInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.fund.net.util.HbResultCode;
import com.evlavo.h5.h5config.H5UrlKeyConfig;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.hbpay.PayCallbacks;
import com.evlavo.hbpay.PayDialog;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.adapter.PlanDetailAdp;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.frag.cert.AtyPinCheck;
import com.evlavo.piggy.frag.cert.GuomiCertHelper;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.html5.util.TradeH5Dispatcher;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.PiggyDialogs;
import com.evlavo.piggy.util.RiskLevelUtils;
import com.evlavo.piggy.util.TempTools;

import evlavo.android.piggy.R;
import evlavo.android.piggy.dialog.FragTerminationReasonDialog;
import evlavo.android.piggy.widget.ColorArcProgressBar;

import java.util.List;

/**
 * Implements BundleResultCallback so that confirm and pause/resume dialogs can report the chosen
 * action back through onResult.
 */
public class FragPlanDetail extends AbsPiggyNetFrag implements BundleResultCallback{

    /**
     * These handle types go into each TmsApi call and are read back with getHandleType. REQ_MODIFY
     * is the request code for the plan-setting screen. REQ_QUERY is also compared as an activity
     * request code in onActivityResult.
     */
    private static final int REQ_QUERY = 1;
    private static final int REQ_PAUSE = 2;
    private static final int REQ_RECOVER = 3;
    private static final int REQ_STOP = 4;
    private static final int REQ_MODIFY = 5;
    /**
     * The injected views stay null until stepAllViews runs ViewInjector. parseArgment already
     * touches scrollView, so it must run after the injection.
     */
    @Viewject(viewId = R.id.mScrollView)
    ScrollView scrollView;
    @Viewject(viewId = R.id.layPersistence)
    FrameLayout persistenceLayout;
    @Viewject(viewId = R.id.layTakeOrSingleView)
    LinearLayout takeOrSingleLayout;
    @Viewject(viewId = R.id.ivIconFrom)
    TextView bankIcon;
    @Viewject(viewId = R.id.tvPlanDetail1)
    TextView planDetailText1;
    @Viewject(viewId = R.id.tvPlanDetail2)
    TextView planDetailText2;
    @Viewject(viewId = R.id.ivIconTo)
    TextView targetIcon;
    @Viewject(viewId = R.id.tvPlanName)
    TextView planNameText;
    @Viewject(viewId = R.id.tvPlanBuyName)
    TextView planBuyNameText;
    @Viewject(viewId = R.id.layError)
    LinearLayout errorLayout;
    @Viewject(viewId = R.id.layPlanPauseActions)
    LinearLayout pauseActionsLayout;
    @Viewject(viewId = R.id.layPlanDetail)
    LinearLayout planDetailLayout;
    @Viewject(viewId = R.id.tvPlanType)
    TextView planTypeText;
    @Viewject(viewId = R.id.tvPlanTimes)
    TextView planTimesText;
    @Viewject(viewId = R.id.tvPlanDateStr)
    TextView planDateText;
    @Viewject(viewId = R.id.tvPlanMoney)
    TextView planMoneyText;
    @Viewject(viewId = R.id.tvCumulativeStr)
    TextView cumulativeLabelText;
    @Viewject(viewId = R.id.tvPlanCumulativeMoney)
    TextView cumulativeMoneyText;
    @Viewject(viewId = R.id.lay_next_pay)
    LinearLayout nextPayLayout;
    @Viewject(viewId = R.id.tvNextPayDate)
    TextView nextPayDateText;
    @Viewject(viewId = R.id.tvNextPayActions)
    TextView nextPayActionsText;
    @Viewject(viewId = R.id.marginLin)
    View marginView;
    @Viewject(viewId = R.id.pbPersistence)
    ColorArcProgressBar persistenceProgressBar;
    @Viewject(viewId = R.id.tvPlanChickenSoul)
    TextView chickenSoupText;
    @Viewject(viewId = R.id.rcView)
    ListView recordListView;
    @Viewject(viewId = R.id.tvEmPty)
    TextView emptyText;
    @Viewject(viewId = R.id.tvPlanPauseActions)
    TextView pauseActionsText;
    @Viewject(viewId = R.id.tvModify)
    TextView modifyText;
    @Viewject(viewId = R.id.tvPauseOrRecovery)
    TextView pauseOrRecoveryText;
    @Viewject(viewId = R.id.tvStop)
    TextView stopText;

    /**
     * Starts as the bean passed in the arguments, if any. It is replaced by the data from each
     * successful query, and most click handlers check it for null before acting.
     */
    private UpPlanInfo planInfo;
    /**
     * Used only when no bean was passed; a bean's own plan id takes precedence in loadPlanDetail.
     */
    private String planId;
    PlanDetailAdp planAdapter;
    PayDialog payDialog;
    /**
     * The record list shown in recordListView. The first non-empty list is stored by reference,
     * and later loads clear it and refill it.
     */
    List<ScheRecordsBean> scheRecords;
    /**
     * 14 means pause, 15 means resume and 16 means stop. It must be set before
     * verifyCertThenTrade, and the pay-password callback reads it to decide which request to send.
     */
    int pendingOpType; //标记暂停/恢复/终止
    /**
     * Set after a successful pause, resume or modify. onKeyBack then finishes with a result
     * instead of only going back.
     */
    boolean hasChanged = false;

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        // Binds every @Viewject field to the view with the matching id in rootView.
        ViewInjector.injectFragment(this, rootView);

    }

    @Override
    protected void parseArgment(Bundle args) {
        super.parseArgment(args);
        // "IT_BEAN" is checked before "IT_ID", so when both are present the id is ignored. When
        // neither is present, loadPlanDetail returns at once and the content stays invisible.
        if(args != null){
            if(args.containsKey("IT_BEAN")){
                planInfo = args.getParcelable("IT_BEAN");
            }else if(args.containsKey("IT_ID")){
                this.planId = args.getString("IT_ID");
            }

        }
        // Hidden until a query succeeds; updatePauseState is what makes it visible again.
        scrollView.setVisibility(View.INVISIBLE);
        //按计划类型和周期调整布局显示
        updateViewVisibility();
        loadPlanDetail(true);
    }


    @Override
    public void onResume() {
        super.onResume();
        trackPlanDetailPage();
    }

    /**
     * Passing false skips the loading dialog; this form is used for the quiet refresh after a
     * pause or resume.
     */
    private void loadPlanDetail(boolean showDialog) {
        if (planInfo == null && StrUtils.isEmpty(planId)) {
            return;
        }
        if (showDialog) {
            showDefaultLoading();
        }
        // The bean's plan id wins over planId. The response arrives in onReqNetFinished as
        // REQ_QUERY.
        TmsApi.queryScheduleDetail(UserHelper.getCustNo(), planInfo != null ? planInfo.getPlanId() : planId, "5", REQ_QUERY, this);
        //查询计划的该计划的详情
    }

    /**
     * 为计划详情打点
     */
    private void trackPlanDetailPage() {
        // When only an id was passed, nothing is tracked until planInfo has been loaded and
        // onResume runs again.
        if (planInfo == null ){
            return;
        }
        String planType = planInfo.getPlanType();
        // Only plan type "1" is tracked as the save page. Any other value, including null or
        // empty, is tracked as the draw page.
        if(!StrUtils.isEmpty(planType) && StrUtils.equals("1",planType)){
            AnalyticsHelper.trackPage(getPiggyActivity(), "Frag_plan_detail_save");
        }else {
            AnalyticsHelper.trackPage(getPiggyActivity(), "Frag_plan_detail_draw");
        }

    }


    /**
     * Shows the views that match the plan type and cycle. Any type/cycle pair not listed here
     * leaves visibility as it was. In the repeating branches the record list and empty text are
     * left for showScheRecords to set.
     */
    private void updateViewVisibility() {
        if (planInfo == null) {
            return;
        }
        String planType = planInfo.getPlanType();
        String planCycle = planInfo.getPlanCycle();
        //存钱计划
        if (!StrUtils.isEmpty(planType) && StrUtils.equals("1", planType)) {
            //单次存入
            if (!StrUtils.isEmpty(planCycle) && StrUtils.equals("1", planCycle)) {
                persistenceLayout.setVisibility(View.GONE);
                chickenSoupText.setVisibility(View.GONE);
                recordListView.setVisibility(View.GONE);
                pauseOrRecoveryText.setVisibility(View.GONE);
                marginView.setVisibility(View.GONE);
                planDetailLayout.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
                takeOrSingleLayout.setVisibility(View.VISIBLE);
                planBuyNameText.setVisibility(View.GONE);
                //重复存入走这里
            } else if (!StrUtils.isEmpty(planCycle) && StrUtils.equals("2", planCycle)) {
                persistenceLayout.setVisibility(View.VISIBLE);
                planDetailLayout.setVisibility(View.VISIBLE);
                chickenSoupText.setVisibility(View.VISIBLE);
                takeOrSingleLayout.setVisibility(View.GONE);
                planBuyNameText.setVisibility(View.VISIBLE);
                pauseOrRecoveryText.setVisibility(View.VISIBLE);
            }
            //取钱计划
        } else if (!StrUtils.isEmpty(planType) && StrUtils.equals("2", planType)) {
            // Withdrawal plans never show the separate buy-name line, whatever their cycle.
            planBuyNameText.setVisibility(View.GONE);
            //单次取出
            if (!StrUtils.isEmpty(planCycle) && StrUtils.equals("1", planCycle)) {
                persistenceLayout.setVisibility(View.GONE);
                chickenSoupText.setVisibility(View.GONE);
                pauseOrRecoveryText.setVisibility(View.GONE);
                marginView.setVisibility(View.GONE);
                planDetailLayout.setVisibility(View.GONE);
                recordListView.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
                takeOrSingleLayout.setVisibility(View.VISIBLE);
                //连续取出
            } else if (!StrUtils.isEmpty(planCycle) && StrUtils.equals("2", planCycle)) {
                persistenceLayout.setVisibility(View.GONE);
                chickenSoupText.setVisibility(View.GONE);
                takeOrSingleLayout.setVisibility(View.VISIBLE);
                planDetailLayout.setVisibility(View.VISIBLE);
                pauseOrRecoveryText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requires a non-null planInfo; it is only called after a successful query has set planInfo.
     */
    private void updatePauseState() {
        scrollView.setVisibility(View.VISIBLE);
        String planType = planInfo.getPlanType();
        String planCycle = planInfo.getPlanCycle();
        //计划暂停,底部终止暂停点击字体样式
        if (StrUtils.equals("4", planInfo.getScheStatus())) {
            modifyText.setTextColor(Color.parseColor("#999999"));
            pauseOrRecoveryText.setText("恢复");
            pauseActionsText.setVisibility(View.VISIBLE);
        } else {
            pauseOrRecoveryText.setText("暂停");
            modifyText.setTextColor(Color.parseColor("#f15a51"));
            pauseActionsText.setVisibility(View.GONE);
        }

        // A plan type other than "1" or "2" binds no detail, but the paused banner state above is
        // still applied.
        if (!StrUtils.isEmpty(planType) && StrUtils.equals("1", planType)) {
            bindPlanInfo(planCycle);
            pauseActionsText.setText("该存钱计划已暂停");
        } else if (!StrUtils.isEmpty(planType) && StrUtils.equals("2", planType)) {
            bindDrawPlanInfo(planCycle);
            pauseActionsText.setText("该取钱计划已暂停");
        }


    }

    /**
     *  绑定存钱计划详情
     */
    private void bindPlanInfo(String planCycle) {
        // forAmt formats the amount and falls back to "--"; the string is shown with the "元"
        // suffix in the single layout.
        String planMoney = planInfo.getPlanMoney();
        String planMoneyText = TradeUtils.forAmt(planMoney, null, "--", false);
        //单次存入暂无记录
        if (!StrUtils.isEmpty(planCycle) && StrUtils.equals("1", planCycle)) {
            planNameText.setText(planInfo.getPlanName());

            // Builds a label from the bank name, "尾号" and the last four account digits. The
            // size-12 span starts at the bank-name length, so with a 4-character name it covers
            // index 4 to the end, which is the suffix and the digits.
            if (planInfo != null && !StrUtils.isEmpty(planInfo.getBankName()) && !StrUtils.isEmpty(planInfo.getBankAcct())) {
                String bankIconText = planInfo.getBankName() + "尾号" + PiggyDialogs.lastFourDigits(planInfo.getBankAcct());
                bankIcon.setText(StrUtils.getAbsoluteSizeSpan(bankIconText, planInfo.getBankName().length(), bankIconText.length(), 12));
            } else {
                bankIcon.setText("银行卡");
            }
            PiggyDialogs.setCompoundDrawable(getActivity(), R.drawable.bank_card_plan, bankIcon, Gravity.TOP);
            //目标的图标
            targetIcon.setText("储蓄罐活期");
            PiggyDialogs.setCompoundDrawable(getActivity(), R.drawable.piggy_current, targetIcon, Gravity.TOP);

            // Single saving plans show their schedule and amount in the from/to card instead of
            // the stats block.
            planDetailText1.setText(PiggyDialogs.formatCycle(planInfo.getPlanTime(), planCycle));
            planDetailText2.setText(planMoneyText + "元");

        } else if (!StrUtils.isEmpty(planCycle) && StrUtils.equals("2", planCycle)) {
            planBuyNameText.setText(planInfo.getPlanName());
            String cumulativeText = TradeUtils.forAmt(planInfo.getTotalAmount(), null, "--", false);
            String planDateStr = PiggyDialogs.formatCycle(planInfo.getPlanTime(), planCycle);
            // An empty endurance value shows as 0. A non-numeric value makes Integer.parseInt
            // throw NumberFormatException.
            int enduranceInt = 0;
            if (!StrUtils.isEmpty(planInfo.getEndurance())) {
                enduranceInt = Integer.parseInt(planInfo.getEndurance());
            }
            persistenceProgressBar.setCurrentValues(enduranceInt);

            // Visibility is decided here from the data, and it overrides the VISIBLE that
            // updateViewVisibility set for repeating saving plans.
            if (!StrUtils.isEmpty(planInfo.getChickenSoup())) {
                chickenSoupText.setText(planInfo.getChickenSoup());
                chickenSoupText.setVisibility(View.VISIBLE);
            } else {
                chickenSoupText.setVisibility(View.GONE);
            }
            planTypeText.setText("成功存入");
            //成功存入次数
            String successTimesText = planInfo.getSuccessTimes();
            planTimesText.setText(!StrUtils.isEmpty(successTimesText) ? successTimesText + "次" : "--");
            planDateText.setText(planDateStr + "存入");
            //金额
            this.planMoneyText.setText(planMoneyText);
            //累计存入和累计存入金额
            cumulativeLabelText.setText("累计存入");
            cumulativeMoneyText.setText(cumulativeText);
            List<ScheRecordsBean> scheRecords = planInfo.getScheRecords();
            showScheRecords(scheRecords);
        }
        //下次扣款日期
        String nextDateStr = PiggyDialogs.formatCycle(planInfo.getScheNextDate(), "1");
        String weekDay = PiggyDialogs.getWeekDay(nextDateStr);
        if (!StrUtils.isEmpty(planCycle) && StrUtils.equals("1", planCycle)) {
            nextPayDateText.setText("扣款日期：" + nextDateStr + " " + weekDay);
        } else {
            nextPayDateText.setText("最近扣款日期：" + nextDateStr + " " + weekDay);
        }
    }

    /**
     * 绑定取钱计划详情
     */
    private void bindDrawPlanInfo(String planCycle) {
        // For withdrawals the direction is reversed: the source icon is the piggy current account
        // and the target is the bank card.
        planNameText.setText(planInfo.getPlanName());
        String planMoney = planInfo.getPlanMoney();
        String planMoneyText = TradeUtils.forAmt(planMoney, null, "--", false);
        //储蓄罐活期--取钱
        bankIcon.setText("储蓄罐活期");
        PiggyDialogs.setCompoundDrawable(getActivity(), R.drawable.piggy_current, bankIcon, Gravity.TOP);

        if (planInfo != null && !StrUtils.isEmpty(planInfo.getBankName()) && !StrUtils.isEmpty(planInfo.getBankAcct())) {
            String targetIconText = planInfo.getBankName() + "尾号" + PiggyDialogs.lastFourDigits(planInfo.getBankAcct());
            targetIcon.setText(StrUtils.getAbsoluteSizeSpan(targetIconText, planInfo.getBankName().length(), targetIconText.length(), 12));
        } else {
            targetIcon.setText("银行卡");
        }
        //银行卡--取钱
        nextPayActionsText.setText("请保持储蓄罐活期账户资金充足");
        PiggyDialogs.setCompoundDrawable(getActivity(), R.drawable.bank_card_plan, targetIcon, Gravity.TOP);


        // Only cycle "2" fills the stats block and record list. A single-run withdrawal has those
        // views hidden by updateViewVisibility.
        if ((StrUtils.isEmpty(planCycle) || !StrUtils.equals("1", planCycle))) {
            if (!StrUtils.isEmpty(planCycle) && StrUtils.equals("2", planCycle)) {
                //连续取出
                String cumulativeText = TradeUtils.forAmt(planInfo.getTotalAmount(), null, "--", false);
                //计划名称

                planNameText.setText(planInfo.getPlanName());
                planTypeText.setText("连续取出");
                //已经成功取出次数
                String successTimesText = planInfo.getSuccessTimes();
                planTimesText.setText(!StrUtils.isEmpty(successTimesText) ? successTimesText + "次" : "--");
                //取出时间
                String drawDateTimeText = PiggyDialogs.formatCycle(planInfo.getPlanTime(), planCycle);
                planDateText.setText(drawDateTimeText + "取出");
                this.planMoneyText.setText(planMoneyText);
                //累计取出
                cumulativeLabelText.setText("累计取出");
                cumulativeMoneyText.setText(cumulativeText);

                List<ScheRecordsBean> scheRecords = planInfo.getScheRecords();
                showScheRecords(scheRecords);
            }

        }
        // Unlike saving plans, the from/to schedule text is set for every cycle here.
        planDetailText1.setText(PiggyDialogs.formatCycle(planInfo.getPlanTime(), planCycle));
        planDetailText2.setText(planMoneyText + "元");
        //下次取钱日期
        String nextDateStr = PiggyDialogs.formatCycle(planInfo.getScheNextDate(), "1");
        String weekDay = PiggyDialogs.getWeekDay(nextDateStr);
        if (!StrUtils.isEmpty(planCycle) && StrUtils.equals("1", planCycle)) {
            nextPayDateText.setText("取款日期：" + nextDateStr + weekDay);
        } else if (StrUtils.equals("2999-12-31",nextDateStr)){
            nextPayDateText.setText("取款日期：暂无日期");
            nextPayActionsText.setText("因隔年交易日历暂未下发。您当前无法查看下次取款日期，示例平台会在交易日历更新后为您更新取款日期，请保持余额充足");
        } else {
            nextPayDateText.setText("最近取款日期：" + nextDateStr + weekDay);

        }


    }

    /**
     * The argument must not be the same list object as this.scheRecords: clear() runs before
     * addAll, so passing the stored list would leave it empty.
     */
    private void showScheRecords(List<ScheRecordsBean> scheRecords) {
        if (this.scheRecords == null) {
            if (scheRecords != null && scheRecords.size() > 0) {
                this.scheRecords = scheRecords;
            }
        } else {
            this.scheRecords.clear();
            if (scheRecords != null && scheRecords.size() > 0) {
                this.scheRecords.addAll(scheRecords);
            }
        }
        if (this.scheRecords != null && this.scheRecords.size() > 0) {
            emptyText.setVisibility(View.GONE);
            recordListView.setVisibility(View.VISIBLE);
            AbsPiggyAty aty = getPiggyActivity();
            // When there is no usable activity, either null or finishing, the adapter is built
            // with the application context.
            planAdapter = new PlanDetailAdp(aty == null || aty.isFinishing() ? AppPiggy.getAppPiggy() : aty,
                    this.scheRecords);
            recordListView.setAdapter(planAdapter);
            // The ListView sits inside a ScrollView, so its height is expanded to fit all rows.
            // The posted scroll back to the top then runs after that layout change.
            ViewUtils.setListViewHeightBasedOnChildren(recordListView);
            scrollToPosition(0);
        } else {
            emptyText.setVisibility(View.VISIBLE);
            recordListView.setVisibility(View.GONE);
        }
    }

    /**
     * After handling its own case, every click falls through to the base class and returns
     * whatever it returns.
     */
    @Override
    public boolean onXmlBtClick(View btView) {
        switch (btView.getId()) {
            case R.id.ibtRefresh:
                loadPlanDetail(true);
                break;
            case R.id.tvModify:
                if (planInfo != null) {
                    // Taps on a paused plan are ignored here with no message. Saving plans must
                    // pass a risk check that calls openPlanSetting when done; withdrawal plans
                    // open the setting screen directly.
                    if (!StrUtils.equals("4", planInfo.getScheStatus())){
                        if (StrUtils.equals("1", planInfo.getPlanType())) {
                            RiskLevelUtils.checkRiskWithAccount(FragPlanDetail.this, false, true, true, 4,
                                    "1", () -> openPlanSetting());
                        }else {
                            openPlanSetting();
                        }
                    }
                } else {
                    showToast("信息获取失败");
                }
                break;
            case R.id.tvPauseOrRecovery:
                if (planInfo != null) {
                    // isCun is true only for saving plans; any other or missing type counts as
                    // withdrawal.
                    boolean isCun = StrUtils.equals("1", planInfo != null ? planInfo.getPlanType() : "-1");
                    // A paused plan goes to the resume dialog, type 15. For saving plans the risk
                    // check must pass first.
                    if (planInfo != null && StrUtils.equals("4", planInfo.getScheStatus())) {
                        if (isCun){
                            //去风测检查
                            RiskLevelUtils.checkRiskWithAccount(FragPlanDetail.this, false, true, false, 1,
                                    "1", () -> showPauseDialog(FragPlanDetail.this, isCun));
                        }else {
                            showPauseDialog(this, isCun);
                        }

                    } else if (isCun && StrUtils.equals("2", planInfo.getPlanCycle())) {
                        //存钱暂停，需要二次挽留时
                        AnalyticsHelper.trackPage(getActivity(), "FragPlanDetail_dlg_pause");
                        PiggyDialogs.showTerminationReason(FragPlanDetail.this, 1,
                                new FragTerminationReasonDialog.ReasonCallback() {
                                    @Override
                                    public void onConfirm() {
                                        //点击获得勋章
                                        AnalyticsHelper.trackEvent(getActivity(),"50130");
                                        openMedalPage();
                                    }

                                    @Override
                                    public void onCancel() {
                                        //点击暂停
                                        AnalyticsHelper.trackEvent(getActivity(),"50140");
                                        pendingOpType = 14; //标记当前的操作
                                        verifyCertThenTrade();
                                    }
                                });
                    } else {
                            // Other running plans get the pause confirm dialog, type 14, whose
                            // answer comes back through onResult.
                            PiggyDialogs.showResumePauseDialog(getPiggyActivity(), this, 14, isCun, false);
                    }
                } else {
                    showToast("信息获取失败");
                }
                break;
            case R.id.tvPersistenceTips:
                // Opens the persistence explanation popup using the "CQ_LASTING" tip entry.
                TradeH5Dispatcher.dispatch(getPiggyActivity(), false, "POPUP_TIP", "", "", H5UrlKeyConfig.TipMap.get("CQ_LASTING"));
                break;
            case R.id.tvStop:
                if (planInfo != null) {
                    // Stopping a repeating saving plan takes two retention dialogs. Type 3 comes
                    // first, and its cancel schedules a type 4 dialog whose cancel finally marks
                    // the stop.
                    if (StrUtils.equals("1",planInfo.getPlanType()) && StrUtils.equals("2",planInfo.getPlanCycle())){
                        //存钱定投终止时样式
                        AnalyticsHelper.trackPage(getActivity(), "FragPlanDetail_dlg_stop1");
                        PiggyDialogs.showTerminationReason(FragPlanDetail.this, 3,
                                new FragTerminationReasonDialog.ReasonCallback() {
                            @Override
                            public void onConfirm() {
                                AnalyticsHelper.trackEvent(getActivity(),"50130");
                                openMedalPage();
                            }

                            @Override
                            public void onCancel() {
                                //计划终止
                                showStopDialogDelayed(4);
                            }
                        });
                    }else {
                        // Other plans get a plain confirm dialog answered through this fragment's
                        // onResult. A plan type other than "1" or "2" gets no dialog.
                        if (StrUtils.equals("1",planInfo.getPlanType())){
                            PiggyDialogs.showConfirmDialog(getActivity(),null,"终止后将不再继续定时扣款，且存钱计划不可恢复","取消","确认终止",this);
                        }else if (StrUtils.equals("2",planInfo.getPlanType())){
                            PiggyDialogs.showConfirmDialog(getActivity(),null,"终止后将不再继续定时取款，且取钱计划不可恢复","取消","确认终止",this);
                        }

                    }
                } else {
                    showToast("信息获取失败");
                }
                break;
        }
        return super.onXmlBtClick(btView);
    }

    /**
     * Type 15 is the resume action, so a confirmation arrives in onResult as 15.
     */
    private void showPauseDialog(BundleResultCallback bundleResultCallback, boolean isCun) {
        PiggyDialogs.showResumePauseDialog(getPiggyActivity(), bundleResultCallback, 15,
                isCun, false);
    }

    /**
     * 延迟弹出终止挽留弹窗
     */
    private void showStopDialogDelayed(final int type) {
        // Waits 500 ms on the app handler before the second retention dialog. Only a type 4 cancel
        // marks stop (16); other types do nothing on cancel.
        AppPiggy.getAppPiggy().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AnalyticsHelper.trackPage(getActivity(), "FragPlanDetail_dlg_stop2");
                PiggyDialogs.showTerminationReason(FragPlanDetail.this, type,
                        new FragTerminationReasonDialog.ReasonCallback() {
                            @Override
                            public void onConfirm() {
                                openMedalPage();
                            }

                            @Override
                            public void onCancel() {
                                if (type == 4) {
                                    AnalyticsHelper.trackEvent(getActivity(),"50150");
                                    pendingOpType = 16; //标记当前的操作
                                    verifyCertThenTrade();
                                }
                            }
                        });
            }
        }, 500);
    }

    /**
     * With a model key parameter the medal-detail page is opened with it joined on; otherwise the
     * generic medal page opens. Nothing happens while planInfo is null.
     */
    private void openMedalPage() {
        if (planInfo != null) {
            String modelH5KeyParam = planInfo.getModelH5KeyParam();
            if (!StrUtils.isEmpty(modelH5KeyParam)) {
                String param = TempTools.joinUrlKeyParams("MEDAL_DETAIL", modelH5KeyParam);
                IntentLauncher.openWebViewPage(getActivity(), "", param, false, -1);
            } else {
                IntentLauncher.openWebViewPage(getActivity(), "", ParserUriZipResource.getUrlWithKey("MEDAL"), false, -1);
            }

        }
    }

    /**
     * Password-only pay dialog. It stays open with a progress state until onReqNetFinished
     * dismisses it or marks a password error.
     */
    private void showPayPasswordDialog() {
        PayDialog.Builder builder = new PayDialog.Builder(this);
        payDialog = builder.setViewMode(PayCallbacks.ViewMode.MODE_ONLY_PWD_VIEW).setPwdListener(new PayCallbacks.PwdListener() {
            @Override
            public void onPwdCallback(String pwd, Object extand, int itemPosition) {
                // Maps pendingOpType to a request: 15 sends state "5" as REQ_RECOVER, 14 sends
                // state "4" as REQ_PAUSE and 16 deletes as REQ_STOP. Any other value sends
                // nothing, and the progress state is left on.
                payDialog.setPwdProgress(true);
                String custNo = UserHelper.getCustNo();
                String planId = "";
                if (planInfo != null) {
                    planId = planInfo.getPlanId();
                }

                if (15 == pendingOpType) {
                    TmsApi.changeScheduleState(custNo, pwd, planId, "5", REQ_RECOVER, FragPlanDetail.this);
                } else if (14 == pendingOpType) {
                    TmsApi.changeScheduleState(custNo, pwd, planId, "4", REQ_PAUSE, FragPlanDetail.this);
                } else if (16 == pendingOpType) {
                    TmsApi.deleteSchedule(custNo, pwd, planId, REQ_STOP, FragPlanDetail.this);
                }
            }

        }).setLauncherListener(new PayCallbacks.LauncherListener() {
            @Override
            public void onLauncher() {
                // The forgot-password link leaves this flow; pendingOpType stays as it is.
                IntentLauncher.openForgetPwd(FragPlanDetail.this);
            }
        }).show();
    }

    /**
     * 修改计划
     */
    private void openPlanSetting() {
        // Type "1" opens FragPlanSetting and any other non-empty type opens FragPlanDrawSetting,
        // both hosted in AtyFrag. A RESULT_OK under REQ_MODIFY then reloads the detail in
        // onActivityResult.
        String planType = planInfo != null ? planInfo.getPlanType() : "";
        if (!StrUtils.isEmpty(planType)) {
            Bundle bundle = new Bundle();
            if (StrUtils.equals("1", planType)) {
                bundle.putString("IT_FRAG_NAME", FragPlanSetting.class.getName());
            } else {
                bundle.putString("IT_FRAG_NAME", FragPlanDrawSetting.class.getName());
            }
            bundle.putParcelable("IT_BEAN", planInfo);
            IntentLauncher.launchFromObject(this, AtyFrag.class, bundle, true, REQ_MODIFY, null);
        }
    }

    /**
     * Posted so the scroll runs after the pending layout pass.
     */
    private void scrollToPosition(final int position) {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, position);
            }
        });
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // Each reply is routed by the handle type given when the request was sent.
        int typeq = result.mReqOpt.getHandleType();
        if (typeq == REQ_QUERY) {
            dismissLoadingDialog();
            if (result.isSuccess()) {
                // The response replaces planInfo. Visibility is applied again before binding,
                // since the type or cycle may have changed after a modify.
                planInfo = (UpPlanInfo) result.mData;
                //按计划类型和周期调整布局显示
                updateViewVisibility();
                //绑定计划详情和暂停状态
                updatePauseState();
                showErrorView(false);
            } else {
                showErrorView(true);
            }
        } else if (typeq == REQ_PAUSE || typeq == REQ_RECOVER) {
            if (result.isSuccess()) {
                // The reload is asynchronous, so the toast text below still comes from the
                // planInfo of before the change.
                hasChanged = true;
                loadPlanDetail(false);
                if (typeq == REQ_PAUSE) {
                    if (planInfo != null && StrUtils.equals("1", planInfo.getPlanType())){
                      showToast("存钱计划已暂停");
                    } else if (planInfo != null && StrUtils.equals("2", planInfo.getPlanType())){
                       showToast("取钱计划已暂停");
                    }else {
                        showToast("已暂停");
                    }
                } else if (typeq == REQ_RECOVER) {
                    if (planInfo != null && StrUtils.equals("1", planInfo.getPlanType())){
                        showToast("存钱计划已恢复");
                    } else if (planInfo != null && StrUtils.equals("2", planInfo.getPlanType())){
                        showToast("取钱计划已恢复");
                    }else {
                      showToast("已恢复");
                    }
                }
                if (payDialog != null && payDialog.isShowing()) {
                    payDialog.dismiss();
                }
            } else {
                // A password error keeps the dialog open in its error state so the user can retry.
                // Any other error shows its message and closes the dialog.
                if (HandleErrorMgr.checkCodeIsPwdError(result) && payDialog != null) {
                    payDialog.showPwdError(true);
                } else {
                    showToast(result.mErr.getMessage());
                    if (payDialog != null && payDialog.isShowing()) {
                        payDialog.dismiss();
                    }
                }
            }
        } else if (typeq == REQ_STOP) {
            if (result.isSuccess()) {
                if (payDialog != null && payDialog.isShowing()) {
                    payDialog.dismiss();
                }
                // A stopped plan cannot be shown any more, so the screen finishes with a result;
                // the toast then uses the planInfo still held in memory.
                setResultAndFinish(false,null);
                if (planInfo != null && StrUtils.equals("1", planInfo.getPlanType())){
                    showToast("存钱计划已终止");
                }else  if (planInfo != null && StrUtils.equals("2", planInfo.getPlanType())){
                    showToast("取钱计划已终止");
                } else {
                    showToast("已终止");
                }
            } else {
                if (HandleErrorMgr.checkCodeIsPwdError(result) && payDialog != null) {
                    payDialog.showPwdError(true);
                } else {
                    showToast(result.mErr.getMessage());
                    if (payDialog != null && payDialog.isShowing()) {
                        payDialog.dismiss();
                    }
                }

            }
        }
    }

    /**
     * Swaps between the content with its bottom action bar and the error layout that holds the
     * refresh button.
     */
    private void showErrorView(boolean isShow) {
        if (isShow) {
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
     * Requires PIN entry first; a RESULT_OK under REQ_CODE_LOGIN then opens the password dialog.
     */
    private void openPinCheck() {
        IntentLauncher.launchFromObject(this, AtyPinCheck.class, new Bundle(), true, GuomiCertHelper.REQ_CODE_LOGIN, null);
    }

    /**
     * 14 and 15 map to "TMS_TRADE_CHG_SCHEDULE_STATE", 16 maps to "TMS_TRADE_DELETE_SCHEDULE" and
     * anything else maps to null. For example, 16 fails both "not 14/15" tests' opposite and
     * matches 16, giving the delete key. If that policy applies, the certificate is checked;
     * otherwise the password dialog opens directly.
     */
    private void verifyCertThenTrade() {
        if (GuomiCertHelper.isGmSafePolicy(pendingOpType != 14 && pendingOpType != 15
                ? pendingOpType == 16 ? "TMS_TRADE_DELETE_SCHEDULE" : null
                : "TMS_TRADE_CHG_SCHEDULE_STATE")) {
            checkCertAndTrade();
        } else {
            showPayPasswordDialog();
        }
    }

    /**
     * An expired certificate shows its dialog and stops the flow. Otherwise, missing cert info or
     * a PIN style of "0" goes straight to the password dialog, and any other style requires PIN
     * check first.
     */
    private void checkCertAndTrade() {
        GuomiCertHelper.checkCertStatus(new XaCaller.XaCallerLister() {
            @Override
            public void handleHbResult(String resCode, String resMsg) {
                if (resCode.equals(HbResultCode.cert_no_effective)) {
                    GuomiCertHelper.showCertExpiredDialog(getContext(), false);
                    return;
                }
                GmUserCertInfo certInfo = XaCaller.getInstance().getUserCertInfo(UserHelper.getCustNo());
                boolean isNull = certInfo == null ? true : TextUtils.equals("0", certInfo.getPinSetStyle()) ? true : false;
                if (isNull){
                    showPayPasswordDialog();
                }else {
                    openPinCheck();
                }
            }
        }, UserHelper.getCustNo());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Four routes are handled here: the modify result reloads with the loader, a successful
        // PIN check opens the password dialog, request 4 reruns the risk check before the setting
        // screen, and REQ_QUERY with result 10 reopens the saving-plan resume dialog.
        if (requestCode == REQ_MODIFY && resultCode == Activity.RESULT_OK) {
            LogUtils.d("onActivityResult", "详情刷新");
            hasChanged = true;
            loadPlanDetail(true);
        } else  if (requestCode == GuomiCertHelper.REQ_CODE_LOGIN && resultCode == Activity.RESULT_OK){
            showPayPasswordDialog();
        } else if (requestCode == 4 && (resultCode == 10 || resultCode == Activity.RESULT_OK)) {
            //去风测检查
            RiskLevelUtils.checkRiskLevel(FragPlanDetail.this, false, true, true, 4,
                    "1", new RiskLevelUtils.OtherActionCallback() {
                        @Override
                        public void goOther() {
                            openPlanSetting();
                        }
                    });
        } else if (requestCode == REQ_QUERY && resultCode == 10) {
            //风测返回后继续恢复计划
            PiggyDialogs.showResumePauseDialog(getPiggyActivity(), this, 15,
                    true, false);
        }


        LogUtils.d("onActivityResult", FragPlanDetail.class.getName() + "--requestCode=" + requestCode + "resultCode=" + resultCode);
    }

    @Override
    public void onResult(Bundle data, int type) {
        if (type == 14) {
            pendingOpType = 14; //标记当前的操作
            verifyCertThenTrade();
        } else if (type == 15) {
            pendingOpType = 15; //标记当前的操作
            verifyCertThenTrade();
        } else if (type == 16) {
            pendingOpType = 16; //标记当前的操作
            verifyCertThenTrade();

        }
    }

    @Override
    public boolean onKeyBack(boolean systemCalled) {
        // If anything changed, the screen finishes with a result before the base class handles the
        // back key.
        if(hasChanged){
            setResultAndFinish(false,null);
        }
        return super.onKeyBack(systemCalled);
    }

    @Override
    public String getTitle() {
        return "计划详情";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_plan_fixed_detail;
    }

    public boolean showTitleMenu() {
        return false;
    }
}

/*
 * Drives the property screen's presenter logic for a fragment-hosted view. It sends users to plan,
 * income, trade-record, login and web pages, mostly behind account or risk checks from
 * RiskLevelUtils. It loads two pieces of data, the unconfirmed-trade notice and the plan schedule,
 * with the presenter itself as the network listener. The two replies are told apart by a handle
 * type and tracked with two flags, so the view hears onLoadFinished once both have arrived.
 * onActivityResult reacts to results of the pages it opened, such as reloading the schedule after
 * the plan page.
 */
package com.evlavo.piggy.property;

import com.evlavo.piggy.aty.AtyCurDeposite;
import com.evlavo.piggy.aty.AtyCurTake;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.evlavo.datalib.api.HttpApiTms;
import com.evlavo.datalib.entity.PlanScheduleInfo;
import com.evlavo.datalib.entity.UnConfirmInfo;
import com.evlavo.datalib.entity.newproperty.HoldBalModule;
import com.evlavo.datalib.entity.newproperty.HoldBalModuleParams;
import com.evlavo.datalib.entity.newproperty.HoldFundSummary;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.h5.h5config.H5UrlKeyConfig;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.MarketUtils;
import com.evlavo.lib.utils.MathUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.aty.AtyFinancialPlan;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyRegister;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.data.GlobalParams;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.frag.FragAccumulatedIncome;
import com.evlavo.piggy.frag.FragFinancialPlanGuide;
import com.evlavo.piggy.frag.FragPlanDrawSetting;
import com.evlavo.piggy.frag.FragPlanSetting;
import com.evlavo.piggy.frag.acctnew.AccountStatus;
import com.evlavo.piggy.html5.util.TradeH5Dispatcher;
import com.evlavo.piggy.util.AccountUtils;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.RiskLevelUtils;

import evlavo.android.piggy.dialog.RatioDialog;

import java.util.LinkedList;
import java.util.List;

/**
 * Every HTTP reply comes back to onReqNetFinished on this same object, so both loads share one
 * listener.
 */
public class PropertyPresenterImpl implements IReqNetFinished, PropertyContract.PropertyPresenter {

    /**
     * 计划设置页的请求码
     */
    public static final int PAGE_REQUEST_CODE = 10;
    /**
     * 处理待确认交易信息
     */
    private static final int HANDLE_TYPE_UNCONFIRM = 1;
    /**
     * 处理转账计划信息
     */
    private static final int HANDLE_TYPE_PLAN_SCHEDULE = 2;
    /**
     * True once the unconfirmed-notice reply has arrived, or when no request was needed. Reset to
     * false just before each request.
     */
    private boolean unconfirmLoaded;
    /**
     * Same rule as unconfirmLoaded, for the plan-schedule request. onLoadFinished waits for both
     * flags.
     */
    private boolean planScheduleLoaded;
    private PropertyContract.PropertyView view;
    public PropertyPresenterImpl(PropertyContract.PropertyView view) {
        this.view = view;
    }

    @Override
    public void reloadHoldAsset() {
        // Queues a task on the shared ServiceMger with key "URL_HOLD_ASSET" and value "21".
        // Nothing waits for it here.
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_HOLD_ASSET", "21"));
    }

    @Override
    public void openPlanPage(int handelType, String code) {
        Bundle bundle = new Bundle();
        // Type 1 with code "0" opens a plan-setting page inside AtyFrag. It uses
        // PAGE_REQUEST_CODE, so a RESULT_OK return reloads the plan schedule in onActivityResult.
        if (handelType == 1 && StrUtils.equals("0", code)) {
            // The preference defaults to false, so the guide fragment shows until something else
            // sets SF_First_SHOW_PLAN_GUIDE to true.
            if (GlobalApp.getApp().getsF().getBoolean("SF_First_SHOW_PLAN_GUIDE", false)) {
                bundle.putString("IT_FRAG_NAME", FragPlanSetting.class.getName());
            } else {
                bundle.putString("IT_FRAG_NAME", FragFinancialPlanGuide.class.getName());
            }
            IntentLauncher.launchFromFragment(view.getHostFragment(), AtyFrag.class, bundle, true, PAGE_REQUEST_CODE, null);
            return;
        }
        // Type 2 with code "0" opens the draw-setting fragment under the same request code.
        if (handelType == 2 && StrUtils.equals("0", code)) {
            bundle.putString("IT_FRAG_NAME", FragPlanDrawSetting.class.getName());
            IntentLauncher.launchFromFragment(view.getHostFragment(), AtyFrag.class, bundle, true, PAGE_REQUEST_CODE, null);
            return;
        }
        // Any other pair, for example type 1 with code "1", opens AtyFinancialPlan with an empty
        // NavInfo, started without a request code.
        bundle.putParcelable("IT_NAV_INFO", new NavInfo());
        bundle.putString("IT_FROM", "资产页");
        IntentLauncher.startFromFragment(view.getHostFragment(), AtyFinancialPlan.class, bundle, null);

    }

    @Override
    public void onPlanEntryClick() {
        // Without an opened account, the view is flagged for refresh and the account check runs
        // with no follow-up. With an opened account, AtyCurTake opens directly.
        if (!isAccountOpened()) {
            view.setNeedRefresh(true);
            RiskLevelUtils.checkAccountForFragment(view.getHostFragment(), RiskLevelUtils.REQ_CODE_OPEN, true, true, false, null);
        } else {
            IntentLauncher.launchFromObject(view.getHostActivity(), AtyCurTake.class, null, false, 0, null);
        }
    }

    @Override
    public void onPlanSetupClick() {
        // setupPlanIfAllowed is the follow-up handed to the account check. The check's result
        // comes back under REQ_CODE_ACTIVATE through onActivityResult.
        RiskLevelUtils.checkAccountForFragment(view.getHostFragment(), RiskLevelUtils.REQ_CODE_ACTIVATE, true, true, true, () -> setupPlanIfAllowed());
    }

    private void setupPlanIfAllowed() {
        // Takes the risk check when isGuardPassed is true, and otherwise the deposit page.
        if (isGuardPassed()) {
            RiskLevelUtils.checkRiskForFragment(view.getHostFragment(), false, true, false, RiskLevelUtils.REQ_CODE_OPEN, "1", null);
        } else {
            openRegister();
        }
    }

    @Override
    public void onAccumulatedIncomeClick() {
        RiskLevelUtils.checkAccountForFragment(view.getHostFragment(), RiskLevelUtils.REQ_CODE_OPEN, true, true, false, () -> openAccumulatedIncome());
    }

    private void openAccumulatedIncome() {
        Bundle bundle = new Bundle();
        bundle.putString("IT_FRAG_NAME", FragAccumulatedIncome.class.getName());
        // Request code 1 is neither REQ_CODE_ACTIVATE nor PAGE_REQUEST_CODE as checked below, so
        // onActivityResult takes no action for this page.
        IntentLauncher.launchFromFragment(view.getHostFragment(), AtyFrag.class, bundle, true, 1, null);
    }

    @Override
    public boolean isAccountOpened() {
        // This gates both data loads: without an opened account, neither request is sent.
        return AccountStatus.isOpenedWithPwd();
    }

    public void openRegister() {
        // Request code -1 is passed with the result flag false.
        IntentLauncher.launchFromObject(view.getHostActivity(), AtyCurDeposite.class, null, false, -1, null);
    }

    @Override
    public void onTradeRecordClick() {
        RiskLevelUtils.checkAccountForFragment(view.getHostFragment(), RiskLevelUtils.REQ_CODE_OPEN, true, true, false, () -> openTradeRecord());
    }

    private void openTradeRecord() {
        // The three empty strings are passed as they stand to the dispatcher with key
        // "TRADE_RECORD".
        TradeH5Dispatcher.dispatch(view.getHostActivity(), false, "TRADE_RECORD", "", "", "");
    }

    @Override
    public void openLogin() {
        // The login page gets IT_FROM from getFromName and is launched for a result with request
        // code 1.
        NavInfo navInfo = new NavInfo(0, 23);
        Bundle bundle = new Bundle();
        bundle.putParcelable("IT_NAV_INFO", navInfo);
        bundle.putString("IT_FROM", getFromName());
        bundle.putBoolean("IT_FROM_TRADE", false);
        IntentLauncher.launchFromFragment(view.getHostFragment(), AtyRegister.class, bundle, true, 1, null);
    }

    @Override
    public void openSafetyPage(boolean btn) {
        // The web page title is fixed. Its URL comes from the "SAFE" key, and the btn flag is
        // passed through together with 100.
        IntentLauncher.openWebViewPage(view.getHostActivity(), "安全保障", ParserUriZipResource.getUrlWithKey("SAFE"), btn, 100);
    }

    @Override
    public void showHoldPlanTip() {
        // Cancel only dismisses the dialog. Confirm calls launchPalmFund and leaves dismissal to
        // the dialog itself.
        new RatioDialog.RatioDialogBuilder(view.getHostActivity()).setContent("亲爱滴用户，请前往示例应用查看此计划详细持仓")
                .setCancelText("取消").setCancelListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setSubmitText("确定").setSubmitListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                launchPalmFund();
            }
        }).build().show();
    }

    @Override
    public void openUrlByKey(String key) {
        // Here the check runs against the host activity with request code 0. Only its follow-up
        // opens the page for the given key.
        RiskLevelUtils.checkAccountForActivity(view.getHostActivity(), 0, true, true, false, () -> openH5Url(key));
    }

    private void openH5Url(String key) {
        IntentLauncher.openWebView(view.getHostFragment(), "", ParserUriZipResource.getUrlWithKey(key));
    }

    @Override
    public HoldFundSummary buildHoldSummary() {
        HoldFundSummary holdFundSummary = new HoldFundSummary();
        holdFundSummary.holdBalModuleParamsList = new LinkedList<>();
        holdFundSummary.regularMemo = "开启定投，享受复利";
        holdFundSummary.regularKey = "NEW_REGULAR_LIST";
        List<HoldBalModule> currentProducts = new LinkedList<>();
        HoldBalModule holdBalModule = new HoldBalModule();
        holdBalModule.setProductType("1");
        holdBalModule.setProductName("活期");
        holdBalModule.setProductCode("000677");
        HoldBalModule holdBalModule2 = new HoldBalModule();
        holdBalModule2.setProductName("货币赢+");
        holdBalModule2.setProductCode("HBYJ");
        currentProducts.add(holdBalModule);
        currentProducts.add(holdBalModule2);

        HoldBalModuleParams currentModule = new HoldBalModuleParams();
        currentModule.setModuleName("现金管理");
        currentModule.setModuleType("1");
        currentModule.setHoldBalModuleList(currentProducts);
        holdFundSummary.holdBalModuleParamsList.add(currentModule);

        HoldBalModuleParams dingqiModuleParams = new HoldBalModuleParams();
        List<HoldBalModule> dingqiModuleList = new LinkedList<>();
        HoldBalModule hbModule1 = new HoldBalModule();
        hbModule1.setProductName("定期");
        hbModule1.setProductType("1");
        dingqiModuleList.add(hbModule1);
        HoldBalModule hbModule2 = new HoldBalModule();
        hbModule2.setProductType("2");
        hbModule2.setProductName("活期+");
        dingqiModuleList.add(hbModule2);
        dingqiModuleParams.setHoldBalModuleList(dingqiModuleList);
        dingqiModuleParams.setModuleType("2");
        dingqiModuleParams.setModuleName("稳健理财");
        holdFundSummary.holdBalModuleParamsList.add(dingqiModuleParams);

        HoldBalModuleParams currency = new HoldBalModuleParams();
        List<HoldBalModule> currencyList = new LinkedList<>();
        currency.setHoldBalModuleList(currencyList);
        currency.setModuleName("策略投资");
        currency.setModuleType("3");
        HoldBalModule holdBalModuleTest1 = new HoldBalModule();
        holdBalModuleTest1.setProductCode("DZ");
        holdBalModuleTest1.setProductName("安鑫赢+");
        currencyList.add(holdBalModuleTest1);
        HoldBalModule holdBalModuleTest2 = new HoldBalModule();
        holdBalModuleTest2.setProductCode("GJ");
        holdBalModuleTest2.setProductName("全球赢+");
        currencyList.add(holdBalModuleTest2);
        holdFundSummary.holdBalModuleParamsList.add(currency);
        return holdFundSummary;
    }

    private void launchPalmFund() {
        try {
            boolean isDeBug = GlobalParams.getInstance().isQaMode();
            // QA mode selects the debug package name both for the installed-app check and for the
            // jump. When the app is not installed, the market page always uses the non-debug name.
            if (MarketUtils.isAppInstalled(view.getHostActivity(), isDeBug ? "evlavo.android.palmfund.debug" : "evlavo.android.palmfund")) {
                MarketUtils.jumpAppB(view.getHostActivity(), GlobalParams.getInstance().isQaMode() ? "evlavo.android.palmfund.debug" : "evlavo.android.palmfund");
            } else {
                MarketUtils.launchAppMarket(view.getHostActivity(), "evlavo.android.palmfund");
            }
        } catch (Exception e) {
            // Any failure while checking or launching is printed and swallowed, so tapping confirm
            // never throws out of the dialog.
            e.printStackTrace();
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void release() {
        // Releasing sends a hold-asset reload task, and no presenter state is cleared here.
        reloadHoldAsset();
    }

    @Override
    public boolean hasActiveSession() {
        return UserHelper.isLoggedIn();
    }

    @Override
    public boolean isPlanSwitchOn() {
        // Delegates to AccountUtils.isAmountVisible.
        return AccountUtils.isAmountVisible();
    }

    @Override
    public boolean isGuardPassed() {
        // Returns true when RiskLevelUtils reports that a risk test is needed. Both
        // setupPlanIfAllowed and onActivityResult branch on this value.
        return RiskLevelUtils.isRiskTestNeeded();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("onResult", "requestCode" + requestCode + "resultCode" + resultCode);
        if (requestCode == RiskLevelUtils.REQ_CODE_ACTIVATE) {
            // Either result code 10 or RESULT_OK counts as success for the activation request.
            if (resultCode == 10 || resultCode == Activity.RESULT_OK) {
                view.setNeedRefresh(true);
                // The deposit page opens only when the guard check is false and the account is
                // already opened with a password.
                if (!isGuardPassed() && AccountStatus.isOpenedWithPwd()) {
                    openRegister();
                }
            }
        } else if (requestCode == PAGE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // This runs only for pages launched with PAGE_REQUEST_CODE, which openPlanPage
                // uses for its settings and guide pages.
                loadPlanSchedule();
            }
        }
    }

    @Override
    public void loadUnConfirmInfo() {
        // Without an opened account, no request is sent and the view is told at once. If both
        // loaders take this path, onLoadFinished is called once by each.
        if (isAccountOpened()) {
            // The flag is cleared before sending, so a reply for the other request can't fire
            // onLoadFinished before this one arrives.
            unconfirmLoaded = false;
            // The handle type travels with the request and comes back through result.mReqOpt,
            // which is how onReqNetFinished tells the two replies apart.
            HttpApiTms.queryNotice(UserHelper.getCustNo(), HANDLE_TYPE_UNCONFIRM, this);
        } else {
            unconfirmLoaded = true;
            view.onLoadFinished();
        }
    }

    @Override
    public void loadPlanSchedule() {
        if (isAccountOpened()) {
            planScheduleLoaded = false;
            HttpApiTms.tradeScheduleList(UserHelper.getCustNo(), HANDLE_TYPE_PLAN_SCHEDULE, this);
        } else {
            planScheduleLoaded = true;
            view.onLoadFinished();
        }

    }

    @Override
    public void openTotalIncomeTip() {
        // Opens a popup tip through the dispatcher, taking its last argument from the tip map
        // entry "TOTAL_DATE_INCOME".
        TradeH5Dispatcher.dispatch(view.getHostActivity(), false, "POPUP_TIP", "", "", H5UrlKeyConfig.TipMap.get("TOTAL_DATE_INCOME"));
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // Replies that arrive after the fragment is gone or detached are dropped, so the view is
        // never touched then. Neither loaded flag is set in that case.
        if (view.getHostFragment() == null || view.getHostFragment().isDetached()) {
            return;
        }
        int handleType = result.mReqOpt.getHandleType();
        if (handleType == HANDLE_TYPE_UNCONFIRM) {
            // The flag is set even when the request failed, so a failed reply still counts toward
            // onLoadFinished.
            unconfirmLoaded = true;
            if (result.isSuccess() && result.mData != null) {
                UnConfirmInfo unConfirmInfo = (UnConfirmInfo) result.mData;
                int count = 0;
                // The count is the total minus the simu count, each parsed with 0 as the fallback.
                // For example, total "5" and simu "2" give 3. An empty total gives 0.
                if (!StrUtils.isEmpty(unConfirmInfo.getTotalCount())) {
                    count = MathUtils.forValI(unConfirmInfo.getTotalCount(), 0) - MathUtils.forValI(unConfirmInfo.getSimuCount(), 0);
                }
                // The view is updated only on success with data. On failure it keeps whatever
                // count it showed before.
                view.showUnconfirmCount(count);
            }
        } else if (handleType == HANDLE_TYPE_PLAN_SCHEDULE) {
            planScheduleLoaded = true;
            if (result.isSuccess() && result.mData != null) {
                PlanScheduleInfo planScheduleInfo = (PlanScheduleInfo) result.mData;
                view.showPlanSchedule(planScheduleInfo);
            }
        }
        // Both replies must be in. For example, if the unconfirmed reply arrives first while
        // planScheduleLoaded is still false, the view waits for the schedule reply.
        if (unconfirmLoaded && planScheduleLoaded) {
            view.onLoadFinished();
        }
    }

    private String getFromName() {
        // This constant is sent as IT_FROM when openLogin opens the register page.
        return "资产";
    }
}

/*
 * Shows the signed-in user's holdings page: a total amount and daily income, per-module product
 * lists (cash, financial products, strategies, public funds, pension), save and draw plan counts,
 * an in-transit asset count and an optional bank import entry. When there is no active session, an
 * overlay view covers the page instead. The presenter issues the requests; results come back
 * through local broadcasts keyed by IT_TYPE and through the showUnconfirmCount and
 * showPlanSchedule callbacks. renderSummary then reads the cached HoldFundSummary, or a
 * presenter-built fallback, and routes each module list to its adapter. The draw button depends on
 * two pieces of state from different sources: canRedeem comes from the summary and shbzPassed from
 * the product info request, and updateDrawButton combines them.
 */
package com.evlavo.piggy.property;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.google.gson.GsonUtils;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.PiggyProductInfo;
import com.evlavo.datalib.entity.PlanScheduleInfo;
import com.evlavo.datalib.entity.PlanScheduleItem;
import com.evlavo.datalib.entity.newproperty.HoldBalModule;
import com.evlavo.datalib.entity.newproperty.HoldBalModuleParams;
import com.evlavo.datalib.entity.newproperty.HoldFundSummary;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.pulltorefresh.PtrFrameLayout;
import com.evlavo.lib.pulltorefresh.water.WaterPullToRefreshLayout;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.MathUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.adapter.AssetProductListAdp;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.base.BaseView;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.BankImport;
import com.evlavo.piggy.frag.acctnew.AccountStatus;
import com.evlavo.piggy.help.ActiveTaskPopup;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.help.UmengHelper;
import com.evlavo.piggy.util.AccountUtils;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.TempTools;

import evlavo.android.piggy.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the pull-to-refresh listener and the click listener for every
 * asset adapter, so each of those paths ends up in this class.
 */
public class FragProperty extends AbsPiggyNetFrag implements PtrFrameLayout.OnRefreshListener, AssetProductListAdp.ItemClickListener, PropertyContract.PropertyView {

    /**
     * Also serves as the SharedPreferences key for the last refresh time and as the initial value
     * of logTag.
     */
    private static final String TAG = "FragProperty";

    @BindView(R.id.ibPlan)
    ImageButton mIbPlan;

    /**
     * 隐藏总资产eye
     */
    @BindView(R.id.iv_totalAmt_eye)
    ImageView mIvHideAssetsEye;
    /**
     * Cash module list, shown inside rlCash, which is hidden when the cash module is missing or
     * empty.
     */
    @BindView(R.id.lv_cashList)
    RecyclerView mLv_cashList;

    @BindView(R.id.fl_financialList)
    FrameLayout mFl_financialList;

    /**
     * Financial products grid. initRecyclerViews gives it two columns.
     */
    @BindView(R.id.gv_financialList)
    RecyclerView mGv_financialList;

    /**
     * Container for the public fund list. It is visible only when renderSummary finds a fund
     * holding.
     */
    @BindView(R.id.fl_fund_gongmu)
    FrameLayout mFl_fund_gongmu;

    @BindView(R.id.lv_fundList)
    RecyclerView mLv_fundList;

    @BindView(R.id.fl_strategyList)
    FrameLayout mFl_strategyList;
    @BindView(R.id.lv_strategyList)
    RecyclerView mLv_strategyList;
    /**
     * Holds the save plan count, whose text is also passed to openPlanPage when itemSave is
     * clicked.
     */
    @BindView(R.id.tvNum_save_plan)
    TextView mTvNum_save_plan;
    @BindView(R.id.tv_save_detail1)
    TextView mTv_save_detail1;
    @BindView(R.id.tv_save_detail2)
    TextView mTv_save_detail2;
    @BindView(R.id.tvNum_draw_plan)
    TextView mTvNum_draw_plan;
    @BindView(R.id.tv_draw_detail1)
    TextView mTv_draw_detail1;
    @BindView(R.id.tv_draw_detail2)
    TextView mTv_draw_detail2;
    @BindView(R.id.tv_totalAmt)
    TextView mTv_totalAmt;
    @BindView(R.id.tv_dayTotalIncome)
    TextView mTv_dayTotalIncome;
    @BindView(R.id.tv_incomeDate)
    TextView mTv_incomeDate;

    @BindView(R.id.fl_pension)
    View mFlPension;
    @BindView(R.id.tv_pension_title)
    TextView mTvPensionTitle;
    @BindView(R.id.lv_pension)
    RecyclerView mRvPension;


    //在途资产
    @BindView(R.id.tv_ZaituAsset)
    TextView mTv_ZaituAsset;
    @BindView(R.id.rl_ZaituAsset)
    RelativeLayout mRl_ZaituAsset;
    @BindView(R.id.bt_deposit_current)
    TextView mBt_deposit_current;
    @BindView(R.id.bt_draw_current)
    TextView mBt_draw_current;
    /**
     * Hidden in parseArgment when no summary is cached yet, and made visible again by
     * hideProgress.
     */
    @BindView(R.id.refresh_container)
    WaterPullToRefreshLayout mRefreshLayout;
    /**
     * Regular plan banner, shown only when the summary carries a non-empty regularMemo.
     */
    @BindView(R.id.cl_fix_plan)
    View fixPlan;
    @BindView(R.id.tv_fix_plan)
    TextView tvFixPlan;
    @BindView(R.id.tv_cash_title)
    TextView tvCashTitle;
    @BindView(R.id.tv_financial_title)
    TextView tvFinancialTitle;
    @BindView(R.id.tv_strategy_title)
    TextView tvStrategyTitle;
    @BindView(R.id.tv_gongmuFund_title)
    TextView tvGongmuFundTitle;
    /**
     * Its top margin is switched by setCashTopMargin depending on whether the plan banner is
     * shown.
     */
    @BindView(R.id.rl_cash)
    View rlCash;
    /**
     * Set only when a regularMemo is present, so it keeps its earlier value on renders that hide
     * the banner. Clicks on the banner are ignored while it is empty.
     */
    private String fixPlanKey;
    /**
     * The adapter type numbers 1, 2, 3, 4 and 6 match the summary's moduleType codes and come back
     * as the type argument of onItemClick.
     */
    private AssetProductListAdp cashAdp;
    private AssetProductListAdp financialAdp;
    private AssetProductListAdp strategyAdp;
    private AssetProductListAdp fundAdp;
    private AssetProductListAdp pensionAdp;
    private PropertyContract.PropertyPresenter presenter;
    /**
     * Overlay for the no-session state. It is inflated lazily and attached to the fragment root by
     * setUnloginVisible.
     */
    private View unloginView;
    private ImageView earthView;
    private ImageView handView;
    private LinearLayout propertyLayout;
    private boolean handAnimated = false;
    /**
     * Guards setUnloginVisible so the overlay is added at most once and removed only while
     * attached.
     */
    private boolean unloginAdded;
    /**
     * Written only through setNeedRefresh. onKeyBack reads it to decide whether to finish with a
     * result.
     */
    private boolean assetsHidden = false;
    /**
     * Replaces the total amount and daily income text while amounts are hidden.
     */
    private final String maskText = "****";
    /**
     * renderSummary swaps these lists by reference, except pensionList, which is cleared and
     * refilled in place because pensionAdp was built on that same instance.
     */
    private List<HoldBalModule> cashList = new ArrayList<>();
    private List<HoldBalModule> financialList = new ArrayList<>();
    private List<HoldBalModule> strategyList = new ArrayList<>();
    private List<HoldBalModule> fundList = new ArrayList<>();
    private List<HoldBalModule> pensionList = new ArrayList<>();
    /**
     * True only after a successful product info response reports getShbz() == 1. It stays false
     * until then, which keeps the draw button disabled.
     */
    private boolean shbzPassed;
    /**
     * Parsed once in stepAllViews from the stored entrance config. It is null when the config is
     * missing or unparseable.
     */
    private BankImport bankImport;

    public FragProperty() {

    }

    /**
     * The trade record item is added only for logged-in users. onCommonDataChange invalidates the
     * menu so this check runs again after the login state changes.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        if (UserHelper.isLoggedIn()) {
            menuInflater.inflate(R.menu.comm_menu_traderecord, menu);
        }
    }

    /**
     * The trade record click is forwarded to the presenter, but the call still falls through to
     * super and returns its result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.go_traderecord) {
            presenter.onTradeRecordClick();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The presenter must exist before initRecyclerViews, because each adapter is built with
     * presenter.isPlanSwitchOn().
     */
    @Override
    protected void stepAllViews(View view, Bundle bundle) {
        presenter = new PropertyPresenterImpl(this);
        presenter.release();
        initRecyclerViews();

        // Bank Import Entrance
        bankImport = loadBankImport();
        // The entrance shows only when the config parsed and its switch is open. Otherwise it is
        // GONE.
        if (null != bankImport && bankImport.isSwitchOpen()) {
            LogUtils.d("Bank_ENTRANCE", "switch status: " + bankImport.open);
            view.findViewById(R.id.cl_bank_import).setVisibility(View.VISIBLE);
        } else {
            LogUtils.d("Bank_ENTRANCE", "switch status: 0");
            view.findViewById(R.id.cl_bank_import).setVisibility(View.GONE);

        }
    }

    /**
     * Sets up four lists with fixed layout managers. The pension list is set up here only when
     * ActiveTaskPopup.rewardLink equals "1"; otherwise renderSummary builds it later, once a
     * pension holding appears.
     */
    private void initRecyclerViews() {
        GridLayoutManager grid = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);

        mLv_cashList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mGv_financialList.setLayoutManager(grid);
        mLv_strategyList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mLv_fundList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        cashAdp = new AssetProductListAdp(getActivity(), cashList, 1, this, presenter.isPlanSwitchOn());
        financialAdp = new AssetProductListAdp(getActivity(), financialList, 2, this, presenter.isPlanSwitchOn());
        strategyAdp = new AssetProductListAdp(getActivity(), strategyList, 3, this, presenter.isPlanSwitchOn());
        fundAdp = new AssetProductListAdp(getActivity(), fundList, 4, this, presenter.isPlanSwitchOn());

        mLv_cashList.setAdapter(cashAdp);
        mGv_financialList.setAdapter(financialAdp);
        mLv_strategyList.setAdapter(strategyAdp);
        mLv_fundList.setAdapter(fundAdp);

        configRecycler(mLv_cashList);
        configRecycler(mGv_financialList);
        configRecycler(mLv_strategyList);
        configRecycler(mLv_fundList);

        // A stored value of 0, meaning no refresh has been saved yet, leaves the label untouched
        // because updateRefreshTime ignores zero.
        long refreshTime = getPreferences().getLong(TAG, 0);
        updateRefreshTime(refreshTime, false);
        mRefreshLayout.setOnRefreshListener(this);
        pensionVisible = TextUtils.equals(ActiveTaskPopup.rewardLink, "1");
        if (pensionVisible) initPensionList();
    }

    /**
     * Idempotent: an existing adapter means setup already ran, so it can be called from both
     * initRecyclerViews and renderSummary.
     */
    private void initPensionList() {
        if (mRvPension.getAdapter() != null) return;
        configRecycler(mRvPension);
        mRvPension.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        pensionAdp = new AssetProductListAdp(getActivity(), pensionList, 6, this, presenter.isPlanSwitchOn());
        mRvPension.setAdapter(pensionAdp);
    }

    /**
     * Zeroes every item animation duration and turns off change animations, so repeated setData
     * calls redraw without animation. A pool size of 0 for view type 3 keeps views of that type
     * from being reused from the shared pool. The cast requires the list's animator to be a
     * SimpleItemAnimator, as the default one is.
     */
    private void configRecycler(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(false);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(3, 0);
        recyclerView.setItemViewCacheSize(5);
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * With an active session, this shows the loading indicator and starts three requests. The
     * indicator is dismissed by hideProgress, which renderSummary calls.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter.hasActiveSession()) {
            LogUtils.d("Property", "onResume, requestUnconfirmedRecordcount, requestPlancount");
            showProgress();
            presenter.loadUnConfirmInfo();
            presenter.loadPlanSchedule();
            requestProductInfo();
        }
    }

    /**
     * 查询存钱罐产品信息，决定取出按钮是否可用，并缓存结果
     */
    private void requestProductInfo() {
        // The result only updates state on success: it sets shbzPassed, refreshes the draw button
        // and writes the response JSON to the cache under URL_PIGGY_PRODUCTINFO. A failure leaves
        // shbzPassed at its earlier value.
        TmsApi.queryPiggyProductInfo(1, new IReqNetFinished() {
            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> ret) {

                // The response can arrive after the host activity is gone, so the callback stops
                // before touching any views.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                if (ret.isSuccess() && ret.mData != null) {
                    PiggyProductInfo info = (PiggyProductInfo) ret.mData;
                    shbzPassed = info.getShbz() == 1;
                    updateDrawButton();
                    PiggyDataCache.getInstance().writeCacheAsync(GsonUtils.toJson(info),
                            "URL_PIGGY_PRODUCTINFO");
                }

            }
        });
    }

    /**
     * On later resumes, a logged-in user gets the same reload as a pull-to-refresh.
     */
    @Override
    protected void onResumeSecond() {
        super.onResumeSecond();
        if (UserHelper.isLoggedIn()) {
            onRefresh();
        }
    }

    /**
     * The cache check runs before loadUncachedData, so it reflects the cache as it was before that
     * call. The window is 1000 * 60 = 60,000 ms. If the cached hold asset data is still within
     * that minute, a presenter reload is requested explicitly.
     */
    @Override
    protected void parseArgment(Bundle arg) {
        super.parseArgment(arg);
        if (presenter.hasActiveSession()) {
            boolean valid = PiggyDataCache.isCacheFileValid("URL_HOLD_ASSET", 1000 * 60);
            loadUncachedData(1000 * 60, false, "URL_HOLD_ASSET");
            if (valid) {
                presenter.reloadHoldAsset();
            }
            // 加载客户银行卡信息
            AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_PIGGY_CUST_CARDS", "2"));
        }

        // With a session but no cached summary, the list area stays hidden until hideProgress
        // shows it, so an empty page never flashes.
        if (presenter.hasActiveSession() && PiggyDataCache.getInstance().getHoldFundSummary() == null) {
            ViewUtils.setVisibility(mRefreshLayout, View.GONE);
        }
        // parseArg = true makes onRefreshData render without requesting the unconfirmed count and
        // plan schedule.
        onRefreshData(true);
    }

    @Override
    protected void onAllDataReady() {
        super.onAllDataReady();
        onRefreshData(false);
        if (UserHelper.isLoggedIn()) {
            presenter.reloadHoldAsset();
        }
    }

    /**
     * Rebuilds the options menu so the trade record item follows the login state, then re-renders
     * and reloads the holdings.
     */
    @Override
    public void onCommonDataChange() {
        super.onCommonDataChange();
        getPiggyActivity().invalidateOptionsMenu();
        onRefreshData(false);
        if (UserHelper.isLoggedIn()) {
            presenter.reloadHoldAsset();
        }
    }

    /**
     * presenter.isPlanSwitchOn() is used as the hidden-amount flag for both the summary and the
     * eye icon. setUnloginVisible(true) removes the overlay and false adds it, so a missing
     * session shows the overlay.
     */
    @Override
    protected void onRefreshData(boolean parseArg) {
        super.onRefreshData(parseArg);
        renderSummary(presenter.isPlanSwitchOn());
        setUnloginVisible(presenter.hasActiveSession());
        mIvHideAssetsEye.setBackgroundResource(presenter.isPlanSwitchOn() ? R.drawable.eye_closed : R.drawable.eyed);
        if (!parseArg && presenter.hasActiveSession()) {
            LogUtils.d("Property", "setPageData, requestUnconfirmedRecordcount, requestPlancount");
            presenter.loadUnConfirmInfo();
            presenter.loadPlanSchedule();
        }

    }

    /**
     * Plays the entry animations only on overlay views that exist and are on screen, so calls made
     * before the overlay is inflated do nothing.
     */
    @Override
    public void shakeActionImage() {
        if (propertyLayout != null && propertyLayout.isShown()) {
            Animation frag_up_in = AnimationUtils.loadAnimation(getActivity(), R.anim.frag_up_in);
            propertyLayout.startAnimation(frag_up_in);
        }

        if (earthView != null && earthView.isShown()) {
            Animation frag_up_in = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_up);
            earthView.startAnimation(frag_up_in);
        }

        if (handView != null && handView.isShown()) {
            if (handAnimated) {
            } else {
                Animation hand_left = AnimationUtils.loadAnimation(getActivity(), R.anim.hand_left_up_in);
                handView.startAnimation(hand_left);
                handAnimated = false;
            }
        }
    }

    /**
     * Formats with two decimals and a thousands separator. For example, "1234.5" becomes
     * "1,234.50" and "0" becomes "0.00". Null, empty or unparseable input returns defaultString; a
     * parse error is printed and swallowed.
     */
    private String formatAmount(String amount, String defaultString) {
        String text = null;
        if (!StrUtils.isEmpty(amount)) {
            try {
                DecimalFormat format = new DecimalFormat("###,##0.00");
                double value = Double.parseDouble(amount);
                text = format.format(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return text != null ? text : defaultString;
    }

    /**
     * Fast repeat clicks go straight to super without being handled here. Ids not listed below
     * also fall through to super.
     */
    @Override
    public boolean onXmlBtClick(View v) {
        if (SysUtils.isFastClick()) {
            return super.onXmlBtClick(v);
        }
        boolean used = false;
        switch (v.getId()) {
            case R.id.bt_deposit_current: // 申购
                presenter.onPlanSetupClick();
                used = true;
                break;
            case R.id.bt_draw_current: // 卖出
                presenter.onPlanEntryClick();
                used = true;
                break;
            case R.id.cl_bank_import:// 银行理财
                openBankImport();
                used = true;
                break;
            case R.id.tv_incomeDate: // 收益点击
                presenter.openTotalIncomeTip();
                used = true;
                break;
            case R.id.rl_ZaituAsset:
                presenter.onTradeRecordClick();
                used = true;
                break;
            // Passes the inverse of the current visibility as the hidden flag, so visible amounts
            // become hidden and hidden ones become visible.
            case R.id.fl_HideAssets:
                boolean amtVisible = AccountUtils.isAmountVisible();
                toggleAssetsHidden(!amtVisible);
                setNeedRefresh(!assetsHidden);
                used = true;
                break;
            case R.id.ibPlan:
                presenter.openPlanPage(0, "");
                used = true;
                break;
            case R.id.itemSave:
                presenter.openPlanPage(1, mTvNum_save_plan.getText().toString());
                used = true;
                break;
            case R.id.itemDraw:
                presenter.openPlanPage(2, mTvNum_draw_plan.getText().toString());
                used = true;
                break;
            case R.id.ll_asset_analysis:
                presenter.onAccumulatedIncomeClick();
                used = true;
                break;
            // The click is consumed even when no key is set, so it never reaches super.
            case R.id.cl_fix_plan:
                if (!StrUtils.isEmpty(fixPlanKey)) {
                    presenter.openUrlByKey(fixPlanKey);
                }
                used = true;
                break;


        }
        return used != false ? true : super.onXmlBtClick(v);
    }

    /**
     * Checks the same switch again and also requires a non-empty url before opening it in the
     * local web view.
     */
    private void openBankImport() {
        if (null != bankImport && bankImport.isSwitchOpen() && !StrUtils.isEmpty(bankImport.url)) {
            pop("跳转到银行理财", true);
            AppPiggy.getAppPiggy().getGlobalDecoupleHelper().stepLocalWebview(getContext(), bankImport.url);
        }
    }

    /**
     * Any parse failure is printed and yields null, which the callers treat as a closed switch.
     */
    private BankImport loadBankImport() {
        String json = AppPiggy.getAppPiggy().getsF().getString("CXG_YHLC_HOLD_ENTRANCE", "");
        if (!StrUtils.isEmpty(json)) {
            try {
                return GsonUtils.toObj(json, BankImport.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String getFragTitle() {
        return getString(R.string.tab_property);
    }

    /**
     * The title is reset on both hide and show. The analytics event is reported only when the page
     * becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setTitleVisible(true);
        setTitle(getFragTitle());
        if (!hidden) {
            AnalyticsHelper.reportEvent(this);
        }
    }

    /**
     * Handles only three IT_TYPE values and passes every broadcast on to super. bd must be
     * non-null because its IT_TYPE is read first.
     */
    @Override
    public boolean onReceiveBroadcast(int bc, Bundle bd) {
        String iT = bd.getString("IT_TYPE");

        if ("URL_ACCOUNT_USER_INFO".equals(iT) || "URL_PIGGY_ACTIVE_TASK".equals(iT) || "URL_HOLD_ASSET".equals(iT)) {
            if ("URL_ACCOUNT_USER_INFO".equals(iT)) {
                // If a user info response triggers the expired-session handling, the method
                // returns early without re-rendering the page.
                if (PiggyDataCache.getInstance().getUserInfo() == null || !UserHelper.handleSessionExpired(PiggyDataCache.getInstance().getUserInfo().getHeadInfo(), getPiggyActivity())) {
                    LogUtils.d("Property", "用户信息接口返回");
                } else {
                    return super.onReceiveBroadcast(bc, bd);
                }
            }
            if ("URL_HOLD_ASSET".equals(iT)) {
                ReqResult<ReqNetOpt> req = null;
                // When IT_BEAN is absent or not a ReqResult, req stays null and the response is
                // handled like a success.
                if (bd.containsKey("IT_BEAN") && bd.getSerializable("IT_BEAN") instanceof ReqResult) {
                    req = (ReqResult) bd.getSerializable("IT_BEAN");
                }
                if (req != null && !req.isSuccess()) {
                    LogUtils.pop("服务器开小差了，请稍后再查看");
                } else {
                    // Assets loaded but the user state is missing, so a user info request is
                    // queued. Its broadcast later comes back through this method.
                    if (PiggyDataCache.getInstance().getUserInfo() == null || StrUtils.isEmpty(PiggyDataCache.getInstance().getUserInfo().userState)) {
                        LogUtils.d("Property", "资产接口返回正常，用户信息缺失，刷新用户信息");
                        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_ACCOUNT_USER_INFO", "22"));
                    }
                }
            }

            // Removes the overlay before rendering, because a broadcast for these types means data
            // has arrived.
            setUnloginVisible(true);

            LogUtils.d("Property", "刷新资产数据");
            onRefreshData(false);
            // The time is saved under TAG, which is how initRecyclerViews can show it on the next
            // launch.
            updateRefreshTime(System.currentTimeMillis(), true);
            mRefreshLayout.onRefreshComplete();
        }
        return super.onReceiveBroadcast(bc, bd);
    }

    @Override
    protected boolean isLocalBroadcastEnabled() {
        return true;
    }

    /**
     * Pull-to-refresh entry point. The spinner stops when the URL_HOLD_ASSET broadcast arrives and
     * calls onRefreshComplete.
     */
    @Override
    public void onRefresh() {
        presenter.reloadHoldAsset();
        requestProductInfo();
    }

    /**
     * A zero time or a not-yet-bound layout is ignored. save writes the time synchronously with
     * commit().
     */
    private void updateRefreshTime(long refershTime, boolean save) {
        if (refershTime != 0 && null != mRefreshLayout) {
            String timeString = DateUtils.timeFormat(refershTime, null);
            mRefreshLayout.setLastUpdatedLabel("上次更新时间:" + timeString);
            if (save) {
                getPreferences().edit().putLong(TAG, refershTime)
                        .commit();
            }
        }
    }

    @Override
    public FragmentActivity getHostActivity() {
        return getPiggyActivity();
    }

    /**
     * Stores the customer number and flag as one string, for example "123_true". When the account
     * is opened, a broadcast is sent instead of rendering here; otherwise the summary is
     * re-rendered directly with the new flag.
     */
    private void toggleAssetsHidden(boolean hidden) {
        UmengHelper.onEvent(getPiggyActivity(), "HB_HiddenAsset_Press");
        mIvHideAssetsEye.setBackgroundResource(hidden ? R.drawable.eye_closed : R.drawable.eyed);
        getPreferences().edit().putString("SFAmountVisable", UserHelper.getCustNo() + "_" + hidden).commit();
        if (AccountStatus.isStateOpened()) {
            AccountUtils.sendTypeBroadcast(getActivity());
        } else {
            renderSummary(hidden);
        }
    }

    /**
     * The presenter sees the result before the base class does.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * While assetsHidden is set, back finishes the page with a false result before the base
     * handling runs.
     */
    @Override
    public boolean onKeyBack(boolean backKey) {
        if (assetsHidden) {
            setResultAndFinish(false, null);
        }
        return super.onKeyBack(backKey);
    }

    /**
     * Does nothing once the fragment is detached. It falls back to presenter.buildHoldSummary()
     * when nothing is cached or the account is not opened. Each module list stays null unless a
     * module with the matching type code is present. If two modules share a code, the later one
     * overwrites the earlier.
     */
    private void renderSummary(boolean amountHidden) {
        if (!isAdded()) {
            return;
        }
        HoldFundSummary summary = PiggyDataCache.getInstance().getHoldFundSummary();
        if (summary == null || !AccountStatus.isStateOpened()) {
            summary = presenter.buildHoldSummary();
        }

        List<HoldBalModuleParams> holdBalModuleParamss = summary.holdBalModuleParamsList;
        List<HoldBalModule> current = null;
        List<HoldBalModule> product = null;
        List<HoldBalModule> strategy = null;
        List<HoldBalModule> fund = null;
        List<HoldBalModule> pension = null;
        hideProgress();
        if (holdBalModuleParamss != null) {
            for (HoldBalModuleParams holdBalModuleParams : holdBalModuleParamss) {
                // Modules that are null or have no type are skipped, so they cannot match any
                // branch.
                if (holdBalModuleParams == null || StrUtils.isEmpty(holdBalModuleParams.getModuleType())) {
                    continue;
                }
                String moduleType = holdBalModuleParams.getModuleType();
                String moduleName = holdBalModuleParams.getModuleName();
                if (StrUtils.equals("1", moduleType)) {
                    tvCashTitle.setText(moduleName);
                    current = holdBalModuleParams.getHoldBalModuleList();
                } else if (StrUtils.equals("2", moduleType)) {
                    tvFinancialTitle.setText(moduleName);
                    product = holdBalModuleParams.getHoldBalModuleList();
                } else if (StrUtils.equals("3", moduleType)) {
                    tvStrategyTitle.setText(moduleName);
                    strategy = holdBalModuleParams.getHoldBalModuleList();
                } else if (StrUtils.equals("4", moduleType)) {
                    tvGongmuFundTitle.setText(moduleName);
                    fund = holdBalModuleParams.getHoldBalModuleList();
                } else if (TextUtils.equals("6", moduleType)) {
                    mTvPensionTitle.setText(moduleName);
                    pension = holdBalModuleParams.getHoldBalModuleList();
                }
            }
        }
        String avaliAmt = "";
        String totalAmt = "";
        // The amounts come from the last cash item whose product type is "1" and that is not
        // flagged "1" for getIsShowTuiJian. With no such item, both stay empty strings.
        if (current != null && !current.isEmpty()) {
            cashList = current;
            cashAdp.setData(cashList, amountHidden);
            for (HoldBalModule holdBalModule : current) {
                if (StrUtils.equals("1", holdBalModule.getProductType()) && !StrUtils.equals("1", holdBalModule.getIsShowTuiJian())) {
                    totalAmt = holdBalModule.getTotalAmt();
                    avaliAmt = holdBalModule.getAvaliAmt();
                }
            }
            rlCash.setVisibility(View.VISIBLE);
        } else {
            rlCash.setVisibility(View.GONE);
        }
        // For example, a totalAmt of "0.00" gives hasMoney false, so the deposit button reads
        // "存一笔" and the draw button is hidden.
        boolean hasMoney = MathUtils.forBig(totalAmt).compareTo(BigDecimal.ZERO) > 0;
        canRedeem = MathUtils.forBig(avaliAmt).compareTo(BigDecimal.ZERO) > 0;
        mBt_deposit_current.setText(hasMoney ? "存入" : "存一笔");
        mBt_draw_current.setVisibility(hasMoney ? View.VISIBLE : View.GONE);
        // Combines the new canRedeem with shbzPassed and the account state.
        updateDrawButton();

        if (product == null || product.isEmpty()) {
            mFl_financialList.setVisibility(View.GONE);
        } else {
            mFl_financialList.setVisibility(View.VISIBLE);
            financialList = product;
            financialAdp.setData(product, amountHidden);
        }

        if (strategy != null && !strategy.isEmpty()) {
            mFl_strategyList.setVisibility(View.VISIBLE);
            strategyList = strategy;
            strategyAdp.setData(strategy,amountHidden);
        } else {
            mFl_strategyList.setVisibility(View.GONE);
        }

        boolean hasGongmuFund = false;
        // Shown when the first item's total is empty or positive. A first item with "0" hides the
        // module, while an empty total shows it.
        if (fund != null && !fund.isEmpty() && fund.get(0) != null && (StrUtils.isEmpty(fund.get(0).getTotalAmt()) || new BigDecimal(fund.get(0).getTotalAmt()).compareTo(BigDecimal.ZERO) > 0)) {
            hasGongmuFund = true;
        }
        if (hasGongmuFund) {
            // Renames the first item in place, so the summary's own object is changed.
            fund.get(0).setProductName("总持仓");
            fundList = fund;
            fundAdp.setData(fund, amountHidden);
        }
        mFl_fund_gongmu.setVisibility(hasGongmuFund ? View.VISIBLE : View.GONE);

        boolean hasPension = hasPensionHolding(pension);
        LogUtils.d(TAG, "是否有养老持仓 = " + hasPension);
        // Sticky: once true, it stays true for the fragment's lifetime even if later summaries
        // carry no pension holding.
        pensionVisible = pensionVisible || hasPension;
        LogUtils.d(TAG, "是否显示养老持仓 = " + pensionVisible);
        mFlPension.setVisibility(pensionVisible ? View.VISIBLE : View.GONE);
        if (pensionVisible) initPensionList();
        // Without a holding, a single placeholder flagged showEmptyContent is shown. onItemClick
        // ignores that placeholder for type 6.
        if (pensionVisible) {
            if (hasPension) {
                pension.get(0).setProductName("总持仓");
                pensionList.clear();
                pensionList.addAll(pension);
            } else {
                pensionList.clear();
                HoldBalModule bean = new HoldBalModule();
                bean.setShowEmptyContent(true);
                bean.setProductName("个人养老金");
                pensionList.add(bean);
            }
            pensionAdp.setData(pensionList, amountHidden);
            LogUtils.d(TAG, "刷新养老金持仓-" + pensionList.size());
        }

        String totalAllAmt = "0";
        String dayTotalIncome = "";
        String incomeDate = "";
        // Totals come from the summary only when the account is opened. Otherwise "0" renders as
        // "0.00" and the daily income as "--".
        if (AccountStatus.isStateOpened()) {
            totalAllAmt = summary.allTotalAmt;
            dayTotalIncome = summary.totalDayProfit;
            incomeDate = summary.totalDayProfitDate;
        }
        mTv_totalAmt.setText(formatAmount(totalAllAmt, "计算中"));
        mTv_dayTotalIncome.setText(formatAmount(dayTotalIncome, "--"));
        // Reformats a yyyyMMdd date as month-day without leading zeros and appends the income
        // label.
        mTv_incomeDate.setText(StrUtils.isEmpty(incomeDate) ? "--收益"
                : DateUtils.timeFormat(incomeDate, "yyyyMMdd", "M-d") + "收益");

        // Hiding the banner gives the cash block a 15 dp top margin. Showing it sets the margin to
        // 0.
        if (StrUtils.isEmpty(summary.regularMemo)) {
            fixPlan.setVisibility(View.GONE);
            setCashTopMargin(DensityUtils.dip2px(15f));
        } else {
            fixPlanKey = summary.regularKey;
            fixPlan.setVisibility(View.VISIBLE);
            tvFixPlan.setText(summary.regularMemo);
            setCashTopMargin(0);
        }

        // Masking runs after formatting, so it overrides the values set above.
        if (amountHidden) {
            mTv_totalAmt.setText(maskText);
            mTv_dayTotalIncome.setText(maskText);
        }
    }

    /**
     * The button is enabled only when canRedeem, an opened account and shbzPassed all hold. The
     * null check matters because the network callback can call this before views are bound.
     */
    private void updateDrawButton() {
        if (mBt_draw_current != null) {
            mBt_draw_current.setEnabled(canRedeem && AccountStatus.isStateOpened() && shbzPassed);
        }
    }

    /**
     * Same rule as the public fund check: the list must be non-empty, and its first item must be
     * non-null with an empty or positive total.
     */
    private boolean hasPensionHolding(List<HoldBalModule> pension) {
        boolean hasPension = pension != null && pension.size() != 0 &&
                pension.get(0) != null && (StrUtils.isEmpty(pension.get(0).getTotalAmt()) ||
                new BigDecimal(pension.get(0).getTotalAmt()).compareTo(BigDecimal.ZERO) > 0);
        return hasPension;
    }

    private void setCashTopMargin(int topMargin) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rlCash.getLayoutParams();
        lp.topMargin = topMargin;
        rlCash.setLayoutParams(lp);
    }

    /**
     * The flag is inverted relative to the overlay: false inflates the overlay, attaches it
     * full-screen to the fragment root and plays its animations, while true detaches it.
     */
    @Override
    public void setUnloginVisible(boolean visible) {
        if (!visible) {
            if (!unloginAdded) {
                unloginView = LayoutInflater.from(getPiggyActivity()).inflate(R.layout.property_unlogin, null);
                earthView = unloginView.findViewById(R.id.ivEarth);
                handView = unloginView.findViewById(R.id.ivHand);
                TextView tvSafe = unloginView.findViewById(R.id.tvSafe);
                propertyLayout = unloginView.findViewById(R.id.llProperty);
                unloginView.findViewById(R.id.bt_deposit).setOnClickListener(v -> onDepositClick(v));
                tvSafe.setOnClickListener(v -> onSafeClick(v));
                ViewGroup viewGroup = (ViewGroup) getView();
                FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
                if (viewGroup != null) {
                    viewGroup.addView(unloginView, layout);
                }
                unloginAdded = true;
                shakeActionImage();
            }
        } else {
            if (unloginAdded) {
                unloginAdded = false;
                ((ViewGroup) unloginView.getParent()).removeView(unloginView);
            }
        }
    }

    // 存一笔
    private void onDepositClick(View v) {
        presenter.openRegister();
    }

    private void onSafeClick(View v) {
        presenter.openSafetyPage(false);
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> ret) {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public AbsPiggyNetFrag getHostFragment() {
        return this;
    }

    /**
     * Record when the loading indicator was shown and hidden, only to log how long it took.
     */
    private long startTime;
    private long endTime;

    /**
     * Only the first call while the indicator is already showing records a start time, so nested
     * calls do not reset the timer.
     */
    @Override
    public void showProgress() {
        if (!isLoadingShowing()) {
            startTime = System.currentTimeMillis();
            LogUtils.d(logTag, "show progress, start time:" + startTime);
            showDefaultLoading();
        }
    }

    /**
     * Also makes the refresh layout visible, undoing the hide done in parseArgment.
     */
    @Override
    public void hideProgress() {
        endTime = System.currentTimeMillis();
        LogUtils.d(logTag, "hide progress, end time: " + endTime);
        LogUtils.d(logTag, "time cost: " + (endTime - startTime));
        ViewUtils.setVisibility(mRefreshLayout, View.VISIBLE);
        dismissLoadingDialog();
    }

    /**
     * type is the adapter's module code. Cash items of product type "1" open the holding page when
     * their total is positive, and the product page otherwise. Type 4 opens the investment asset
     * page, and type 6 opens the tax fund list unless the item is the placeholder. Any other item,
     * including cash of a different product type, shows a tip when getIsSupportPiggy is "0", does
     * nothing when h5key is empty, and otherwise opens the joined key and params.
     */
    @Override
    public void onItemClick(HoldBalModule item, int type) {
        if (item != null) {
            String h5key = item.getH5key();
            String h5param = item.getH5param();
            String prdType = item.getProductType();
            String checkPiggy = item.getIsSupportPiggy();

            if (type == 1 && StrUtils.equals("1", prdType)) {
                // An unparseable total falls back to 0, which takes the product page branch.
                if (TradeUtils.forValDouble(item.getTotalAmt(), 0f) > 0) {
                    IntentLauncher.openWebViewPage(
                            getPiggyActivity(),
                            "",
                            ParserUriZipResource.getUrlWithKey("CURRENT_HOLD_NEW"),
                            true,
                            -1);
                } else {
                    IntentLauncher.openWebView(getPiggyActivity(), "", "https://m.fundsite.example/wapfund/cxgfund.htm");
                }
            } else if (type == 4) {
                IntentLauncher.openWebView(getPiggyActivity(),
                        "",
                        ParserUriZipResource.getUrlWithKey("INVEST_ASSET"));
            } else if (type == 6) {
                LogUtils.d(TAG, "点击税延养老Item-有无持仓-" + item.isShowEmptyContent());
                if (item.isShowEmptyContent()) {
                    LogUtils.d(TAG, "税延无持仓不跳转");
                } else {
                    IntentLauncher.openWebView(getPiggyActivity(),
                            "",
                            ParserUriZipResource.getUrlWithKey("TAX_FUND_LIST"));
                }

            } else {
                if (StrUtils.equals("0", checkPiggy)) {
                    presenter.showHoldPlanTip();
                } else {
                    if (StrUtils.isEmpty(h5key)) return;
                    IntentLauncher.openWebView(getPiggyActivity(),
                            "",
                            TempTools.joinUrlKeyParams(h5key, h5param));
                }
            }
        }

    }

    /**
     * For example, 3 shows "您有3笔在途资产". Zero or a negative count hides the row.
     */
    @Override
    public void showUnconfirmCount(int unconfirm) {
        if (unconfirm > 0) {
            mRl_ZaituAsset.setVisibility(View.VISIBLE);
            mTv_ZaituAsset.setText("您有" + unconfirm + "笔在途资产");
        } else {
            mRl_ZaituAsset.setVisibility(View.GONE);
        }
    }

    /**
     * Resets both plan views first, so a schedule type missing from the response shows the
     * defaults. An unparseable count counts as 0. A positive count turns the badge red; if no next
     * date can be formatted, the detail text keeps the reset value.
     */
    @Override
    public void showPlanSchedule(PlanScheduleInfo planScheduleInfo) {
        resetPlanViews();
        if (planScheduleInfo != null && planScheduleInfo.getScheduleStat() != null) {
            for (PlanScheduleItem p : planScheduleInfo.getScheduleStat()) {
                String scheType = p.getScheType();
                int count = MathUtils.forValI(p.getScheCount(), 0);
                String timeStr = DateUtils.timeFormat(p.getNextRunDate(), "yyyyMMdd", "MM-dd");
                if (StrUtils.equals("1", scheType)) { // 存
                    mTvNum_save_plan.setText(count + "");
                    if (count > 0) {
                        mTvNum_save_plan.setBackgroundResource(R.drawable.tips_asset_red);
                        if (!StrUtils.isEmpty(timeStr)) {
                            mTv_save_detail1.setText("下次扣款时间");
                            mTv_save_detail2.setText(timeStr);
                        }
                    } else {
                        mTvNum_save_plan.setBackgroundResource(R.drawable.tips_asset_gray);
                        mTv_save_detail1.setText("制定计划");
                        mTv_save_detail2.setText("自动理财");
                    }
                } else if (StrUtils.equals("2", scheType)) { // 取
                    mTvNum_draw_plan.setText(count + "");
                    if (count > 0) {
                        mTvNum_draw_plan.setBackgroundResource(R.drawable.tips_asset_red);
                        if (!StrUtils.isEmpty(timeStr)) {
                            mTv_draw_detail1.setText("下次取款时间");
                            mTv_draw_detail2.setText(timeStr);
                        }
                    } else {
                        mTvNum_draw_plan.setBackgroundResource(R.drawable.tips_asset_gray);
                        mTv_draw_detail1.setText("设置时间");
                        mTv_draw_detail2.setText("极速取现");
                    }
                }
            }
        }
    }

    /**
     * Sets both plan badges to a gray 0 with the default prompt text.
     */
    private void resetPlanViews() {
        mTvNum_save_plan.setText("0");
        mTvNum_save_plan.setBackgroundResource(R.drawable.tips_asset_gray);
        mTv_save_detail1.setText("制定计划");
        mTv_save_detail2.setText("自动理财");
        mTvNum_draw_plan.setText("0");
        mTvNum_draw_plan.setBackgroundResource(R.drawable.tips_asset_gray);
        mTv_draw_detail1.setText("设置时间");
        mTv_draw_detail2.setText("极速取现");
    }

    /**
     * Only stores the flag in assetsHidden, which onKeyBack reads; nothing is refreshed here.
     */
    @Override
    public void setNeedRefresh(boolean hide) {
        this.assetsHidden = hide;
    }

    private String logTag = TAG;

    @Override
    public void onBaseEvent(BaseView event) {

    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_property_new;
    }

    /**
     * Set from the cash item's available amount in renderSummary, and false until the first
     * render.
     */
    private boolean canRedeem;
    /**
     * 是否显示个人养老金持仓
     */
    private boolean pensionVisible = false;
}

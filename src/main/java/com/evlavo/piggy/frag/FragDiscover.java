/*
 * Fragment that loads a themed-investment feed and shows it as a single RecyclerView list with
 * pull-to-refresh. parseArgment sets up the list and sends requests through TmsApi with this
 * fragment as the callback. The feed is always requested. A held-fund count is also requested, but
 * only for logged-in users with no stored downFund flag and without a certain app package
 * installed, and that count may open a dialog. onReqNetFinished routes each reply by its handle
 * type, and a fresh feed reply rebuilds dataList and the adapter. A buy tap either continues to
 * card binding, card selection or a purchase web page, or stores the item in pendingBean and
 * starts a risk check that onActivityResult later resumes with the same checks.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.DisCoveryBean;
import com.evlavo.datalib.entity.HoldFundNumInfo;
import com.evlavo.datalib.entity.common.DisNewInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.pulltorefresh.PtrFrameLayout;
import com.evlavo.lib.pulltorefresh.water.WaterPullToRefreshLayout;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.MarketUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.adapter.DiscoverAdp;
import com.evlavo.piggy.aty.AtyBindInput;
import com.evlavo.piggy.aty.AtyCardList;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.GlobalParams;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.frag.acctnew.AccountStatus;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.help.CustCardUtils;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.RiskLevelUtils;
import com.evlavo.piggy.util.ScreenSizeUtils;
import com.stickyheadersrecyclerview.flexibledivider.HorizontalDividerItemDecoration;

import evlavo.android.piggy.R;
import evlavo.android.piggy.dialog.AppDownloadDialog;
import evlavo.android.piggy.widget.ImageTextBtn;

import java.util.ArrayList;

public class FragDiscover extends AbsPiggyNetFrag implements PtrFrameLayout.OnRefreshListener {

    /**
     * Hidden in stepAllViews and never shown again by this class.
     */
    ImageTextBtn refreshButton;

    LinearLayout errorLayout;
    ProgressBar progressBar;

    private WaterPullToRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Flattened list of feed sections handed to the adapter; it is cleared and refilled on every
     * fresh feed reply.
     */
    ArrayList<DisCoveryBean> dataList = new ArrayList<>();

    /**
     * Handle types tag each TmsApi request so that onReqNetFinished can tell the feed reply apart
     * from the held-fund reply.
     */
    public final int handleTypeDiscover = 1;
    public final int handleTypeHold = 2;
    /**
     * Request code for the card-binding screen; onActivityResult here acts only on request code 4.
     */
    private static final int REQUEST_BIND_INPUT = 3;
    DiscoverAdp discoverAdapter;


    @Override
    protected void stepAllViews(View root, Bundle savedInst) {
        refreshLayout = (WaterPullToRefreshLayout) root.findViewById(R.id.refresh_container);

        errorLayout = (LinearLayout) root.findViewById(R.id.layError);
        progressBar = (ProgressBar) root.findViewById(R.id.pb_rate);
        refreshButton = (ImageTextBtn) root.findViewById(R.id.ibtRefresh);

        refreshButton.setVisibility(View.GONE);

        recyclerView = (RecyclerView) root.findViewById(R.id.rcMain);

    }

    @Override
    public String getFragTitle() {
        return "主题投资";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_discover_recycle;
    }


    /**
     * Uses views found in stepAllViews. The timestamp stored under TAG sets the last-update label
     * without being saved again; a stored 0 means no earlier update and leaves the label
     * unchanged.
     */
    @Override
    protected void parseArgment(Bundle arg) {
        super.parseArgment(arg);
        requestHoldFundNum();
        updateRefreshTime(getPreferences().getLong(TAG, 0), false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getPiggyActivity()));
        // The divider paint's stroke width depends on the screen width through getDividerHeight.
        Paint pt = new Paint();
        pt.setColor(Color.parseColor("#f2f5f9"));
        pt.setStrokeWidth(getDividerHeight());
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getPiggyActivity()).paint(pt).build());
        loadDiscoverData();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            AnalyticsHelper.reportEvent(this);
    }

    /**
     * Created at most once per fragment instance, so the download dialog never stacks.
     */
    AppDownloadDialog holdDialog;

    private void requestHoldFundNum() {
        // Every condition must hold: the downFund flag in app preferences is false or unset, the
        // package for the current mode (its debug variant in QA mode) is not installed, and the
        // user is logged in.
        if (AppPiggy.getAppPiggy().getsF().getBoolean("downFund", false) == false && !MarketUtils.isAppInstalled(getPiggyActivity(),
                GlobalParams.getInstance().isQaMode()
                        ? "evlavo.android.palmfund.debug"
                        : "evlavo.android.palmfund") && UserHelper.isLoggedIn() ) {
            TmsApi.queryHoldFundNum(UserHelper.getCustNo(), handleTypeHold, this);
        }
    }




    private void loadDiscoverData() {
        // Sends the tier width and the item sizes for types 1 to 4 as strings; the reply comes
        // back tagged with handleTypeDiscover.
        TmsApi.convertProductFound(ScreenSizeUtils.getTierWidth() + "", ScreenSizeUtils.getItemSizeByType(1) + ""
                , ScreenSizeUtils.getItemSizeByType(2) + "", ScreenSizeUtils.getItemSizeByType(3) + ""
                , ScreenSizeUtils.getItemSizeByType(4) + "", handleTypeDiscover, this);
    }



    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> reqResult) {
        // Every reply, including failures and the held-fund reply, stops the refresh spinner and
        // saves the current time under TAG as the last update.
        refreshLayout.onRefreshComplete();
        updateRefreshTime(System.currentTimeMillis(), true);
        if (reqResult.mReqOpt.getHandleType() == handleTypeDiscover) {
            try {
                if (reqResult.isSuccess()) {
                    // Cached results are ignored, so only a network reply updates the list. A
                    // failed request or any exception, such as a bad cast, shows the error view.
                    if (!reqResult.isResultFromCache()) {
                        showDiscoverData((DisNewInfo) reqResult.mData);
                    }
                } else {
                    showLoadError();
                }
            } catch (Exception e) {
                showLoadError();
            }
        } else if (reqResult.mReqOpt.getHandleType() == handleTypeHold) {
            try {
                // Failures and exceptions for the held-fund request are ignored silently; no error
                // view appears for it.
                if (reqResult.isSuccess()) {
                    HoldFundNumInfo holdInfo = (HoldFundNumInfo) reqResult.mData;
                    showHoldFundDialog(holdInfo);
                }
            } catch (Exception e) {

            }
        }

    }

    private void showHoldFundDialog(HoldFundNumInfo holdInfo) {
        try {
            if (holdInfo != null) {
                // The dialog needs a numeric fund count above 1: "2" opens it and "1" does not. A
                // non-numeric count throws NumberFormatException, which the outer catch swallows.
                if (!StrUtils.isEmpty(holdInfo.getFundnum()) && Integer.parseInt(holdInfo.getFundnum()) > 1 && holdDialog == null) {
                    holdDialog = new AppDownloadDialog(getPiggyActivity(), holdInfo.getMessage(), R.style
                            .uMengDialog);
                    holdDialog.show();
                }
            }
        } catch (Exception e) {

        }
    }

    private void showLoadError() {
        // Swaps the list for the error layout and stops the progress bar, then shows a
        // connection-failure toast.
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        showToast("连接失败");
    }

    /**
     * Sections go into dataList in this order: report, fundhot, only the first banner, theme, then
     * atob; null or empty sections are skipped. For example, 2 reports, no fundhot, 3 banners and
     * 1 theme give 4 items: the two reports, the first banner and the theme.
     */
    private void showDiscoverData(DisNewInfo discoverInfo) {
        recyclerView.setVisibility(View.VISIBLE);

        dataList.clear();

        if (discoverInfo.getReport() != null && discoverInfo.getReport().size() > 0)
            dataList.addAll(discoverInfo.getReport());
        if (discoverInfo.getFundhot() != null && discoverInfo.getFundhot().size() > 0)
            dataList.addAll(discoverInfo.getFundhot());
        if (discoverInfo.getBanner() != null && discoverInfo.getBanner().size() > 0)
            dataList.add(discoverInfo.getBanner().get(0));
        if (discoverInfo.getTheme() != null && discoverInfo.getTheme().size() > 0)
            dataList.addAll(discoverInfo.getTheme());
        if (discoverInfo.getAtob() != null && discoverInfo.getAtob().size() > 0)
            dataList.addAll(discoverInfo.getAtob());

        // Both branches create a new adapter on every fresh reply, so the buy listener below has
        // to be attached each time to the new instance.
        if (discoverAdapter == null) {
            discoverAdapter = new DiscoverAdp(getActivity(), discoverInfo, dataList);
            recyclerView.setAdapter(discoverAdapter);
        } else {
            discoverAdapter = new DiscoverAdp(getActivity(), discoverInfo, dataList);
            recyclerView.setAdapter(discoverAdapter);
        }
        discoverAdapter.setBuyListener(new DiscoverAdp.OnBuyClickListener() {
            @Override
            public void onBuyClick(DisCoveryBean discoveryBean) {
                // Buying requires cached user info with a risk level that is set and not "0", an
                // isTestExpire other than "1", and an account opened with a password. A customer
                // with no cards then goes to card binding, one with no verified card goes to the
                // card list, and otherwise the purchase web page opens for the item's fund code.
                if (PiggyDataCache.getInstance().getUserInfo() != null && !StrUtils.isEmpty(PiggyDataCache
                        .getInstance().getUserInfo().riskLevel) && !"0".equals(PiggyDataCache.getInstance()
                        .getUserInfo().riskLevel) && !"1".equals(PiggyDataCache.getInstance()
                        .getUserInfo().isTestExpire) && AccountStatus.isOpenedWithPwd()) {
                    // 判断是否绑定了银行卡
                    if (!CustCardUtils.hasCustCards()) {
                        openBindInput();
                    } else if (!CustCardUtils.hasVerifiedCard()) {
                        openCardList();
                    } else {
                        IntentLauncher.openWebViewPage(getActivity(), discoveryBean.getPurchasingName(),
                                ParserUriZipResource.getUrlWithKey("THEME_DEPOSIT", "fundCode",
                                        discoveryBean.getFundCode()), true, 100);
                    }
                } else {
                    // The tapped item is kept so that onActivityResult can resume the purchase
                    // when the risk check returns on request code 4.
                    pendingBean = discoveryBean;
                    RiskLevelUtils.checkRiskWithAccount(FragDiscover.this, true,
                            true, true, 4,"1", null);
                }
            }
        });
        // The error and progress views are hidden if any section is non-null, even when every
        // section is empty.
        if (discoverInfo.getReport() != null || discoverInfo.getFundhot() != null || discoverInfo.getBanner
                () !=
                null || discoverInfo.getTheme() != null || discoverInfo.getAtob() != null) {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Set only when a buy tap fails the account checks, and read after the risk check returns;
     * nothing here clears it afterwards.
     */
    private DisCoveryBean pendingBean;

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads only the feed, not the held-fund count.
        loadDiscoverData();
    }

    /**
     * A time of 0 does nothing, which covers the default read in parseArgment when nothing was
     * ever saved. Saving uses commit, which writes synchronously.
     */
    private void updateRefreshTime(long time, boolean isSave) {
        if (time != 0) {
            String timeStr = DateUtils.timeFormat(time, null);
            refreshLayout.setLastUpdatedLabel("上次更新时间:" + timeStr);
            if (isSave) {
                getPreferences().edit().putLong(TAG, time).commit();
            }
        }
    }

    private int getDividerHeight() {
        // Widths up to 480 give 34, up to 800 give 36, and wider screens give 46; for example, a
        // width of 720 returns 36.
        int w = SysUtils.getWidth(getPiggyActivity());
        if (w <= 480)
            return 34;
        else if (w <= 800)
            return 36;
        else
            return 46;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resumes only when the risk flow returns on request code 4 with result 10 or RESULT_OK,
        // and only if a buy tap left pendingBean set.
        if (requestCode == 4 && ((resultCode == 10 || resultCode == Activity.RESULT_OK) && pendingBean != null)) {
            if (PiggyDataCache.getInstance().getUserInfo() != null && !StrUtils.isEmpty(PiggyDataCache
                    .getInstance().getUserInfo().riskLevel) && !"0".equals(PiggyDataCache.getInstance()
                    .getUserInfo().riskLevel) && !"1".equals(PiggyDataCache.getInstance().getUserInfo()
                    .isTestExpire) && AccountStatus.isOpenedWithPwd()) {
                if (!CustCardUtils.hasCustCards()) {
                    openBindInput();
                } else if (!CustCardUtils.hasVerifiedCard()) {
                    openCardList();
                } else {
                    IntentLauncher.openWebViewPage(getActivity(), pendingBean.getPurchasingName(),
                            ParserUriZipResource.getUrlWithKey("THEME_DEPOSIT", "fundCode",
                                    pendingBean.getFundCode()), true, 100);
                }
            } else {
                // If the checks still fail, this branch calls checkRiskLevelOrAbort, not the
                // checkRiskWithAccount used on the first tap.
                RiskLevelUtils.checkRiskLevelOrAbort(this, true,
                        true, true, 4, "1", null);
            }
        }
    }

    private void openBindInput() {
        // Card binding receives a BindInfo with function type 1, the same NavInfo(0, 14) that
        // openCardList uses, and a source label, and is started for a result with
        // REQUEST_BIND_INPUT.
        NavInfo navInfo = new NavInfo(0, 14);
        Bundle args = new Bundle();
        BindInfo bindInfo = new BindInfo();
        bindInfo.setFuncType(1);
        bindInfo.setNavInfo(navInfo);
        args.putParcelable("IT_BEAN", bindInfo);
        args.putString("IT_FROM", "发现");
        IntentLauncher.launchFromObject(getActivity(), AtyBindInput.class, args, true, REQUEST_BIND_INPUT, null);
    }

    private void openCardList() {
        Bundle args = new Bundle();
        args.putParcelable("IT_BEAN", new NavInfo(0, 14));
        // This request code is not handled by this class's onActivityResult.
        final int REQUEST_CARD_LIST = 2;
        IntentLauncher.launchFromObject(getActivity(), AtyCardList.class, args, true, REQUEST_CARD_LIST,
                null);
    }
}

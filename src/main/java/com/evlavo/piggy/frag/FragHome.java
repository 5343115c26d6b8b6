/*
 * Drives the home screen. It renders a cached HomeBean at once, then asks the presenter for fresh
 * data and polling, storing each section as a HomeItem keyed by template type in homeItems, which
 * the list adapter renders; header navigation entries go through headItems. For logged-in users a
 * tag search (handle type 6) runs first, and its result decides whether tags are saved back and
 * when the home request fires. loadFailed and pendingRefresh carry retry and deferred-refresh
 * state between that callback, onResume, onHiddenChanged and onRefreshData. One-time guide popups
 * are gated by in-memory flags plus persisted preference keys and chain through the popup's
 * dismiss listener.
 */
package com.evlavo.piggy.frag;

import com.evlavo.piggy.aty.AtyLogin;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.google.gson.GsonUtils;
import com.evlavo.callback.BundleResultCallback;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.TradeNotice;
import com.evlavo.datalib.entity.TradeNotices;
import com.evlavo.datalib.entity.label.TagList;
import com.evlavo.datalib.entity.label.home.HomeAssetInfoExtend;
import com.evlavo.datalib.entity.label.home.HomeNavi;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.pulltorefresh.PullExtendLayoutForRecyclerView;
import com.evlavo.lib.pulltorefresh.homeAdp.ExtendHeadAdapter;
import com.evlavo.lib.pulltorefresh.water.WaterPullToRefreshLayout;
import com.evlavo.lib.pulltorefresh.wxpullextend.ExtendHomeListAdapter;
import com.evlavo.lib.pulltorefresh.wxpullextend.ExtendListHeaderNew;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyProperty;
import com.evlavo.piggy.aty.AtyRegister;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.HomeItem;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.help.AnnounceHelper;
import com.evlavo.piggy.home.HomeContract;
import com.evlavo.piggy.home.HomePresenterImpl;
import com.evlavo.piggy.home.HomeTextHelper;
import com.evlavo.piggy.home.mode.CountUpDetailBean;
import com.evlavo.piggy.home.mode.HomeAssetWrapper;
import com.evlavo.piggy.home.mode.HomeBean;
import com.evlavo.piggy.home.mode.HomeListBean;
import com.evlavo.piggy.home.mode.HomeNavBean;
import com.evlavo.piggy.home.mode.HomeSaveBean;
import com.evlavo.piggy.home.mode.HomeViewModel;
import com.evlavo.piggy.home.mode.MySavePlanBean;
import com.evlavo.piggy.html5.util.WebViewUtils;
import com.evlavo.piggy.util.GuideTagUtils;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.PopupHelper;
import com.evlavo.piggy.util.RiskLevelUtils;
import com.evlavo.piggy.util.TempTools;

import java.util.LinkedList;
import java.util.List;

import evlavo.android.piggy.R;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Also serves as the adapter's result callback, the trade-notice callback and the presenter's
 * view. Trade, register, risk-check and regular-buy flows come back through onActivityResult and
 * onResult keyed by request code.
 */
public class FragHome extends AbsPiggyNetFrag
        implements BundleResultCallback, AnnounceHelper.NoticeCallback, HomeContract.HomeView {

    // @formatter:off
    private static final int REQ_CODE_LOGIN = 20;
    /**
     * Request codes passed to IntentLauncher and RiskLevelUtils; onActivityResult and onResult
     * tell the flows apart by them.
     */
    private static final int REQ_CODE_PROPERTY = 23;
    /**
     * Used both as an activity request code and as an onResult code from the list adapter, so one
     * value links the two regular-buy entry points.
     */
    private final int regularBuyRequestCode = 24;
    private static final int REQ_CODE_MESSAGE = 25;
    private static final int REQ_CODE_TRADE_CHECK = 27;

    /**
     * Handle types tag each TmsApi call so onReqNetFinished can tell the tag-save reply from the
     * tag-search reply; any other handle type is ignored there.
     */
    private static final int HANDLE_TYPE_SAVE_TAG = 5;
    private static final int HANDLE_TYPE_TAG_LIST = 6;

    @BindView(R.id.fl_home) FrameLayout fl_home;

    @BindView(R.id.layError) LinearLayout layError;
    @BindView(R.id.ll_home_place) LinearLayout ll_home_place;

    /**
     * Overlay layer shown and hidden by showNetLoading together with the gif animation.
     */
    @BindView(R.id.lay_progress) FrameLayout layProgress;            /* 进度条*/
    GifImageView netLoadingGif;
    // @formatter:on

    private WaterPullToRefreshLayout refreshLayout;
    /**
     * Pull-down header whose own RecyclerView (headerRecyclerView) shows the navigation entries
     * from headItems.
     */
    private ExtendListHeaderNew listHeader;
    private ExtendHeadAdapter headAdapter;
    private ExtendHomeListAdapter homeAdapter;
    private PullExtendLayoutForRecyclerView pullLayout;
    private RecyclerView headerRecyclerView;
    private RecyclerView homeRecyclerView;
    private View.OnClickListener itemClickListener;
    /**
     * Created in onCreate and handed only to the presenter.
     */
    private HomeViewModel viewModel;
    private HomeBean homeBean;

    /**
     * Joined answer numbers of the user's tags, rebuilt from GuideTagUtils whenever tags are
     * loaded, saved or changed.
     */
    private String userTagText;
    /**
     * Preference key under which hideLoading stores the last pull-refresh time in milliseconds; 0
     * means never refreshed.
     */
    private final String lastUpdateKey = "FragHomeABC";
    /**
     * Kept so a regular buy can resume after a register or risk-check screen returns to
     * onActivityResult.
     */
    private String regularBuyUrl;

    /**
     * Only one guide popup is tracked at a time; a new guide replaces the reference.
     */
    private PopupWindow guidePopup;

    /**
     * Keyed by template type, and SparseArrayCompat keeps keys sorted, so each key's index doubles
     * as its row position. refreshItem and insertNoticeItem depend on this.
     */
    private SparseArrayCompat<HomeItem> homeItems = new SparseArrayCompat<>();
    private SparseArrayCompat<HomeItem> headItems = new SparseArrayCompat<>();
    /**
     * Set by onRefreshData; the next refreshOnShow performs the deferred request and clears it.
     */
    private boolean pendingRefresh = false;
    /**
     * Becomes true once the navigation guide has been scheduled or the list rendered, so neither
     * happens twice.
     */
    private boolean headerShown = false;
    /**
     * True from parseArgment until the first onResume, so that resume does not repeat the load
     * initLoad already started.
     */
    private boolean firstLoad = true;
    /**
     * Set when the tag search failed while tags exist; refresh paths then retry the tag search
     * instead of plain home data.
     */
    private boolean loadFailed = false;
    /**
     * In-memory guards for this instance; the persisted preference flags keep guides from showing
     * again in later sessions.
     */
    private boolean topNaviGuideDone = false;
    private boolean assetGuideDone = false;
    private boolean robotGuideDone = false;
    private TradeNotice tradeNotice;
    private AnnounceHelper tradeNoticeHelper;
    private HomeContract.HomePresenter presenter;

    /**
     * The click listener is built once here so every adapter instance shares the same handler.
     */
    public FragHome() {
        itemClickListener = (v) -> onItemClick(v);
    }

    /**
     * The view model and presenter are created before super.onCreate, so they already exist if the
     * base class calls overridden hooks such as parseArgment, which reaches the presenter through
     * initLoad.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        viewModel = new HomeViewModel(this);
        presenter = new HomePresenterImpl(viewModel, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_home;
    }

    /**
     * Looks up views after inflation. Water pull-to-refresh starts disabled and is enabled only
     * while the header is pulled to the top (see onHeaderArrivedTop).
     */
    @Override
    protected void stepAllViews(View root, Bundle savedInstanceState) {
        pullLayout = root.findViewById(R.id.extend_parent);
        homeRecyclerView = root.findViewById(R.id.myRecyclerView);
        // Pull-down of the header is allowed only when the list is scrolled to its very top.
        pullLayout.setPullDownCondition(() -> isListAtTop());
        listHeader = root.findViewById(R.id.extend_headernew);
        netLoadingGif = root.findViewById(R.id.gif_net_loading);
        refreshLayout = root.findViewById(R.id.refresh_container);
        headerRecyclerView = listHeader.getRecyclerView();

        headerRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext(), LinearLayoutManager.VERTICAL, false));
        root.findViewById(R.id.ibtRefresh).setOnClickListener(v -> onRefreshButtonClick(v));

        refreshLayout.setDisablePull(true);
        // Restores the stored last-update label without rewriting the preference.
        if (getPreferences() != null) {
            showLastUpdateTime(getPreferences().getLong(lastUpdateKey, 0), false);
        }
        refreshLayout.setOnRefreshListener(() -> onWaterRefresh());
    }

    /**
     * Returns false for an empty list. It returns true only when adapter position 0 is the first
     * child and its top is not above the top padding, for example top 0 with padding 0.
     */
    private boolean isListAtTop() {
        View firstChild = homeRecyclerView.getChildAt(0);
        if (firstChild == null) {
            return false;
        }
        int firstPosition = homeRecyclerView.getChildAdapterPosition(firstChild);
        return firstPosition == 0 && firstChild.getTop() >= homeRecyclerView.getPaddingTop();
    }

    private void onRefreshButtonClick(View v) {
        requestHomeData();
    }

    /**
     * After a failed tag search the pull retries the tag search, which in turn requests home data.
     * Otherwise it requests home data directly.
     */
    private void onWaterRefresh() {
        if (loadFailed) {
            requestHomeRefresh();
        } else {
            LogUtils.d("HomeRefresh", "mRefreshLayout--->onRefresh");
            requestHomeData();
        }
    }

    /**
     * Each new argument bundle resets firstLoad, renders cached data, then starts the network load
     * chosen by initLoad.
     */
    @Override
    protected void parseArgment(Bundle arguments) {
        super.parseArgment(arguments);
        firstLoad = true;
        loadHomeData();
        initLoad();
    }

    /**
     * The user counts as having traded only when isTradeSucceed equals "1". Any exception, such as
     * a null user info, counts as not traded.
     */
    private boolean hasDoneTrade() {
        boolean doneTrade = false;
        try {
            doneTrade = StrUtils.equals("1", PiggyDataCache.getInstance().getUserInfo().isTradeSucceed);
        } catch (Exception e) {
            doneTrade = false;
        }
        LogUtils.d("Home", "hasDoneTrade: " + doneTrade);
        return doneTrade;
    }

    /**
     * A time of 0 or an empty formatted string leaves the label unchanged. The preference is
     * written only when the formatted text contains a colon and updatePreferences is true.
     */
    private void showLastUpdateTime(long time, boolean updatePreferences) {
        if (time == 0) {
            return;
        }
        if (refreshLayout != null) {
            String f = DateUtils.timeFormat(time, null);
            if (StrUtils.isEmpty(f)) {
                return;
            }
            if (f.contains(":")) {
                // Takes the hour as the text from two characters after the first space up to the
                // first colon.
                String ds = f.substring(f.indexOf(" ") + 2, f.indexOf(":"));
                if (!StrUtils.isEmpty(ds) && !ds.contains(" ")) {
                    // Hours below 12 get the morning suffix. Otherwise 12 is subtracted and a
                    // leading zero added, so an hour of 15 becomes "03:" with the afternoon
                    // suffix.
                    if (Integer.parseInt(ds) < 12) {
                        f += " 上午";
                    } else {
                        f = f.replace(ds + ":", "0" + (Integer.parseInt(ds) - 12) + ":") + " 下午";
                    }
                }
                refreshLayout.setLastUpdatedLabel("上次更新时间：" + f);
                if (updatePreferences) {
                    getPreferences().edit().putLong(lastUpdateKey, time).commit();
                }
            }
        }
    }

    /**
     * Builds the main adapter over the shared homeItems array, the shared click listener and this
     * fragment as its two callbacks.
     */
    private void initMainList() {
        homeAdapter = new ExtendHomeListAdapter(getSafeContext(), homeItems, itemClickListener, this, this);
        homeRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext(), LinearLayoutManager.VERTICAL, false));
        homeRecyclerView.setHasFixedSize(false);
        homeRecyclerView.setAdapter(homeAdapter);

        // View type 3 (the asset row) keeps no pooled views, while up to 20 off-screen rows stay
        // cached for quick return.
        homeRecyclerView.getRecycledViewPool().setMaxRecycledViews(3, 0);
        homeRecyclerView.setItemViewCacheSize(20);
        // Zero-length animations, with change animations off, make notifyItemChanged and
        // notifyDataSetChanged swap content in place without fades or moves.
        homeRecyclerView.getItemAnimator().setAddDuration(0);
        homeRecyclerView.getItemAnimator().setMoveDuration(0);
        homeRecyclerView.getItemAnimator().setRemoveDuration(0);
        homeRecyclerView.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) homeRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Attaches the robot-guide scroll listener only while that guide is still pending.
        setupRobotGuide();
    }

    /**
     * Header callbacks toggle water pull-to-refresh: enabled when the header reaches the top,
     * disabled again on reset.
     */
    private void initHeadList() {
        headAdapter = new ExtendHeadAdapter(getSafeContext(), headItems);
        if (headerRecyclerView != null) {
            headerRecyclerView.setAdapter(headAdapter);
        }
        if (listHeader == null) {
            return;
        }
        listHeader.setOnPullRefreshListener(() -> onHeaderPullRefresh());
        listHeader.setOnResetRefreshistener(() -> onHeaderReset());
        listHeader.setArrivedTopListener(() -> onHeaderArrivedTop());
    }

    private void onHeaderPullRefresh() {
        if (loadFailed) {
            requestHomeRefresh();
        } else {
            LogUtils.d("HomeRefresh", "mExtendListHeader--->OnPullRefresh");
            requestHomeData();
        }
    }

    /**
     * Disabling the water pull here stops hideLoading from stamping a refresh time for loads the
     * header did not start.
     */
    private void onHeaderReset() {
        if (refreshLayout != null) {
            refreshLayout.setDisablePull(true);
        }
        if (headAdapter != null) {
            headAdapter.resetPostionHeadNavi();
        }
    }

    private void onHeaderArrivedTop() {
        if (refreshLayout != null) {
            refreshLayout.setDisablePull(false);
        }
    }

    /**
     * Creates whichever adapter is still missing; safe to call before every bind.
     */
    private void ensureAdapters() {
        if (headAdapter == null) {
            initHeadList();
        }
        if (homeAdapter == null) {
            initMainList();
        }
    }

    private void setupRobotGuide() {
        if (robotGuideDone || GlobalApp.getApp().getsF().getBoolean("SF_First_Guide_HomeRobot", false)) {
            return;
        }
        // After each scroll-state change, the robot guide is tried once the robot row (key 8)
        // exists and the asset guide has been seen, so the robot guide never comes before the
        // asset guide.
        homeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (robotGuideDone) {
                    return;
                }
                boolean assetGuideSeen = GlobalApp.getApp().getsF().getBoolean("SF_First_Guide_HomeAsset", false);
                if (homeItems != null && homeItems.indexOfKey(8) > -1 && assetGuideSeen) {
                    showVisibleGuides(2);
                }
            }
        });
    }

    /**
     * Called from parseArgment. With no cache the placeholder stays up until network data arrives;
     * with cache the list is shown and bound with fromCache true, so the cache is not rewritten.
     */
    private void loadHomeData() {
        loadCachedHome();
        if (netLoadingGif != null) {
            netLoadingGif.setImageResource(R.drawable.netloadingrobot);
        }
        if (null == homeBean) {
            showPlaceOrError(true, false);
        } else {
            showPlaceOrError(false, false);
            ensureAdapters();
            refreshHomeView(true);
        }
    }

    /**
     * refreshHomeView sets headerShown before binding, so this continues only when showHomeBean
     * binds before any refreshHomeView has run.
     */
    private void scheduleNaviGuide() {
        if (headerShown || pullLayout == null || listHeader == null) {
            return;
        }
        boolean navGuide = GlobalApp.getApp().getsF().getBoolean("SF_First_SHOW_HomeTopNavi", false);
        if (!navGuide) {
            headerShown = true;
            // The flag is committed at once, so the guide sequence is tried only once even if the
            // delayed steps never run. The header is opened after 1s and the guide popup shown 1s
            // after that.
            AppPiggy.getApp().getHandler().postDelayed(() -> scrollToNaviGuide(), 1000);
            GlobalApp.getApp().getsF().edit().putBoolean("SF_First_SHOW_HomeTopNavi", true).commit();
        }
    }

    private void scrollToNaviGuide() {
        // A negative scroll by the header's list height pulls the header open to expose the
        // navigation entries.
        pullLayout.scrollBy(0, -listHeader.getListSize());
        AppPiggy.getApp().getHandler().postDelayed(() -> finishNaviGuide(), 1000);
    }

    private void finishNaviGuide() {
        listHeader.setProgressHidden(true);
        showGuide(fl_home, 3);
    }

    private void requestHomeData() {
        presenter.requestHomeData();
        presenter.startPolling();
    }

    /**
     * Only the tag-save and tag-search replies are handled here. A successful save clears the
     * came-from-guide flag so tags are not synced again.
     */
    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        int type = result.mReqOpt.getHandleType();
        if (type == HANDLE_TYPE_SAVE_TAG) {
            if (result.isSuccess()) {
                GuideTagUtils.setGoHomeFromGuideTag(false);
            }
            return;
        }
        if (type != HANDLE_TYPE_TAG_LIST) {
            return;
        }
        boolean goHome = GuideTagUtils.isGoHomeFromGuideTag();
        showNetLoading(false);
        if (result.isSuccess()) {
            TagList data = (TagList) result.mData;
            // The server returned tags. Coming from the guide, the locally chosen tags are pushed
            // to the server and home data is requested only if nothing is shown yet. Otherwise the
            // server tags replace the local ones before loading.
            if (null != data && data.getList() != null && !data.getList().isEmpty()) {
                if (goHome) {
                    syncUserTags();
                    if (homeBean == null) {
                        requestHomeData();
                    }
                } else {
                    String tags = GsonUtils.toJson(data.getList());
                    userTagText = GuideTagUtils.joinAnswerNos(tags);
                    GuideTagUtils.saveUserTags(tags);
                    requestHomeData();
                }
            } else {
                // The server has no tags: any locally stored tags are uploaded, and home data is
                // loaded either way.
                userTagText = GuideTagUtils.joinAnswerNos(GuideTagUtils.getUserTags());
                if (!StrUtils.isEmpty(userTagText)) {
                    syncUserTags();
                }
                requestHomeData();
            }
            loadFailed = false;
        } else {
            // On failure, loadFailed stays true when there are cached tags or the user came from
            // the guide, so the next refresh retries the tag search. With no tags there is nothing
            // to retry.
            String cachedTags = GuideTagUtils.joinAnswerNos(GuideTagUtils.getUserTags());
            if (goHome) {
                userTagText = cachedTags;
                loadFailed = true;
            } else if (!StrUtils.isEmpty(cachedTags)) {
                userTagText = cachedTags;
                loadFailed = true;
            } else {
                userTagText = "";
                loadFailed = false;
            }
            requestHomeData();
        }
    }

    /**
     * Renders the current homeBean; returns early when detached, before the views exist, or with
     * no data.
     */
    private void refreshHomeView(boolean fromCache) {
        if (!isAdded()) {
            return;
        }
        if (homeRecyclerView == null) {
            return;
        }
        if (homeBean == null) {
            return;
        }
        if (headAdapter == null || homeAdapter == null) {
            initHeadList();
            initMainList();
        }
        if (headAdapter == null) {
            return;
        }

        // The navigation guide is tried on the first render only. After this, headerShown also
        // stops scheduleNaviGuide during the bind below.
        if (!headerShown) {
            showGuide(fl_home, 3);
        }
        headerShown = true;
        // Makes sure an asset row exists before asset data arrives; showAsset later replaces its
        // content.
        if (!homeItems.containsKey(3)) {
            homeItems.put(3, new HomeItem<>(3, new HomeAssetInfoExtend()));
        }
        bindHomeBean(homeBean, fromCache);
        homeAdapter.notifyDataSetChanged();
    }

    /**
     * Maps each HomeBean section to a template key. putItem ignores null sections, so a null
     * section keeps whatever item that key already held.
     */
    private void bindHomeBean(HomeBean data, boolean fromCache) {
        if (data == null) {
            return;
        }
        ensureAdapters();
        showPlaceOrError(false, false);
        bindNavList(data.icon);
        putItem(4, data.article);
        putItem(5, data.banner);
        // The current-product row (key 6) is only for users who have not yet traded.
        if (!hasDoneTrade()) {
            putItem(6, data.current);
        } else {
            removeItem(6);
        }
        putItem(7, data.aip);
        putItem(8, data.robot);

        if (null == data.recommend || HomeTextHelper.isCollectionEmpty(data.recommend.dataList)) {
            removeItem(9);
        } else {
            putItem(9, data.recommend);
        }

        // The college row (key 10) is always kept, holding an empty HomeListBean when there is no
        // data.
        putListItemOrEmpty(10, data.college, true);
        // Key 13 is shown when at least one of the two comment topics is present.
        CountUpDetailBean bean = new CountUpDetailBean();
        bean.weeklyTopic = data.comment1;
        bean.fansTopic = data.comment2;
        if (null != bean.weeklyTopic || null != bean.fansTopic) {
            putItem(13, bean);
        } else {
            removeItem(13);
        }

        // Key 14 always holds a bare object with no data of its own.
        putItem(14, new Object());

        homeAdapter.notifyDataSetChanged();

        // Only network results are written back to the cache; a cache render would otherwise
        // rewrite what it just read.
        if (!fromCache) {
            PiggyDataCache.getInstance().writeCacheAsync(GsonUtils.toJson(data), "URL_HOME_DATA");
        }
    }

    /**
     * With no navigation data, five blank HomeNavi entries keep the header populated. The new
     * LinkedList is needed because add is called on it.
     */
    private void bindNavList(HomeListBean<HomeNavi> navList) {
        List<HomeNavi> list =
                navList == null || HomeTextHelper.isCollectionEmpty(navList.dataList) ? new LinkedList<>() : navList.dataList;
        if (list.isEmpty()) {
            list.add(new HomeNavi());
            list.add(new HomeNavi());
            list.add(new HomeNavi());
            list.add(new HomeNavi());
            list.add(new HomeNavi());
        }
        HomeItem head = new HomeItem<>(1, list);
        headItems.put(1, head);
        headAdapter.notifyDataSetChanged();
        scheduleNaviGuide();
    }

    /**
     * A null entity adds nothing and removes nothing.
     */
    private void putItem(int templateType, Object entity) {
        if (entity != null) {
            homeItems.put(templateType, new HomeItem<>(templateType, entity));
        }
    }

    /**
     * The entity must not be null, since its dataList is read directly. An empty list removes the
     * row.
     */
    private void putListItem(int templateType, HomeListBean<?> entity) {
        if (HomeTextHelper.isCollectionEmpty(entity.dataList)) {
            removeItem(templateType);
        } else {
            homeItems.put(templateType, new HomeItem<>(templateType, entity));
        }
    }

    /**
     * With addDivider true, a null or empty entity is replaced by an empty HomeListBean, so the
     * row stays.
     */
    private void putListItemOrEmpty(int templateType, HomeListBean<?> entity, boolean addDivider) {
        if (addDivider && (entity == null || HomeTextHelper.isCollectionEmpty(entity.dataList))) {
            homeItems.put(templateType, new HomeItem<>(templateType, new HomeListBean<>()));
        } else {
            putListItem(templateType, entity);
        }
    }

    private void refreshAssetItem() {
        refreshItem(3);
    }

    /**
     * While a guide popup shows, every XML button click is consumed. Rapid repeat clicks go to the
     * base class unhandled.
     */
    @Override
    public boolean onXmlBtClick(View view) {
        if (guidePopup != null && guidePopup.isShowing()) {
            return true;
        }
        if (SysUtils.isFastClick()) {
            return super.onXmlBtClick(view);
        }
        boolean handled = false;
        int viewId = view.getId();
        if (viewId == R.id.iv_msg) {
            onMessageClick();
            handled = true;
        } else if (viewId == R.id.cl_login) {
            openProperty();
            handled = true;
        } else if (viewId == R.id.ll_pro_unlogin) {
            openRegister(false, 0);
            handled = true;
        }
        if (!handled) {
            return super.onXmlBtClick(view);
        }
        return true;
    }

    /**
     * Logged-in users have the activity message marker and unread count reset before the message
     * screen opens; guests are sent to register.
     */
    private void onMessageClick() {
        if (UserHelper.isLoggedIn()) {
            GlobalApp.getApp().getsF().edit().putString("SF_MSG_TYPE_ACTIVITY_LASTID", "").commit();
            GlobalApp.getApp().getsF().edit().putInt("SF_ACTIVITY_MSG_UNREAD_NUM", 0).commit();
            // On the first message tap only, the asset row is rebound and a filter broadcast is
            // sent so other screens update.
            boolean firstShow = GlobalApp.getApp().getsF().getBoolean("SF_FIRST_SHOW_MSG", true);
            if (firstShow) {
                GlobalApp.getApp().getsF().edit().putBoolean("SF_FIRST_SHOW_MSG", false).commit();
                refreshMessageItem();
                Bundle broad = new Bundle();
                broad.putString("IT_TYPE", "TaskType_ACTION_MSG_FILTER");
                Receiver.instance(AppPiggy.getAppPiggy()).sendBroadcast(1, broad);
            }
            openMessageFrag();
            return;
        }
        openRegister(false, 0);
    }

    private void openMessageFrag() {
        Bundle data = new Bundle();
        data.putString("IT_FRAG_NAME", FragMineMsg.class.getName());
        IntentLauncher.launchFromFragment(this, AtyFrag.class, data, true, REQ_CODE_MESSAGE, null);
    }

    /**
     * A request code of 0 is used when no result is awaited. fromTrade tells the register screen a
     * trade flow started it.
     */
    private void openRegister(boolean fromTrade, int requestCode) {
        NavInfo info = new NavInfo(0, 2);
        Bundle data = new Bundle();
        data.putParcelable("IT_NAV_INFO", info);
        data.putBoolean("IT_FROM_TRADE", fromTrade);
        IntentLauncher.launchFromFragment(this, AtyRegister.class, data, true, requestCode, null);
    }

    /**
     * Guests go to register with REQ_CODE_TRADE_CHECK, and onActivityResult calls this again on
     * success. Logged-in users go through the risk check, whose other-action callback opens login.
     */
    private void startTradeCheck() {
        boolean isLogin = UserHelper.isLoggedIn();
        if (!isLogin) {
            openRegister(true, REQ_CODE_TRADE_CHECK);
            return;
        }
        RiskLevelUtils.checkRiskForFragment(this, false, true, true, REQ_CODE_TRADE_CHECK, "1", new RiskLevelUtils.OtherActionCallback() {
            @Override
            public void goOther() {
                IntentLauncher.launchFromFragment(FragHome.this, AtyLogin.class, null, true, REQ_CODE_LOGIN, null);
            }
        });
    }

    private void openProperty() {
        IntentLauncher.launchFromFragment(this, AtyProperty.class, null, true, REQ_CODE_PROPERTY, null);
    }

    private void openUrl(String url, String title) {
        IntentLauncher.openWebView(getSafeContext(), title, url);
    }

    private void refreshMessageItem() {
        refreshItem(3);
    }

    /**
     * Falls back to the application context while detached from an activity; it can return null if
     * the application is not available either.
     */
    public Context getSafeContext() {
        if (getActivity() != null) {
            return getActivity();
        }
        return AppPiggy.getApp() != null ? AppPiggy.getApp() : null;
    }

    /**
     * True only while attached to an activity that is not finishing. Guards popup display and row
     * refreshes.
     */
    private boolean isViewActive() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_MESSAGE && resultCode == Activity.RESULT_OK) {
            refreshMessageItem();
            Bundle broad = new Bundle();
            broad.putString("IT_TYPE", "TaskType_ACTION_MSG_FILTER");
            Receiver.instance(AppPiggy.getAppPiggy()).sendBroadcast(1, broad);
        } else if (requestCode == REQ_CODE_TRADE_CHECK) {
            // Result code 10 or RESULT_OK retries the trade check, so the flow continues after
            // register or risk assessment.
            if (resultCode == 10 || resultCode == Activity.RESULT_OK) {
                startTradeCheck();
            }
        } else if (requestCode == regularBuyRequestCode) {
            if (resultCode == 10 || resultCode == Activity.RESULT_OK) {
                // Resumes the regular buy with the URL stored when it began; an empty URL aborts
                // it.
                if (StrUtils.isEmpty(regularBuyUrl)) {
                    LogUtils.d("Home", "urlRegularBuy is empty");
                    return;
                }
                startRegularBuy(regularBuyUrl);
            }
        }
    }

    /**
     * Guests register first with regularBuyRequestCode, and onActivityResult comes back here.
     * Logged-in users open the local web view only after the risk check passes.
     */
    private void startRegularBuy(String url) {
        if (!UserHelper.isLoggedIn()) {
            openRegister(true, regularBuyRequestCode);
            return;
        }
        RiskLevelUtils.checkRiskLevel(this, true, true, true, regularBuyRequestCode, "1", () -> openLocalWebview(url));
    }

    private void openLocalWebview(String url) {
        GlobalApp.getApp().getGlobalDecoupleHelper().stepLocalWebview(getContext(), url);
    }

    /**
     * Broadcasts update tag text, rebind the asset row or, on login, reload home data with the
     * loading overlay.
     */
    @Override
    public boolean onReceiveBroadcast(@SuppressWarnings("unused") int bit, Bundle db) {
        String type = db.getString("IT_TYPE");
        if ("TaskType_ModifyUserTagsSuccess".equals(type)) {
            userTagText = GuideTagUtils.joinAnswerNos(GuideTagUtils.getUserTags());
        }else if ("TaskType_ACTION_MSG_FILTER".equals(type)) {
            refreshMessageItem();
        }else if ("TaskType_LoginSuccess".equals(type)){
            showNetLoading(true);
            requestHomeData();
        }else if ("TaskType_ACTION_MSG_FILTER".equals(type)){
            refreshItem(3);
        }
        return super.onReceiveBroadcast(bit, db);
    }

    /**
     * Shows the loading overlay and requests fresh home data.
     */
    @Override
    public void onCommonDataChange() {
        showLoading();
        requestHomeData();
    }

    /**
     * Showing the fragment refreshes it; hiding it closes any guide popup and stops presenter
     * polling, which requestHomeData starts again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshOnShow();
        } else {
            dismissGuidePopup();
            presenter.stopPolling();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because parseArgment already began loading.
        if (!firstLoad && !isHidden()) {
            refreshOnShow();
        }
        firstLoad = false;
    }

    /**
     * Polling is stopped and the gif recycled here, so nothing keeps running or holding the
     * decoded animation after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stopPolling();
        dismissGuidePopup();

        recycleGif();
        homeBean = null;
    }

    /**
     * Results sent by the list adapter. REQ_CODE_MESSAGE rebinds the row of the template type
     * given under IT_TYPE; the default -1 finds no key and does nothing.
     */
    @Override
    public void onResult(Bundle result, int reqCode) {
        if (reqCode == REQ_CODE_MESSAGE) {
            refreshItem(result.getInt("IT_TYPE", -1));
        } else if (reqCode == 28) {
            openNavUrl((HomeNavBean) result.getParcelable("IT_ENTITY"));
        } else if (29 == reqCode) {
            startTradeCheck();
        } else if (regularBuyRequestCode == reqCode) {
            regularBuyUrl = result.getString("url");
            if (StrUtils.isEmpty(regularBuyUrl)) {
                LogUtils.d("Home", "urlRegularBuy is empty");
                return;
            }
            startRegularBuy(regularBuyUrl);
        }
    }

    private void openNavUrl(HomeNavBean bean) {
        if (null == bean) {
            return;
        }
        String url = bean.url;
        url = TempTools.joinUrlKeyParams(url, "");
        openUrl(url, "");
    }

    /**
     * Every view using this listener must carry an int tag under click_tag_type, since unboxing a
     * missing tag fails. Only type 2 is handled: an http URL tag opens a web view.
     */
    private void onItemClick(View view) {
        int type = (int) view.getTag(R.id.click_tag_type);
        Object tagData = view.getTag(R.id.click_tag_data);
        if (type == 2) {
            if (tagData == null) {
                return;
            }
            String url = (String) tagData;
            if (WebViewUtils.isHttpUrl(url)) {
                IntentLauncher.openWebView(getSafeContext(), "", url);
            } else {
                d(TAG, "非正常url");
            }
        }
    }

    /**
     * The placeholder wins over the error view, and the list shows only when neither is requested.
     */
    private void showPlaceOrError(boolean showPlace, boolean showError) {
        LogUtils.d("Home", "showPlaceOrNetError");
        ViewUtils.setVisibility(ll_home_place, showPlace ? View.VISIBLE : View.GONE);
        if (showPlace) {
            ViewUtils.setVisibility(pullLayout, View.GONE);
            ViewUtils.setVisibility(layError, View.GONE);
        } else if (showError) {
            ViewUtils.setVisibility(pullLayout, View.GONE);
            ViewUtils.setVisibility(layError, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(pullLayout, View.VISIBLE);
            ViewUtils.setVisibility(layError, View.GONE);
        }
    }

    /**
     * A deferred refresh uses the tag search for logged-in users and plain home data for guests.
     * Otherwise a failed tag search is retried, and logged-in users or an empty screen reload.
     * Trade notices are fetched every time.
     */
    private void refreshOnShow() {
        if (pendingRefresh) {
            if (UserHelper.isLoggedIn()) {
                requestHomeRefresh();
            } else {
                requestHomeData();
            }
            pendingRefresh = false;
        } else if (loadFailed) {
            requestHomeRefresh();
        } else if (UserHelper.isLoggedIn() || homeBean == null) {
            requestHomeData();
        }
        loadTradeNotices();
    }

    /**
     * Coming from the tag guide, stored tags are uploaded for logged-in users and home data
     * loaded. Other logged-in users start with the tag search. Guests load home data using their
     * stored tags.
     */
    private void initLoad() {
        if (GuideTagUtils.isGoHomeFromGuideTag()) {
            userTagText = GuideTagUtils.joinAnswerNos(GuideTagUtils.getUserTags());
            if (UserHelper.isLoggedIn()) {
                syncUserTags();
            }
            requestHomeData();
        } else if (UserHelper.isLoggedIn()) {
            requestHomeRefresh();
        } else {
            userTagText = GuideTagUtils.joinAnswerNos(GuideTagUtils.getUserTags());
            requestHomeData();
        }
    }

    /**
     * Only non-empty tags are uploaded; the reply returns to onReqNetFinished as
     * HANDLE_TYPE_SAVE_TAG.
     */
    private void syncUserTags() {
        String tags = GuideTagUtils.getUserTags();
        if (!StrUtils.isEmpty(tags)) {
            TmsApi.saveTag(UserHelper.getCustNo(), tags, HANDLE_TYPE_SAVE_TAG, this);
        }
    }

    /**
     * Does nothing for guests, so the loadFailed retry paths only act for logged-in users. The
     * reply arrives as HANDLE_TYPE_TAG_LIST.
     */
    private void requestHomeRefresh() {
        if (UserHelper.isLoggedIn()) {
            showNetLoading(true);
            TmsApi.searchTags(UserHelper.getCustNo(), HANDLE_TYPE_TAG_LIST, this);
        }
    }

    @Override
    protected void onRefreshData(@SuppressWarnings("unused") boolean initializing) {
        super.onRefreshData(initializing);
        // The actual network request waits for the next refreshOnShow.
        pendingRefresh = true;
        if (UserHelper.isLoggedIn()) {
            if (homeBean == null) {
                loadCachedHome();
            }
            // A user who came from the guide with no stored tags gets the value saved under
            // SFAmount_NoUserTags.
            if (GuideTagUtils.isGoHomeFromGuideTag() && StrUtils.isEmpty(GuideTagUtils.getUserTags())) {
                GuideTagUtils.saveUserTags(AppPiggy.getAppPiggy().getsF().getString("SFAmount_NoUserTags", ""));
            }
            return;
        }
        // Guests only have the asset row rebound and their tag text rebuilt.
        refreshAssetIfNeeded();
        userTagText = GuideTagUtils.joinAnswerNos(GuideTagUtils.getUserTags());
    }

    private void loadCachedHome() {
        homeBean = PiggyDataCache.getInstance().getHomeBean();
    }

    private void refreshAssetIfNeeded() {
        if (homeBean != null) {
            refreshAssetItem();
        }
    }

    /**
     * Each guide type runs at most once per instance; the done flag is set even when the
     * preference says the guide was already shown. Hidden fragments or a null target show nothing.
     */
    private void showGuide(View target, int type) {
        if (target == null || isHidden()) {
            return;
        }
        if (type == 1) {
            if (assetGuideDone) {
                return;
            }
            boolean shown = GlobalApp.getApp().getsF().getBoolean("SF_First_Guide_HomeAsset", false);
            if (!shown) {
                // Logged-in users get the asset guide 25dp higher.
                if (UserHelper.isLoggedIn()) {
                    showPopupGuide(target, 1, 0, -DensityUtils.dip2px(25));
                } else {
                    showPopupGuide(target, 1, 0, 0);
                }
                GlobalApp.getApp().getsF().edit().putBoolean("SF_First_Guide_HomeAsset", true).commit();
            }
            assetGuideDone = true;
        } else if (type == 2) {
            if (robotGuideDone) {
                return;
            }
            boolean shown = GlobalApp.getApp().getsF().getBoolean("SF_First_Guide_HomeRobot", false);
            if (!shown) {
                // When the notice row (key 2) exists, the robot guide sits 160dp − 25dp = 135dp
                // below the target; otherwise it sits 25dp above.
                if (homeItems.indexOfKey(2) > -1) {
                    showPopupGuide(target, 2, 0, DensityUtils.dip2px(160) - DensityUtils.dip2px(25));
                } else {
                    showPopupGuide(target, 2, 0, -DensityUtils.dip2px(25));
                }
                GlobalApp.getApp().getsF().edit().putBoolean("SF_First_Guide_HomeRobot", true).commit();
            }
            robotGuideDone = true;
        } else if (type == 3) {
            if (topNaviGuideDone) {
                return;
            }
            boolean shown = GlobalApp.getApp().getsF().getBoolean("SF_First_Guide_HomeTopNavi", false);
            if (!shown && listHeader != null) {
                // The navigation guide is offset below the target by the header list height plus
                // 20dp.
                showPopupGuide(target, 3, 0, listHeader.getListSize() + DensityUtils.dip2px(20));
                GlobalApp.getApp().getsF().edit().putBoolean("SF_First_Guide_HomeTopNavi", true).commit();
            }
            topNaviGuideDone = true;
        }
    }

    /**
     * Popup errors are printed and ignored so a guide never breaks the screen.
     */
    private void showPopupGuide(View target, int type, int xOff, int yOff) {
        if (target == null || !isViewActive()) {
            return;
        }
        try {
            guidePopup = PopupHelper.showGuidePopup(getActivity(), type, target, xOff, yOff);

            guidePopup.setOnDismissListener(() -> onGuideDismissed());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismissing any guide tries the asset guide next while it is still pending, so the navigation
     * guide leads into it. Once the asset guide is done the reference is dropped.
     */
    private void onGuideDismissed() {
        if (!assetGuideDone) {
            showVisibleGuides(1);
        } else {
            guidePopup = null;
        }
    }

    /**
     * Looks up adapter positions 0 to childCount−1 and checks each laid-out row's view type
     * against the requested guide.
     */
    private void showVisibleGuides(int type) {
        if (homeRecyclerView == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) homeRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.findViewByPosition(i);
            if (child == null) {
                continue;
            }
            int itemType = layoutManager.getItemViewType(child);
            // The robot guide targets view type 7 when a notice row exists and type 8 otherwise.
            if (type == 2) {
                boolean isMatch =
                        (homeItems.indexOfKey(2) > -1
                                && itemType == 7)
                                || (homeItems.indexOfKey(2) <= -1
                                && itemType == 8);
                if (isMatch) {
                    int[] pos = new int[2];
                    child.getLocationInWindow(pos);
                    // The row's top must lie in the upper half of the screen; for a screen height
                    // of 2000 its window y must be below 1000.
                    if (pos[1] < SysUtils.getHeight(getSafeContext()) * 1 / 2) {
                        showGuide(child, 2);
                    }
                }
            } else if (type == 1 && itemType == 3) {
                showGuide(child, 1);
            }
        }
    }

    private void dismissGuidePopup() {
        if (guidePopup != null) {
            if (guidePopup.isShowing()) {
                guidePopup.dismiss();
            }
            guidePopup = null;
        }
    }

    /**
     * A template type with no item is ignored. Otherwise the key's index in the sorted array is
     * used as the row position: with keys {2,3,4,5}, refreshItem(4) notifies position 2.
     */
    private void refreshItem(int templateType) {
        if (!isViewActive()) {
            return;
        }
        if (homeItems == null || homeAdapter == null) {
            return;
        }
        if (homeItems.indexOfKey(templateType) <= -1) {
            //如果不包含该类型Item的话，不做处理
            return;
        }
        homeAdapter.notifyItemChanged(homeItems.indexOfKey(templateType));
    }

    private void removeItem(int templateType) {
        if (homeAdapter == null) {
            return;
        }
        // homeItems is not changed directly here; the adapter, which was given this same array,
        // handles the removal through fixedRemoveNotifyTypeChanged.
        if (homeItems.containsKey(templateType)) {
            homeAdapter.fixedRemoveNotifyTypeChanged(templateType);
        }
    }

    private void showNetLoading(boolean show) {
        Log.e("HomeLoading", "showNetLoadingGif, show = " + show);
        // Nothing changes while the fragment is not visible, the overlay included.
        if (!isVisible()) {
            return;
        }
        GifDrawable gifDrawable = null;
        if (netLoadingGif != null && netLoadingGif.getDrawable() instanceof GifDrawable) {
            gifDrawable = (GifDrawable) netLoadingGif.getDrawable();
        }
        if (gifDrawable != null) {
            if (show) {
                if (!gifDrawable.isPlaying()) gifDrawable.start();
            } else {
                if (gifDrawable.isPlaying()) gifDrawable.stop();
            }
        }
        ViewUtils.setVisibility(layProgress, show ? View.VISIBLE : View.GONE);
    }

    /**
     * The drawable cannot be used after recycling, so this runs only from onDestroy.
     */
    private void recycleGif() {
        GifDrawable gifDrawable = null;
        if (netLoadingGif != null && netLoadingGif.getDrawable() instanceof GifDrawable) {
            gifDrawable = (GifDrawable) netLoadingGif.getDrawable();
        }
        if (gifDrawable != null) {
            if (gifDrawable.isPlaying()) {
                gifDrawable.stop();
            }
            if (!gifDrawable.isRecycled()) {
                gifDrawable.recycle();
            }
        }
    }

    private void loadTradeNotices() {
        if (tradeNoticeHelper == null) {
            tradeNoticeHelper = new AnnounceHelper(this);
        }
        // Notices are requested with "2" for logged-in users and "1" for guests; results come back
        // in onNoticeFound.
        String isTrade = UserHelper.isLoggedIn() ? "2" : "1";
        tradeNoticeHelper.setTipParams(isTrade, "1");
        tradeNoticeHelper.requestNotices(UserHelper.getCustNo(), null, null);
    }

    @Override
    public void onNoticeFound(TradeNotices notices, TradeNotice notice) {
        this.tradeNotice = notice;
        // The notice is stored, but a row is inserted only once the list has items.
        if (homeItems != null && homeItems.size() > 0) {
            insertNoticeItem();
        }
    }

    private void insertNoticeItem() {
        // Without a notice, adapter or activity, any existing notice row (key 2) is removed.
        if (tradeNotice == null || homeAdapter == null || getActivity() == null) {
            removeItem(2);
            return;
        }
        boolean msgClosed = AnnounceHelper.isMsgClosed(tradeNotice);
        if (msgClosed) {
            removeItem(2);
        } else {
            HomeItem alert = homeItems.get(2);
            // The notice row is added at most once; a later notice does not replace an existing
            // row.
            if (alert == null) {
                alert = new HomeItem<>(2, tradeNotice);
                homeItems.put(2, alert);
                // The insert position is key 2's index in the sorted array, matching the row order
                // used by refreshItem.
                homeAdapter.notifyItemRangeInserted(homeItems.indexOfKey(2), 1);
                // If the list was already at its top, it scrolls to 0 so the new first row is
                // visible rather than pushed off screen.
                if (!homeRecyclerView.canScrollVertically(-1)) {
                    homeRecyclerView.scrollToPosition(0);
                }
            }
        }
    }

    /**
     * Fresh network data; binding with fromCache false also writes it to the cache.
     */
    @Override
    public void showHomeBean(HomeBean bean) {
        LogUtils.d("Home", "onHomeBeanReady");
        bindHomeBean(bean, false);
    }

    public void onHomeBeanUnchanged() {
        LogUtils.d("Home", "onHomeBeanReady");
    }

    /**
     * The placeholder is shown only when nothing is on screen; otherwise the old items stay after
     * the error is handled.
     */
    @Override
    public void showHomeError(WrapException ex) {
        LogUtils.d("Home", "onHomeBeanRequestFail");
        HandleErrorMgr.handTradeErr(ex, true);
        if (homeItems == null || homeItems.isEmpty()) {
            showPlaceOrError(true, false);
        }
    }

    /**
     * Replaces the asset row (key 3) with the new wrapper and rebinds that row only.
     */
    @Override
    public void showAsset(HomeAssetWrapper assetWrapper) {
        ensureAdapters();
        HomeAssetInfoExtend assetInfo = new HomeAssetInfoExtend();
        assetInfo.assetWrapper = assetWrapper;
        HomeItem item = new HomeItem<>(3, assetInfo);
        homeItems.put(3, item);
        refreshAssetItem();
    }

    /**
     * Only acts when key 7 holds a HomeSaveBean. A null bean or one with no willExecSche clears
     * the plan list to null; otherwise the list holds just this bean.
     */
    @Override
    public void showMyPlan(MySavePlanBean bean) {
        ensureAdapters();
        HomeItem<?> item = homeItems.get(7);
        if (item != null && item.getData() instanceof HomeSaveBean) {
            HomeSaveBean saveBean = (HomeSaveBean) item.getData();
            if (saveBean.list == null) {
                saveBean.list = new LinkedList<>();
            } else {
                saveBean.list.clear();
            }
            if (bean == null) {
                saveBean.list = null;
            } else if (bean.willExecSche == null) {
                saveBean.list = null;
            } else {
                saveBean.list = new LinkedList<>();
                saveBean.list.add(bean);
            }
            refreshItem(7);
        }
    }

    @Override
    public void showMyPlanEmpty() {
        HomeItem<?> item = homeItems.get(7);
        if (item != null && item.getData() instanceof HomeSaveBean) {
            HomeSaveBean saveBean = (HomeSaveBean) item.getData();
            // An already empty or null list needs no rebind.
            if (HomeTextHelper.isCollectionEmpty(saveBean.list)) {
                return;
            }
            saveBean.list.clear();
            refreshItem(7);
        }
    }

    /**
     * The count is stored as text, the same form as the String overload below.
     */
    @Override
    public void showPlanCount(int count) {
        HomeItem<?> item = homeItems.get(7);
        if (item != null && item.getData() instanceof HomeSaveBean) {
            HomeSaveBean saveBean = (HomeSaveBean) item.getData();
            saveBean.investCount = String.valueOf(count);
            refreshItem(7);
        }
    }

    /**
     * No adapter notification here; the trade-record row (key 11) appears at the next notify.
     */
    @Override
    public void showTradeRecords(List<String> words) {
        if (!HomeTextHelper.isCollectionEmpty(words)) {
            putItem(11, words);
        }
    }

    @Override
    public void showTradeRecordsEmpty() {
        if (homeItems.containsKey(11)) {
            removeItem(11);
        }
    }

    @Override
    public void showTradeRecordsError(WrapException ex) {
        HandleErrorMgr.handTradeErr(ex, true);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * An empty wrapper still replaces the asset row so older asset data is not left on screen.
     */
    @Override
    public void showAssetEmpty() {
        showAsset(new HomeAssetWrapper());
    }

    @Override
    public void showLoading() {
        showNetLoading(true);
    }

    /**
     * The refresh time is stamped, saved and the water refresh completed only while water pull is
     * enabled, so other loads leave the label alone.
     */
    @Override
    public void hideLoading() {
        showNetLoading(false);
        if (refreshLayout != null && !refreshLayout.isDisablePull()) {
            long l = System.currentTimeMillis();
            showLastUpdateTime(l, true);
            refreshLayout.onRefreshComplete();
        }
    }

    @Override
    public void showPlanCount(String investCount) {
        HomeItem<?> item = homeItems.get(7);
        if (item != null && item.getData() instanceof HomeSaveBean) {
            HomeSaveBean saveBean = (HomeSaveBean) item.getData();
            saveBean.investCount = investCount;
            refreshItem(7);
        }
    }

    @Override
    protected boolean isLocalBroadcastEnabled() {
        return true;
    }

}

/*
 * Drives the home screen. requestHomeData shows a loading state and fires the home-bean and asset
 * requests through HomeRepository, and the home-bean result in turn fires the plan, plan-count and
 * investor-count requests. Each LiveData is observed through the ClearViewModel, and each result
 * handler passes data, empty states or errors to HomeView. Three flags (home bean, asset, plan)
 * block duplicate requests and together decide when hideLoading runs. A separate RxJava timer
 * polls trade records, spacing refreshes by the number of records last shown.
 */
package com.evlavo.piggy.home;

import androidx.lifecycle.Observer;

import com.evlavo.datalib.entity.label.TradeRecordsStrList;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.arch.ClearViewModel;
import com.evlavo.piggy.arch.VmObserverBase;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.frag.acctnew.AccountStatus;
import com.evlavo.piggy.home.mode.CountPlanInvestor;
import com.evlavo.piggy.home.mode.HomeAssetWrapper;
import com.evlavo.piggy.home.mode.HomeBean;
import com.evlavo.piggy.home.mode.MySavePlanBean;
import com.evlavo.piggy.home.mode.PlanJoinCount;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * description:首页presenter实现接口
 */
public class HomePresenterImpl implements HomeContract.HomePresenter {
    private ClearViewModel viewModel;
    private HomeContract.HomeView view;
    private HomeRepository repository;
    private boolean polling;

    /**
     * Each flag is set just before its request is observed and cleared in its result handler;
     * while any is true, requestHomeData does nothing and hideLoading is held back.
     */
    private boolean homeBeanLoading;
    private boolean assetLoading;
    private boolean planLoading;
    /**
     * Counts 5-second ticks since the last trade-record refresh; startPolling and each refresh
     * reset it to 0.
     */
    private int pollIndex;
    /**
     * 持仓接口观察者
     */
    private Observer<ReqResult<ReqNetOpt>> assetObserver = result -> onAssetResult(result);

    /**
     * 首页bean接口观察者
     */
    private Observer<ReqResult<ReqNetOpt>> homeBeanObserver = result -> onHomeBeanResult(result);

    /**
     * 计划观察者
     */
    private Observer<ReqResult<ReqNetOpt>> planObserver = result -> onPlanResult(result);

    /**
     * 计划加入次数观察者
     */
    private Observer<ReqResult<ReqNetOpt>> planCountObserver = result -> onPlanCountResult(result);
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Number of trade records last shown, used as the refresh period in ticks. It starts at 1, so
     * the very first tick refreshes, and it is set to 0 after an empty result.
     */
    private int recordCount = 1;

    private Observer<ReqResult<ReqNetOpt>> tradeRecordsObserver = result -> onTradeRecordResult(result);

    private Observer<ReqResult<ReqNetOpt>> investorCountObserver;

    public HomePresenterImpl(ClearViewModel viewModel, HomeContract.HomeView view) {
        this.viewModel = viewModel;
        this.view = view;
        investorCountObserver = result -> onInvestorCountResult(result);
    }

    private void onHomeBeanResult(ReqResult result) {
        if (result == null) {
            return;
        }
        LogUtils.d("Home-HomeBean", "homeBeanObserver, time: " + System.currentTimeMillis());
        LogUtils.d("Home-HomeBean", "homeBeanObserver, result hashCode: " + result.hashCode());
        // 当首页Bean接口加载完成时，继续加载计划接口、计划加入次数接口和加入计划用户人数接口
        requestPlanData();
        requestPlanCountData();
        requestInvestorCount();
        // The flag is cleared only after the follow-up requests start, so if requestPlanData set
        // planLoading, notifyIfIdle keeps the loading state shown until the plan result arrives.
        homeBeanLoading = false;
        notifyIfIdle();
        if (result.isSuccess()) {
            // A successful result with no data shows the empty asset layout; data of another type
            // is only logged.
            if (result.mData == null) {
                view.showAssetEmpty();
            } else if (result.mData instanceof HomeBean) {
                LogUtils.d("Home-HomeBean", ", time: " + System.currentTimeMillis());
                view.showHomeBean((HomeBean) result.mData);
            } else {
                LogUtils.d("Home-HomeBean", "数据类型错误");
            }
        } else if (result.mErr != null) {
            // Reached only for a failure that carries an error; a failure with a null mErr updates
            // no view.
            LogUtils.d("Home-HomeBean", "home bean request fail, time: " + System.currentTimeMillis());
            view.showHomeError(result.mErr);
        }
    }

    private void onAssetResult(ReqResult result) {
        if (result == null) {
            return;
        }
        assetLoading = false;
        notifyIfIdle();
        if (result.isSuccess()) {
            // instanceof is false for null data, so a successful empty asset result only logs and
            // leaves the current asset view unchanged.
            if (result.mData instanceof HomeAssetWrapper) {
                view.showAsset((HomeAssetWrapper) result.mData);
            } else {
                LogUtils.d("Home", "asset empty or type error");
            }
        } else if (result.mErr != null) {
            // Asset errors go to the shared trade error handler instead of a view method.
            HandleErrorMgr.handTradeErr(result.mErr, true);
        }
    }

    private void onPlanResult(ReqResult result) {
        if (result == null) {
            return;
        }
        // Cleared before notifyIfIdle, so the plan result can be the last of the three results and
        // end the loading state.
        planLoading = false;
        notifyIfIdle();
        if (result.isSuccess()) {
            if (result.mData == null) {
                view.showMyPlanEmpty();
                LogUtils.d("Home", "myPlan请求结果为空");
            } else if (result.mData instanceof MySavePlanBean) {
                view.showMyPlan((MySavePlanBean) result.mData);
            } else {
                LogUtils.d("Home", "数据类型错误");
            }
        } else {
            if (result.mErr != null) {
                HandleErrorMgr.handTradeErr(result.mErr, true);
            }
        }
    }

    private void onPlanCountResult(ReqResult result) {
        if (result == null) {
            return;
        }
        // Neither this handler nor the investor-count handler touches the loading flags, so they
        // never delay hideLoading.
        if (result.isSuccess()) {
            if (result.mData instanceof PlanJoinCount) {
                PlanJoinCount countCache = (PlanJoinCount) result.mData;
                view.showPlanCount(countCache.count);
                LogUtils.d("Home", "my plan count: " + countCache.count);
            }
        } else {
            if (result.mErr != null) {
                HandleErrorMgr.handTradeErr(result.mErr, true);
            }
        }
    }

    /**
     * 当页面不在加载时，通知接口加载结束
     */
    private void notifyIfIdle() {
        // 所有的接口都不在加载状态的时候，通知加载结束
        if (isLoading()) {
            return;
        }
        view.hideLoading();
    }

    private void onTradeRecordResult(ReqResult result) {
        if (result == null) {
            return;
        }
        if (result.isSuccess()) {
            // A successful trade-record result is expected to hold a TradeRecordsStrList or null.
            TradeRecordsStrList tradeRecords = (TradeRecordsStrList) result.mData;
            if (tradeRecords == null
                    || HomeTextHelper.isCollectionEmpty(tradeRecords.getTradeRecords())) {
                view.showTradeRecordsEmpty();
                // clear the timer
                disposables.clear();
                // An empty list disposes the timer, and with recordCount 0 any tick would only
                // reset pollIndex without a refresh.
                recordCount = 0;
            } else {
                // The record count becomes the refresh period. With 3 records, pollIndex goes 0,
                // 1, 2 across three ticks and the refresh fires at 2, so a refresh comes every 15
                // seconds.
                recordCount = tradeRecords.getTradeRecords().size();
                view.showTradeRecords(tradeRecords.getTradeRecords());
            }
        } else if (result.mErr != null) {
            view.showTradeRecordsError(result.mErr);
        }
    }

    private void requestHomeBeanData() {
        ensureRepository();
        if (homeBeanLoading) {
            return;
        }
        homeBeanLoading = true;
        // HomeRepositoryImpl keeps one LiveData per request kind, so each later home-bean request
        // posts into that same LiveData.
        viewModel.observe(repository.requestHomeBean(UserHelper.getCustNo()), homeBeanObserver);
    }

    private void requestAssetData() {
        // 用户状态满足时才请求持仓
        if (AccountStatus.isStateOpened() && AccountStatus.isStateCertifiedOrOpened()) {
            if (assetLoading) {
                return;
            }
            String custNo = UserHelper.getCustNo();
            // With no customer number no request is made and assetLoading stays false, so the
            // zero-asset view shows at once.
            if (StrUtils.isEmpty(custNo)) {
                // 传入空的资产数据，显示零元持仓
                view.showAsset(new HomeAssetWrapper());
                return;
            }
            ensureRepository();
            assetLoading = true;
            viewModel.observeLater(repository.requestAsset(custNo)).observe(assetObserver);
        } else {
            // 传入空的资产数据，显示零元持仓
            view.showAsset(new HomeAssetWrapper());
        }
    }

    private void ensureRepository() {
        if (repository == null) {
            repository = new HomeRepository.HomeRepositoryImpl();
        }
    }

    private void requestPlanData() {
        // Unlike the asset path, an unmet account state or an empty customer number leaves the
        // plan area untouched and planLoading false.
        if (planLoading) {
            return;
        }
        if (AccountStatus.isStateOpened() && AccountStatus.isStateCertifiedOrOpened()) {
            String custNo = UserHelper.getCustNo();
            if (StrUtils.isEmpty(custNo)) {
                return;
            }
            planLoading = true;
            ensureRepository();
            viewModel.observeLater(repository.requestMyPlan(custNo)).observe(planObserver);
        }
    }

    private void requestPlanCountData() {
        String custNo = UserHelper.getCustNo();
        if (StrUtils.isEmpty(custNo)) {
            return;
        }
        ensureRepository();
        viewModel.observeLater(repository.requestPlanCount(custNo)).observe(planCountObserver);
    }

    private void onInvestorCountResult(ReqResult result) {
        if (result == null) {
            return;
        }
        if (result.isSuccess() && result.mData instanceof CountPlanInvestor) {
            CountPlanInvestor countPlanInvestor = (CountPlanInvestor) result.mData;
            view.showPlanCount(countPlanInvestor.count);
        } else if (result.mErr != null) {
            HandleErrorMgr.handTradeErr(result.mErr, true);
        }
    }

    private void requestInvestorCount() {
        ensureRepository();
        // Sent without a customer number, with the plan type fixed to "1".
        viewModel.observeLater(repository.requestInvestorCount("1")).observe(investorCountObserver);
    }

    @Override
    public void requestHomeData() {
        // Ignored while any of the three tracked requests is in flight, so repeated refreshes do
        // not stack requests.
        if (isLoading()) {
            return;
        }
        LogUtils.d("Home", "requestHomeData, time: " + System.currentTimeMillis());
        // Example order: the asset result arrives first and nothing hides; the home-bean result
        // then starts the plan request, so loading stays shown; the plan result finally triggers
        // hideLoading.
        view.showLoading();
        requestHomeBeanData();
        requestAssetData();
    }

    private boolean isLoading() {
        return homeBeanLoading || assetLoading || planLoading;
    }

    @Override
    public void startPolling() {
        // The flag stops a second timer from starting; onError and onComplete clear it.
        if (polling) {
            return;
        }
        LogUtils.d("Home", "pollTradeRecord");
        // 每5秒计数一次，计满流水条数后重新拉取流水
        pollIndex = 0;
        polling = true;
        // interval emits at once and then every 5 seconds on RxJava's computation scheduler;
        // observeOn moves ticks to the main thread, where the result handlers also change
        // pollIndex and recordCount.
        Observable.interval(0L, 5L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VmObserverBase(viewModel) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Keeping the Disposable lets stopPolling and an empty trade-record result
                        // dispose the timer.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object tick) {
                        onTick((Long) tick);
                    }

                    public void onTick(Long tick) {
                        // A pollIndex past the last index, which can happen after recordCount
                        // shrinks, is reset to 0 without a refresh; for example, pollIndex 3 with
                        // 2 records.
                        if (pollIndex <= (recordCount - 1)) {
                            if (pollIndex == (recordCount - 1)) {
                                pollIndex = 0;
                                viewModel.observeLater(repository.getTradeRecords())
                                        .observe(tradeRecordsObserver);
                            } else {
                                pollIndex++;
                            }
                        } else {
                            pollIndex = 0;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        polling = false;
                    }

                    @Override
                    public void onComplete() {
                        polling = false;
                    }
                });
    }

    @Override
    public void stopPolling() {
        // clear disposes the timer but keeps the CompositeDisposable usable, so a later timer can
        // still be added to it.
        polling = false;
        if (disposables != null) {
            disposables.clear();
        }
    }
}

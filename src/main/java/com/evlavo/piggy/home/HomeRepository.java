/*
 * Wraps the home screen's network calls behind LiveData. Each request method in HomeRepositoryImpl
 * lazily creates one MutableLiveData per request kind and starts a call through HttpCaller with an
 * interface code, a result class, cache settings and name/value parameters. It then returns that
 * LiveData at once, and the callback later posts the ReqResult into it, where observers such as
 * HomePresenterImpl receive it. The same LiveData is returned on every call, so a later request
 * posts into the instance callers already hold. getTradeRecords only hands out its LiveData and
 * starts no call.
 */
package com.evlavo.piggy.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evlavo.fund.net.HttpCaller;
import com.evlavo.http.okhttp3.internal.cache.CacheMode;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.home.mode.CountPlanInvestor;
import com.evlavo.piggy.home.mode.HomeAssetWrapper;
import com.evlavo.piggy.home.mode.HomeBean;
import com.evlavo.piggy.home.mode.MySavePlanBean;
import com.evlavo.piggy.home.mode.PlanJoinCount;

/**
 * description: 首页数据仓库，负责数据的获取，目前是接口数据
 */
public interface HomeRepository {

    /**
     * 我的计划
     */
    String MY_PLAN_CODE = "TMS_SCHE_MY_HUOQI_SCHE";

    /**
     * 持仓资产
     */
    String ASSET_CODE = "TMS_PIGGY6_QUERY_ASSET_INFO";

    /**
     * 计划请求次数接口
     */
    String PLAN_COUNT_CODE = "TMS_SCHE_COUNT_SCHE_NUMS";

    /**
     * 获取持仓数据
     *
     * @param custNo
     * @return
     */
    LiveData<ReqResult<ReqNetOpt>> requestAsset(String custNo);

    /**
     * 获取首页bean
     *
     * @param custNo
     * @return
     */
    LiveData<ReqResult<ReqNetOpt>> requestHomeBean(String custNo);

    /**
     * 我的计划
     *
     * @param custNo
     * @return
     */
    LiveData<ReqResult<ReqNetOpt>> requestMyPlan(String custNo);

    /**
     * 交易流水
     *
     * @return
     */
    LiveData<ReqResult<ReqNetOpt>> getTradeRecords();

    /**
     * 请求计划加入次数
     *
     * @param custNo 用户号
     * @return
     */
    LiveData<ReqResult<ReqNetOpt>> requestPlanCount(String custNo);

    /**
     * 请求加入计划用户人数
     * @param scheType 计划类型
     * @return
     */
    LiveData<ReqResult<ReqNetOpt>> requestInvestorCount(String scheType);

    /**
     * 首页数据仓库接口实现
     */
    class HomeRepositoryImpl implements HomeRepository {
        /**
         * 持仓数据
         */
        MutableLiveData<ReqResult<ReqNetOpt>> assetData;
        /**
         * 首页bean数据
         */
        MutableLiveData<ReqResult<ReqNetOpt>> homeBeanData;
        /**
         * 我的计划
         */
        MutableLiveData<ReqResult<ReqNetOpt>> myPlanData;
        /**
         * 用户参与计划次数
         */
        MutableLiveData<ReqResult<ReqNetOpt>> planCountData;
        /**
         * 流水列表
         */
        MutableLiveData<ReqResult<ReqNetOpt>> tradeRecordsData;

        /**
         * 加入计划用户人数
         */
        MutableLiveData<ReqResult<ReqNetOpt>> investorCountData;

        @Override
        public LiveData<ReqResult<ReqNetOpt>> requestAsset(String custNo) {
            // Created before the request starts, because postAssetResult writes into this field
            // when the call completes.
            if (assetData == null) {
                assetData = new MutableLiveData<>();
            }
            // The trailing strings alternate parameter name and value: assetVersionflag with 1,
            // and hboneNo with the customer number.
            HttpCaller.getInstance()
                    .requestTrade(ASSET_CODE, HomeAssetWrapper.class, false,
                            null, 0,
                            result -> postAssetResult(result),
                            "assetVersionflag", "1", "hboneNo", custNo);
            return assetData;
        }

        private void postAssetResult(ReqResult result) {
            // postValue may be called from any thread and delivers on the main thread; if several
            // posts arrive before delivery, observers see only the last value.
            assetData.postValue(result);
        }

        @Override
        public LiveData<ReqResult<ReqNetOpt>> requestHomeBean(String custNo) {
            LogUtils.d("home-Repository", "requestHomeBean time:" + System.currentTimeMillis());
            if (homeBeanData == null) {
                homeBeanData = new MutableLiveData<>();
            }
            // The home bean goes through requestNormal with its interface code written inline,
            // while the other calls use requestTrade.
            HttpCaller.getInstance()
                    .requestNormal("MAIN_V610C_INDEXPAGECXGLS", HomeBean.class, false,
                            null, 0,
                            result -> postHomeBeanResult(result),
                            "hboneNo", custNo);
            return homeBeanData;

        }

        private void postHomeBeanResult(ReqResult result) {
            homeBeanData.postValue(result);
        }

        @Override
        public LiveData<ReqResult<ReqNetOpt>> requestMyPlan(String custNo) {
            if (myPlanData == null) {
                myPlanData = new MutableLiveData<>();
            }
            // The only call here that passes an explicit cache mode, ONLY_REQUEST_NETWORK; the
            // others pass null.
            HttpCaller.getInstance()
                    .requestTrade(MY_PLAN_CODE, MySavePlanBean.class, false,
                            CacheMode.ONLY_REQUEST_NETWORK, 0,
                            result -> postMyPlanResult(result),
                            "hboneNo", custNo);
            return myPlanData;
        }

        private void postMyPlanResult(ReqResult result) {
            myPlanData.postValue(result);
        }

        @Override
        public LiveData<ReqResult<ReqNetOpt>> getTradeRecords() {
            // Only creates and returns the LiveData; this method makes no HttpCaller call.
            if (tradeRecordsData == null) {
                tradeRecordsData = new MutableLiveData<>();
            }
            return tradeRecordsData;
        }

        @Override
        public LiveData<ReqResult<ReqNetOpt>> requestPlanCount(String custNo) {
            if (planCountData == null) {
                planCountData = new MutableLiveData<>();
            }
            // Sends the customer number together with scheType fixed to 1.
            HttpCaller.getInstance()
                    .requestTrade(PLAN_COUNT_CODE, PlanJoinCount.class, false,
                            null, 0,
                            result -> postPlanCountResult(result),
                            "hboneNo", custNo, "scheType", "1");
            return planCountData;
        }

        private void postPlanCountResult(ReqResult result) {
            planCountData.postValue(result);
        }

        @Override
        public LiveData<ReqResult<ReqNetOpt>> requestInvestorCount(String scheType) {
            if (investorCountData == null) {
                investorCountData = new MutableLiveData<>();
            }
            // Parses into CountPlanInvestor and sends only the given scheType, without a customer
            // number.
            HttpCaller.getInstance()
                    .requestTrade(PLAN_COUNT_CODE, CountPlanInvestor.class, false,
                            null, 0,
                            result -> postInvestorCountResult(result),
                            "scheType", scheType);
            return investorCountData;
        }

        private void postInvestorCountResult(ReqResult result) {
            investorCountData.postValue(result);
        }
    }
}

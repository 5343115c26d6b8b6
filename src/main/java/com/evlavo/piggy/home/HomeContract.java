package com.evlavo.piggy.home;

import com.evlavo.fund.net.error.WrapException;
import com.evlavo.piggy.home.mode.HomeAssetWrapper;
import com.evlavo.piggy.home.mode.HomeBean;
import com.evlavo.piggy.home.mode.MySavePlanBean;

import java.util.List;

/**
 * description: 首页mvp接口
 */
public interface HomeContract {
    /**
     * HomePresenterImpl calls every method directly, with no thread switch of its own.
     */
    interface HomeView {
        /**
         * 展示首页bean
         *
         * @param bean
         */
        void showHomeBean(HomeBean bean);

        /**
         * 我的计划
         *
         * @param plan
         */
        void showMyPlan(MySavePlanBean plan);

        /**
         * 展示提示
         *
         * @param message
         */
        void showMessage(String message);

        /**
         * 展示流水
         *
         * @param records
         */
        void showTradeRecords(List<String> records);


        /**
         * 展示流水请求错误
         *
         * @param mErr
         */
        void showTradeRecordsError(WrapException mErr);

        /**
         * 设置持仓信息
         *
         * @param assetWrapper 持仓信息
         */
        void showAsset(HomeAssetWrapper assetWrapper);

        /**
         * 展示持仓空布局
         */
        void showAssetEmpty();

        /**
         * 展示我的计划空布局
         */
        void showMyPlanEmpty();

        /**
         * 展示流水空布局
         */
        void showTradeRecordsEmpty();

        /**
         * 显示加载数据
         */
        void showLoading();

        /**
         * 加载数据结束
         */
        void hideLoading();

        /**
         * 展示首页请求错误
         *
         * @param mErr
         */
        void showHomeError(WrapException mErr);

        /**
         * 展示计划数量
         * @param count 计划数量
         */
        void showPlanCount(int count);

        /**
         * 展示加入计划用户人数
         * @param count 人数
         */
        void showPlanCount(String count);
    }

    interface HomePresenter {
        /**
         * This does nothing while any of home bean, asset or plan is still loading.
         */
        void requestHomeData();

        /**
         * 开始轮询
         */
        void startPolling();

        /**
         * 停止轮询
         */
        void stopPolling();
    }
}

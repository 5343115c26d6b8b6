/*
 * Declares the two sides of the property page: PropertyView is what the page shows and hands out,
 * such as its host fragment and activity, and PropertyPresenter is what the page asks for, from
 * loading data to opening other pages. Nothing is implemented here, so every rule lives in the
 * implementing classes.
 */
package com.evlavo.piggy.property;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evlavo.datalib.entity.PlanScheduleInfo;
import com.evlavo.datalib.entity.newproperty.HoldFundSummary;
import com.evlavo.piggy.base.BaseView;

/**
 * 资产页的mvp接口
 */
public interface PropertyContract {

    interface PropertyView {
        /**
         * The host fragment and activity of the view, for presenter work that needs them.
         */
        Fragment getHostFragment();

        FragmentActivity getHostActivity();

        /** 返回时需要通知上一页刷新 */
        void setNeedRefresh(boolean needRefresh);

        /** 在途笔数与计划两个请求都已返回（或无需请求） */
        void onLoadFinished();

        /** 在途资产笔数 */
        void showUnconfirmCount(int count);

        /** 存取计划 */
        void showPlanSchedule(PlanScheduleInfo planScheduleInfo);

        void setUnloginVisible(boolean visible);

        void showProgress();

        void hideProgress();

        void shakeActionImage();

        void onBaseEvent(BaseView event);
    }

    interface PropertyPresenter {
        void start();

        void release();

        /** 重新加载持仓资产 */
        void reloadHoldAsset();

        boolean hasActiveSession();

        boolean isPlanSwitchOn();

        boolean isGuardPassed();

        boolean isAccountOpened();

        HoldFundSummary buildHoldSummary();

        void loadUnConfirmInfo();

        void loadPlanSchedule();

        void openPlanPage(int handelType, String code);

        void onPlanEntryClick();

        void onPlanSetupClick();

        void onAccumulatedIncomeClick();

        void onTradeRecordClick();

        void openRegister();

        void openLogin();

        void openSafetyPage(boolean btn);

        void showHoldPlanTip();

        void openUrlByKey(String key);

        void openTotalIncomeTip();

        /**
         * Takes the same three values as Fragment.onActivityResult.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}

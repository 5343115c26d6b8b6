/*
 * Binds FragProperty's view fields to views found in an inflated layout, and clears them again.
 * The constructor looks up each id under source and stores the result on the fragment. unbind
 * nulls the same fields and drops the stored fragment. The constructor must run before those
 * fields are read, and unbind works only once per instance.
 */
package com.evlavo.piggy.property;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlavo.lib.pulltorefresh.water.WaterPullToRefreshLayout;

import evlavo.android.piggy.R;

/**
 * Each instance serves exactly one fragment, the one passed to the constructor.
 */
public class FragProperty_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Null marks the bindings as cleared, which is what
     * the guard in unbind checks.
     */
    private FragProperty target;

    /**
     * Every lookup is required: ButterKnife throws IllegalStateException naming the field when an
     * id is absent. A layout that lacks any of these ids therefore fails here rather than at first
     * use.
     */
    public FragProperty_ViewBinding(FragProperty target, View source) {
        this.target = target;

        // The quoted field string only appears in the error message. findRequiredViewAsType also
        // casts the view, so a view of another class fails with that same description.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_container, "field 'mRefreshLayout'", WaterPullToRefreshLayout.class);
        target.mTv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'mTv_totalAmt'", TextView.class);
        target.mIvHideAssetsEye = Utils.findRequiredViewAsType(source, R.id.iv_totalAmt_eye, "field 'mIvHideAssetsEye'", ImageView.class);
        target.mTv_incomeDate = Utils.findRequiredViewAsType(source, R.id.tv_incomeDate, "field 'mTv_incomeDate'", TextView.class);
        target.mTv_dayTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_dayTotalIncome, "field 'mTv_dayTotalIncome'", TextView.class);
        target.mRl_ZaituAsset = Utils.findRequiredViewAsType(source, R.id.rl_ZaituAsset, "field 'mRl_ZaituAsset'", RelativeLayout.class);
        target.mTv_ZaituAsset = Utils.findRequiredViewAsType(source, R.id.tv_ZaituAsset, "field 'mTv_ZaituAsset'", TextView.class);
        target.mBt_draw_current = Utils.findRequiredViewAsType(source, R.id.bt_draw_current, "field 'mBt_draw_current'", TextView.class);
        target.mBt_deposit_current = Utils.findRequiredViewAsType(source, R.id.bt_deposit_current, "field 'mBt_deposit_current'", TextView.class);
        target.mIbPlan = Utils.findRequiredViewAsType(source, R.id.ibPlan, "field 'mIbPlan'", ImageButton.class);
        // findRequiredView returns a plain View with no class check. rlCash, fixPlan and
        // mFlPension therefore accept any view type in the layout.
        target.rlCash = Utils.findRequiredView(source, R.id.rl_cash, "field 'rlCash'");
        // The lv_ and gv_ ids here must be RecyclerViews in the layout. For example, turning
        // lv_cashList into a ListView makes binding fail at runtime.
        target.mLv_cashList = Utils.findRequiredViewAsType(source, R.id.lv_cashList, "field 'mLv_cashList'", RecyclerView.class);
        target.mFl_financialList = Utils.findRequiredViewAsType(source, R.id.fl_financialList, "field 'mFl_financialList'", FrameLayout.class);
        target.mGv_financialList = Utils.findRequiredViewAsType(source, R.id.gv_financialList, "field 'mGv_financialList'", RecyclerView.class);
        target.mFl_strategyList = Utils.findRequiredViewAsType(source, R.id.fl_strategyList, "field 'mFl_strategyList'", FrameLayout.class);
        target.mLv_strategyList = Utils.findRequiredViewAsType(source, R.id.lv_strategyList, "field 'mLv_strategyList'", RecyclerView.class);
        target.mFl_fund_gongmu = Utils.findRequiredViewAsType(source, R.id.fl_fund_gongmu, "field 'mFl_fund_gongmu'", FrameLayout.class);
        target.mLv_fundList = Utils.findRequiredViewAsType(source, R.id.lv_fundList, "field 'mLv_fundList'", RecyclerView.class);
        target.mTvNum_save_plan = Utils.findRequiredViewAsType(source, R.id.tvNum_save_plan, "field 'mTvNum_save_plan'", TextView.class);
        target.mTv_save_detail1 = Utils.findRequiredViewAsType(source, R.id.tv_save_detail1, "field 'mTv_save_detail1'", TextView.class);
        target.mTv_save_detail2 = Utils.findRequiredViewAsType(source, R.id.tv_save_detail2, "field 'mTv_save_detail2'", TextView.class);
        target.mTvNum_draw_plan = Utils.findRequiredViewAsType(source, R.id.tvNum_draw_plan, "field 'mTvNum_draw_plan'", TextView.class);
        target.mTv_draw_detail1 = Utils.findRequiredViewAsType(source, R.id.tv_draw_detail1, "field 'mTv_draw_detail1'", TextView.class);
        target.mTv_draw_detail2 = Utils.findRequiredViewAsType(source, R.id.tv_draw_detail2, "field 'mTv_draw_detail2'", TextView.class);
        target.tvCashTitle = Utils.findRequiredViewAsType(source, R.id.tv_cash_title, "field 'tvCashTitle'", TextView.class);
        target.tvFinancialTitle = Utils.findRequiredViewAsType(source, R.id.tv_financial_title, "field 'tvFinancialTitle'", TextView.class);
        target.tvStrategyTitle = Utils.findRequiredViewAsType(source, R.id.tv_strategy_title, "field 'tvStrategyTitle'", TextView.class);
        target.tvGongmuFundTitle = Utils.findRequiredViewAsType(source, R.id.tv_gongmuFund_title, "field 'tvGongmuFundTitle'", TextView.class);
        target.tvFixPlan = Utils.findRequiredViewAsType(source, R.id.tv_fix_plan, "field 'tvFixPlan'", TextView.class);
        target.fixPlan = Utils.findRequiredView(source, R.id.cl_fix_plan, "field 'fixPlan'");
        target.mFlPension = Utils.findRequiredView(source, R.id.fl_pension, "field 'mFlPension'");
        target.mRvPension = Utils.findRequiredViewAsType(source, R.id.lv_pension, "field 'mRvPension'", RecyclerView.class);
        target.mTvPensionTitle = Utils.findRequiredViewAsType(source, R.id.tv_pension_title, "field 'mTvPensionTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // The reference is copied to a local first, so the fields can still be nulled after
        // this.target is cleared.
        FragProperty target = this.target;
        // A second unbind throws, because the first one left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This list must match the constructor field for field. A field bound above but not nulled
        // here keeps its view reachable from the fragment after unbind.
        target.mRefreshLayout = null;
        target.mTv_totalAmt = null;
        target.mIvHideAssetsEye = null;
        target.mTv_incomeDate = null;
        target.mTv_dayTotalIncome = null;
        target.mRl_ZaituAsset = null;
        target.mTv_ZaituAsset = null;
        target.mBt_draw_current = null;
        target.mBt_deposit_current = null;
        target.mIbPlan = null;
        target.rlCash = null;
        target.mLv_cashList = null;
        target.mFl_financialList = null;
        target.mGv_financialList = null;
        target.mFl_strategyList = null;
        target.mLv_strategyList = null;
        target.mFl_fund_gongmu = null;
        target.mLv_fundList = null;
        target.mTvNum_save_plan = null;
        target.mTv_save_detail1 = null;
        target.mTv_save_detail2 = null;
        target.mTvNum_draw_plan = null;
        target.mTv_draw_detail1 = null;
        target.mTv_draw_detail2 = null;
        target.tvCashTitle = null;
        target.tvFinancialTitle = null;
        target.tvStrategyTitle = null;
        target.tvGongmuFundTitle = null;
        target.tvFixPlan = null;
        target.fixPlan = null;
        target.mFlPension = null;
        target.mRvPension = null;
        target.mTvPensionTitle = null;
    }
}

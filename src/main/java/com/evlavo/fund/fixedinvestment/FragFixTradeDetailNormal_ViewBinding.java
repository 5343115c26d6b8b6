/*
 * Looks up each view of the fixed-investment detail layout inside a given root view and stores it
 * in the matching field of a FragFixTradeDetailNormal, then clears all those fields again on
 * unbind. The constructor must run against a root that already holds every listed id, because each
 * lookup is required and fails when the id is missing. Both methods touch the same set of fields,
 * so a field added to one has to be added to the other.
 */
package com.evlavo.fund.fixedinvestment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;

/**
 * Implements ButterKnife's Unbinder so the owning fragment can release all its view references
 * through one call.
 */
public class FragFixTradeDetailNormal_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; a non-null target is the "still
   * bound" flag that unbind checks.
   */
  private FragFixTradeDetailNormal target;

  /**
   * Binds in the order written. The first view that is missing or of the wrong type stops the
   * constructor with an exception whose message uses the quoted field description, and every later
   * field stays unset.
   */
  public FragFixTradeDetailNormal_ViewBinding(FragFixTradeDetailNormal target, View source) {
    this.target = target;

    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_fixed_tips, "field 'mTvTips'", TextView.class);
    target.mLayDetail = Utils.findRequiredViewAsType(source, R.id.layDetail, "field 'mLayDetail'", LinearLayout.class);
    // Several fields take views whose ids differ from the field names, for example mTvStartDate
    // reads tv_current and mTvIssueCount reads tv_yesterday_income. The id, not the field name,
    // decides which view lands in each field.
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'mTvStartDate'", TextView.class);
    target.mTvIssueCount = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_income, "field 'mTvIssueCount'", TextView.class);
    target.mTvNextIssueDate = Utils.findRequiredViewAsType(source, R.id.tv_val3, "field 'mTvNextIssueDate'", TextView.class);
    target.mTvContract = Utils.findRequiredViewAsType(source, R.id.tv_val4, "field 'mTvContract'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_val5, "field 'mTvRemark'", TextView.class);
    target.mTvPlanMoneyValue = Utils.findRequiredViewAsType(source, R.id.tvPlanMoneyValue, "field 'mTvPlanMoneyValue'", TextView.class);
    target.mTvTotalInvestmentValue = Utils.findRequiredViewAsType(source, R.id.tvTotalInvestmentValue, "field 'mTvTotalInvestmentValue'", TextView.class);
    target.mIvIconFrom = Utils.findRequiredViewAsType(source, R.id.ivIconFrom, "field 'mIvIconFrom'", ImageView.class);
    target.mTvBankAcct = Utils.findRequiredViewAsType(source, R.id.tv_bank_code, "field 'mTvBankAcct'", TextView.class);
    target.mTvPlanDetail1 = Utils.findRequiredViewAsType(source, R.id.tvPlanDetail1, "field 'mTvPlanDetail1'", TextView.class);
    target.mTvPlanDetail2 = Utils.findRequiredViewAsType(source, R.id.tvPlanDetail2, "field 'mTvPlanDetail2'", TextView.class);
    target.mTvIconTo = Utils.findRequiredViewAsType(source, R.id.tvIconTo, "field 'mTvIconTo'", TextView.class);
    target.mTvInvestmentStrategy = Utils.findRequiredViewAsType(source, R.id.tvInvestmentStrategy, "field 'mTvInvestmentStrategy'", TextView.class);
    target.mLayTradeInf = Utils.findRequiredViewAsType(source, R.id.lay_trade_inf, "field 'mLayTradeInf'", LinearLayout.class);
    target.mTvPayNextDate = Utils.findRequiredViewAsType(source, R.id.tvNextPayDate, "field 'mTvPayNextDate'", TextView.class);
    target.mLayPlan = Utils.findRequiredViewAsType(source, R.id.lay_plan, "field 'mLayPlan'", LinearLayout.class);
    // mLv is bound to the id rcView and cast to ListView, so the view at that id in the layout has
    // to be a ListView or a subclass of it.
    target.mLv = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'mLv'", ListView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmPty, "field 'mTvEmpty'", TextView.class);
    target.mTvPlanPauseActions = Utils.findRequiredViewAsType(source, R.id.tvPlanPauseActions, "field 'mTvPlanPauseActions'", TextView.class);
    target.mTvModify = Utils.findRequiredViewAsType(source, R.id.tvModify, "field 'mTvModify'", TextView.class);
    target.mTvPauseOrRecovery = Utils.findRequiredViewAsType(source, R.id.tvPauseOrRecovery, "field 'mTvPauseOrRecovery'", TextView.class);
    target.mLayBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'mLayBottom'", LinearLayout.class);
    // These three lookups use findRequiredView without a class, so the fields receive plain View
    // instances and no type check happens at bind time.
    target.mViewVerticalLine = Utils.findRequiredView(source, R.id.view_vertical_line, "field 'mViewVerticalLine'");
    target.mTvNumContract = Utils.findRequiredView(source, R.id.tvNum, "field 'mTvNumContract'");
    target.mTvPlanMoneyStr = Utils.findRequiredView(source, R.id.tvPlanMoneyStr, "field 'mTvPlanMoneyStr'");
    target.mIvIconTo = Utils.findRequiredViewAsType(source, R.id.ivIconTo, "field 'mIvIconTo'", ImageView.class);
    target.mIvPlanEndLine = Utils.findRequiredViewAsType(source, R.id.iv_plan_end_line, "field 'mIvPlanEndLine'", ImageView.class);
    target.mlayEndType = Utils.findRequiredViewAsType(source, R.id.lay_end_type, "field 'mlayEndType'", LinearLayout.class);
    target.mtvEndMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_end_money_type, "field 'mtvEndMoneyType'", TextView.class);
    target.mlayEndNum = Utils.findRequiredViewAsType(source, R.id.lay_end_num, "field 'mlayEndNum'", LinearLayout.class);
    target.mtvEndNum = Utils.findRequiredViewAsType(source, R.id.tv_end_num, "field 'mtvEndNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still reaches
    // the fragment while the binding already counts as unbound.
    FragFixTradeDetailNormal target = this.target;
    // A second unbind call finds target null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the view tree be released while the fragment object lives on;
    // any code that reads these fields after unbind gets null.
    target.mTvTips = null;
    target.mLayDetail = null;
    target.mTvStartDate = null;
    target.mTvIssueCount = null;
    target.mTvNextIssueDate = null;
    target.mTvContract = null;
    target.mTvRemark = null;
    target.mTvPlanMoneyValue = null;
    target.mTvTotalInvestmentValue = null;
    target.mIvIconFrom = null;
    target.mTvBankAcct = null;
    target.mTvPlanDetail1 = null;
    target.mTvPlanDetail2 = null;
    target.mTvIconTo = null;
    target.mTvInvestmentStrategy = null;
    target.mLayTradeInf = null;
    target.mTvPayNextDate = null;
    target.mLayPlan = null;
    target.mLv = null;
    target.mTvEmpty = null;
    target.mTvPlanPauseActions = null;
    target.mTvModify = null;
    target.mTvPauseOrRecovery = null;
    target.mLayBottom = null;
    target.mViewVerticalLine = null;
    target.mTvNumContract = null;
    target.mTvPlanMoneyStr = null;
    target.mIvIconTo = null;
    target.mIvPlanEndLine = null;
    target.mlayEndType = null;
    target.mtvEndMoneyType = null;
    target.mlayEndNum = null;
    target.mtvEndNum = null;
  }
}

/*
 * Binds the views of FragAccumulatedIncome's inflated layout into its fields and clears them
 * again. The constructor looks up each view by layout id under the given root and assigns it, and
 * unbind sets the same fields back to null. The two methods must stay in step: every field
 * assigned in the constructor needs a matching null assignment in unbind. Unbind may run only once
 * per binding.
 */
package com.evlavo.piggy.frag;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlavo.piggy.chart.fund.line.HbFundLineChart;
import com.evlavo.piggy.widget.PropertyItemLayout;
import com.evlavo.piggy.widget.ScroInGridView;

import evlavo.android.piggy.R;

public class FragAccumulatedIncome_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the binding as already cleared.
   */
  private FragAccumulatedIncome target;

  /**
   * Each lookup is a required one, and the quoted field name goes into the error Utils builds when
   * the id is missing from source or the view has the wrong class. A layout change that drops or
   * retypes one of these ids therefore fails here rather than later as a null field.
   */
  public FragAccumulatedIncome_ViewBinding(FragAccumulatedIncome target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mTvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tvTotalIncome, "field 'mTvTotalIncome'", TextView.class);
    target.mTvAccTips = Utils.findRequiredViewAsType(source, R.id.tvAccTips, "field 'mTvAccTips'", TextView.class);
    target.mItemPiggyLayout = Utils.findRequiredViewAsType(source, R.id.pil_piggy, "field 'mItemPiggyLayout'", PropertyItemLayout.class);
    target.mItemHuoQiPlusLayout = Utils.findRequiredViewAsType(source, R.id.pil_huoqi_plus, "field 'mItemHuoQiPlusLayout'", PropertyItemLayout.class);
    target.mItemDingQiLayout = Utils.findRequiredViewAsType(source, R.id.pil_dingqi, "field 'mItemDingQiLayout'", PropertyItemLayout.class);
    target.mItemFundLayout = Utils.findRequiredViewAsType(source, R.id.pil_gm_fund, "field 'mItemFundLayout'", PropertyItemLayout.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.chartView, "field 'mLineChart'", HbFundLineChart.class);
    target.mTimeSectionSlt = Utils.findRequiredViewAsType(source, R.id.incomeSlt, "field 'mTimeSectionSlt'", ScroInGridView.class);
    target.mGv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mGv'", ScroInGridView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mProgressBar'", ProgressBar.class);

    target.mLlPointIncome = Utils.findRequiredViewAsType(source, R.id.llPointIncome, "field 'mLlPointIncome'", LinearLayout.class);
    target.mTvPointDate = Utils.findRequiredViewAsType(source, R.id.tvPointDate, "field 'mTvPointDate'", TextView.class);
    target.mTvPointIncome = Utils.findRequiredViewAsType(source, R.id.tvPointIncome, "field 'mTvPointIncome'", TextView.class);

    // Kept as a plain View, so no class check is made for this id.
    target.mView_greyliver = Utils.findRequiredView(source, R.id.view_greyliver, "field 'mView_greyliver'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before the view fields are nulled, so
    // a second unbind call reaches the exception instead of clearing the fields twice.
    FragAccumulatedIncome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mTvTotalIncome = null;
    target.mTvAccTips = null;
    target.mItemPiggyLayout = null;
    target.mItemHuoQiPlusLayout = null;
    target.mItemDingQiLayout = null;
    target.mItemFundLayout = null;
    target.mLineChart = null;
    target.mTimeSectionSlt = null;
    target.mGv = null;
    target.mProgressBar = null;

    target.mLlPointIncome = null;
    target.mTvPointDate = null;
    target.mTvPointIncome = null;

    target.mView_greyliver = null;
  }
}

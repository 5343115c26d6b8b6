/*
 * Holds typed references to the views of the frag_fixed_trade_detail_stop layout, whose root is a
 * ScrollView. The two inflate overloads turn the layout resource into a view tree and pass its
 * root to bind. bind finds every required child by id and fails with a NullPointerException naming
 * the first id it cannot find. Otherwise it passes all views to the private constructor. After
 * construction every field is final and non-null, so callers read views straight from the fields
 * and add getRoot() to their hierarchy; instances share no state.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

/**
 * Instances are created only through inflate or bind, since the constructor is private; each
 * instance wraps one inflated view tree and holds strong references to its views.
 */
public final class FragFixedTradeDetailStopBinding implements ViewBinding {
  /**
   * This is the same ScrollView object as the scrollView field below: bind casts the root once for
   * each and never looks the root up by id.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Found under R.id.ivFixedStatus. Several fields here have names that differ from their ids, so
   * find a view in the layout by the id used in bind, not by the field name.
   */
  @NonNull
  public final ImageView fixedStatusIcon;

  @NonNull
  public final ImageView iconFrom;

  @NonNull
  public final ImageView iconTo;

  @NonNull
  public final ImageView planEndLineIcon;

  /**
   * layout1, layout2 and layout3 come from R.id.lay1, lay2 and lay3, in that order.
   */
  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  /**
   * Found under R.id.layDetail; endTypeLayout, middleLayout and tradeInfoLayout come from
   * lay_end_type, lay_middle and lay_trade_inf.
   */
  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final LinearLayout endTypeLayout;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final LinearLayout tradeInfoLayout;

  /**
   * Typed as plain View, so bind accepts any kind of view under R.id.line; code that needs a
   * narrower type must cast it itself.
   */
  @NonNull
  public final View line;

  /**
   * Not looked up by id: bind sets it by casting the root, so it is identical to getRoot(), and
   * changing the layout's root type breaks both.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvBankCode;

  @NonNull
  public final TextView tvDcsyl;

  @NonNull
  public final TextView tvEndMoneyType;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFixedStatus;

  @NonNull
  public final TextView tvHcblLabel;

  @NonNull
  public final TextView tvHcblValue;

  @NonNull
  public final TextView tvIconTo;

  @NonNull
  public final TextView tvLjsyLabel;

  @NonNull
  public final TextView tvLjsyValue;

  @NonNull
  public final TextView tvMbsylValue;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPlanDetail1;

  @NonNull
  public final TextView tvPlanDetail2;

  @NonNull
  public final TextView tvPlanMoneyStr;

  @NonNull
  public final TextView tvPlanMoneyValue;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSufTimesStr;

  @NonNull
  public final TextView tvTotalInvestmentValue;

  @NonNull
  public final TextView tvVal4;

  @NonNull
  public final TextView tvVal5;

  @NonNull
  public final TextView tvYesterdayIncome;

  @NonNull
  public final TextView tvZgsylValue;

  /**
   * A plain View like line, found under R.id.view_vertical_line; it is the last id checked in
   * bind.
   */
  @NonNull
  public final View viewVerticalLine;

  private FragFixedTradeDetailStopBinding(@NonNull ScrollView rootView,
      @NonNull ImageView fixedStatusIcon, @NonNull ImageView iconFrom, @NonNull ImageView iconTo,
      @NonNull ImageView planEndLineIcon, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull LinearLayout layout3,
      @NonNull LinearLayout detailLayout, @NonNull LinearLayout endTypeLayout,
      @NonNull LinearLayout middleLayout, @NonNull LinearLayout tradeInfoLayout,
      @NonNull View line, @NonNull ScrollView scrollView, @NonNull TextView tvBankCode,
      @NonNull TextView tvDcsyl, @NonNull TextView tvEndMoneyType, @NonNull TextView tvEndTime,
      @NonNull TextView tvFixedStatus, @NonNull TextView tvHcblLabel, @NonNull TextView tvHcblValue,
      @NonNull TextView tvIconTo, @NonNull TextView tvLjsyLabel, @NonNull TextView tvLjsyValue,
      @NonNull TextView tvMbsylValue, @NonNull TextView tvNum, @NonNull TextView tvPlanDetail1,
      @NonNull TextView tvPlanDetail2, @NonNull TextView tvPlanMoneyStr,
      @NonNull TextView tvPlanMoneyValue, @NonNull TextView tvStartTime,
      @NonNull TextView tvSufTimesStr, @NonNull TextView tvTotalInvestmentValue,
      @NonNull TextView tvVal4, @NonNull TextView tvVal5, @NonNull TextView tvYesterdayIncome,
      @NonNull TextView tvZgsylValue, @NonNull View viewVerticalLine) {
    this.rootView = rootView;
    this.fixedStatusIcon = fixedStatusIcon;
    this.iconFrom = iconFrom;
    this.iconTo = iconTo;
    this.planEndLineIcon = planEndLineIcon;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.detailLayout = detailLayout;
    this.endTypeLayout = endTypeLayout;
    this.middleLayout = middleLayout;
    this.tradeInfoLayout = tradeInfoLayout;
    this.line = line;
    this.scrollView = scrollView;
    this.tvBankCode = tvBankCode;
    this.tvDcsyl = tvDcsyl;
    this.tvEndMoneyType = tvEndMoneyType;
    this.tvEndTime = tvEndTime;
    this.tvFixedStatus = tvFixedStatus;
    this.tvHcblLabel = tvHcblLabel;
    this.tvHcblValue = tvHcblValue;
    this.tvIconTo = tvIconTo;
    this.tvLjsyLabel = tvLjsyLabel;
    this.tvLjsyValue = tvLjsyValue;
    this.tvMbsylValue = tvMbsylValue;
    this.tvNum = tvNum;
    this.tvPlanDetail1 = tvPlanDetail1;
    this.tvPlanDetail2 = tvPlanDetail2;
    this.tvPlanMoneyStr = tvPlanMoneyStr;
    this.tvPlanMoneyValue = tvPlanMoneyValue;
    this.tvStartTime = tvStartTime;
    this.tvSufTimesStr = tvSufTimesStr;
    this.tvTotalInvestmentValue = tvTotalInvestmentValue;
    this.tvVal4 = tvVal4;
    this.tvVal5 = tvVal5;
    this.tvYesterdayIncome = tvYesterdayIncome;
    this.tvZgsylValue = tvZgsylValue;
    this.viewVerticalLine = viewVerticalLine;
  }

  /**
   * Returns the ScrollView that inflate produced or that was passed to bind; the binding adds no
   * wrapper around it.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; a container that
   * adds it later without params falls back to its own defaults.
   */
  @NonNull
  public static FragFixedTradeDetailStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFixedTradeDetailStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false: with true it would return the parent rather than the
    // layout's own root, and bind needs that root. A non-null parent still supplies the layout
    // params for the root.
    View root = inflater.inflate(R.layout.frag_fixed_trade_detail_stop, parent, false);
    // Attaching is done by hand after inflating; addView is called on parent, so passing true
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFixedTradeDetailStopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labelled block: any failed lookup breaks out past the return, leaving id set to the failed
    // resource, and the code after the block builds the error from it. Lookups run in a fixed
    // order, so only the first missing id is reported. For example, if both ivIconTo and lay1 are
    // absent, the message names ivIconTo.
    missingId: {
      id = R.id.ivFixedStatus;
      // findViewById searches rootView and its descendants, and its generic result is cast to the
      // variable's type. A view of the wrong class under this id therefore throws
      // ClassCastException here instead of being reported as missing.
      ImageView fixedStatusIcon = rootView.findViewById(id);
      if (fixedStatusIcon == null) {
        break missingId;
      }

      id = R.id.ivIconFrom;
      ImageView iconFrom = rootView.findViewById(id);
      if (iconFrom == null) {
        break missingId;
      }

      id = R.id.ivIconTo;
      ImageView iconTo = rootView.findViewById(id);
      if (iconTo == null) {
        break missingId;
      }

      id = R.id.iv_plan_end_line;
      ImageView planEndLineIcon = rootView.findViewById(id);
      if (planEndLineIcon == null) {
        break missingId;
      }

      id = R.id.lay1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.lay2;
      LinearLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.lay3;
      LinearLayout layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layDetail;
      LinearLayout detailLayout = rootView.findViewById(id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.lay_end_type;
      LinearLayout endTypeLayout = rootView.findViewById(id);
      if (endTypeLayout == null) {
        break missingId;
      }

      id = R.id.lay_middle;
      LinearLayout middleLayout = rootView.findViewById(id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.lay_trade_inf;
      LinearLayout tradeInfoLayout = rootView.findViewById(id);
      if (tradeInfoLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The root is not searched for by id. This cast throws ClassCastException if the view passed
      // to bind is not a ScrollView, before any later lookup runs.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tv_bank_code;
      TextView tvBankCode = rootView.findViewById(id);
      if (tvBankCode == null) {
        break missingId;
      }

      id = R.id.tv_dcsyl;
      TextView tvDcsyl = rootView.findViewById(id);
      if (tvDcsyl == null) {
        break missingId;
      }

      id = R.id.tv_end_money_type;
      TextView tvEndMoneyType = rootView.findViewById(id);
      if (tvEndMoneyType == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_fixed_status;
      TextView tvFixedStatus = rootView.findViewById(id);
      if (tvFixedStatus == null) {
        break missingId;
      }

      id = R.id.tv_hcbl_label;
      TextView tvHcblLabel = rootView.findViewById(id);
      if (tvHcblLabel == null) {
        break missingId;
      }

      id = R.id.tv_hcbl_value;
      TextView tvHcblValue = rootView.findViewById(id);
      if (tvHcblValue == null) {
        break missingId;
      }

      id = R.id.tvIconTo;
      TextView tvIconTo = rootView.findViewById(id);
      if (tvIconTo == null) {
        break missingId;
      }

      id = R.id.tv_ljsy_label;
      TextView tvLjsyLabel = rootView.findViewById(id);
      if (tvLjsyLabel == null) {
        break missingId;
      }

      id = R.id.tv_ljsy_value;
      TextView tvLjsyValue = rootView.findViewById(id);
      if (tvLjsyValue == null) {
        break missingId;
      }

      id = R.id.tv_mbsyl_value;
      TextView tvMbsylValue = rootView.findViewById(id);
      if (tvMbsylValue == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPlanDetail1;
      TextView tvPlanDetail1 = rootView.findViewById(id);
      if (tvPlanDetail1 == null) {
        break missingId;
      }

      id = R.id.tvPlanDetail2;
      TextView tvPlanDetail2 = rootView.findViewById(id);
      if (tvPlanDetail2 == null) {
        break missingId;
      }

      id = R.id.tvPlanMoneyStr;
      TextView tvPlanMoneyStr = rootView.findViewById(id);
      if (tvPlanMoneyStr == null) {
        break missingId;
      }

      id = R.id.tvPlanMoneyValue;
      TextView tvPlanMoneyValue = rootView.findViewById(id);
      if (tvPlanMoneyValue == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvSufTimesStr;
      TextView tvSufTimesStr = rootView.findViewById(id);
      if (tvSufTimesStr == null) {
        break missingId;
      }

      id = R.id.tvTotalInvestmentValue;
      TextView tvTotalInvestmentValue = rootView.findViewById(id);
      if (tvTotalInvestmentValue == null) {
        break missingId;
      }

      id = R.id.tv_val4;
      TextView tvVal4 = rootView.findViewById(id);
      if (tvVal4 == null) {
        break missingId;
      }

      id = R.id.tv_val5;
      TextView tvVal5 = rootView.findViewById(id);
      if (tvVal5 == null) {
        break missingId;
      }

      id = R.id.tv_yesterday_income;
      TextView tvYesterdayIncome = rootView.findViewById(id);
      if (tvYesterdayIncome == null) {
        break missingId;
      }

      id = R.id.tv_zgsyl_value;
      TextView tvZgsylValue = rootView.findViewById(id);
      if (tvZgsylValue == null) {
        break missingId;
      }

      id = R.id.view_vertical_line;
      View viewVerticalLine = rootView.findViewById(id);
      if (viewVerticalLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the same root is passed twice, once as rootView
      // and once as scrollView.
      return new FragFixedTradeDetailStopBinding((ScrollView) rootView, fixedStatusIcon, iconFrom,
          iconTo, planEndLineIcon, layout1, layout2, layout3, detailLayout, endTypeLayout,
          middleLayout, tradeInfoLayout, line, scrollView, tvBankCode, tvDcsyl, tvEndMoneyType,
          tvEndTime, tvFixedStatus, tvHcblLabel, tvHcblValue, tvIconTo, tvLjsyLabel, tvLjsyValue,
          tvMbsylValue, tvNum, tvPlanDetail1, tvPlanDetail2, tvPlanMoneyStr, tvPlanMoneyValue,
          tvStartTime, tvSufTimesStr, tvTotalInvestmentValue, tvVal4, tvVal5, tvYesterdayIncome,
          tvZgsylValue, viewVerticalLine);
    }
    // getResourceName gives the full package:type/entry name of the failed id, so the message
    // points at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a failed bind must catch NullPointerException; the message is
    // the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the frag_fixed_trade layout, whose root is a LinearLayout, to 34 typed child views: image
 * views, nested linear layouts, a ListView, an inner ScrollView, many text views and one plain
 * View. inflate creates the tree from the layout, optionally adds it to a parent, and passes the
 * root to bind. bind fetches each child by id in declaration order and builds the binding only
 * once all are found; otherwise it throws for the first id that returned null. All fields are
 * final and assigned once, so a binding never changes after it is created.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragFixedTradeBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout, matching the cast done in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIconFrom;

  @NonNull
  public final ImageView ivIconTo;

  @NonNull
  public final ImageView ivPlanEndLine;

  /**
   * The six linear layouts from layBottom to layTradeInf are only looked up and stored here; any
   * change to their content or visibility is made by callers through these fields.
   */
  @NonNull
  public final LinearLayout layBottom;

  @NonNull
  public final LinearLayout layDetail;

  @NonNull
  public final LinearLayout layEndNum;

  @NonNull
  public final LinearLayout layEndType;

  @NonNull
  public final LinearLayout layMiddle;

  @NonNull
  public final LinearLayout layTradeInf;

  /**
   * Typed as ListView, so any adapter set on it must be a ListAdapter.
   */
  @NonNull
  public final ListView rcView;

  /**
   * Unlike FragFeedbackBinding, this ScrollView is a descendant found by R.id.scroll_view and not
   * the root, which here is a LinearLayout.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvBankCode;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvEmPty;

  @NonNull
  public final TextView tvEndMoneyType;

  @NonNull
  public final TextView tvEndNum;

  @NonNull
  public final TextView tvFixedTips;

  /**
   * A separate TextView from the ivIconTo ImageView. The two ids differ only in their prefix, and
   * swapping them in bind would still compile but fail the generic cast at runtime.
   */
  @NonNull
  public final TextView tvIconTo;

  @NonNull
  public final TextView tvInvestmentStrategy;

  @NonNull
  public final TextView tvNextPayStr;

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
  public final TextView tvPlanPauseActions;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSufTimesStr;

  @NonNull
  public final TextView tvTotalInvestmentValue;

  @NonNull
  public final TextView tvVal3;

  @NonNull
  public final TextView tvVal4;

  @NonNull
  public final TextView tvVal5;

  @NonNull
  public final TextView tvYesterdayIncome;

  /**
   * Declared as a plain View, so any view type carrying view_vertical_line satisfies the lookup;
   * only its presence is checked.
   */
  @NonNull
  public final View viewVerticalLine;

  /**
   * Takes the root and 34 children positionally. With 22 TextView parameters in a row, a
   * reordering in the call from bind compiles yet binds text to the wrong views.
   */
  private FragFixedTradeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIconFrom,
      @NonNull ImageView ivIconTo, @NonNull ImageView ivPlanEndLine,
      @NonNull LinearLayout layBottom, @NonNull LinearLayout layDetail,
      @NonNull LinearLayout layEndNum, @NonNull LinearLayout layEndType,
      @NonNull LinearLayout layMiddle, @NonNull LinearLayout layTradeInf, @NonNull ListView rcView,
      @NonNull ScrollView scrollView, @NonNull TextView tvBankCode, @NonNull TextView tvCurrent,
      @NonNull TextView tvEmPty, @NonNull TextView tvEndMoneyType, @NonNull TextView tvEndNum,
      @NonNull TextView tvFixedTips, @NonNull TextView tvIconTo,
      @NonNull TextView tvInvestmentStrategy, @NonNull TextView tvNextPayStr,
      @NonNull TextView tvNum, @NonNull TextView tvPlanDetail1, @NonNull TextView tvPlanDetail2,
      @NonNull TextView tvPlanMoneyStr, @NonNull TextView tvPlanMoneyValue,
      @NonNull TextView tvPlanPauseActions, @NonNull TextView tvStartTime,
      @NonNull TextView tvSufTimesStr, @NonNull TextView tvTotalInvestmentValue,
      @NonNull TextView tvVal3, @NonNull TextView tvVal4, @NonNull TextView tvVal5,
      @NonNull TextView tvYesterdayIncome, @NonNull View viewVerticalLine) {
    // Plain assignments in parameter order, with nothing copied or checked, because bind has
    // already rejected every null.
    this.rootView = rootView;
    this.ivIconFrom = ivIconFrom;
    this.ivIconTo = ivIconTo;
    this.ivPlanEndLine = ivPlanEndLine;
    this.layBottom = layBottom;
    this.layDetail = layDetail;
    this.layEndNum = layEndNum;
    this.layEndType = layEndType;
    this.layMiddle = layMiddle;
    this.layTradeInf = layTradeInf;
    this.rcView = rcView;
    this.scrollView = scrollView;
    this.tvBankCode = tvBankCode;
    this.tvCurrent = tvCurrent;
    this.tvEmPty = tvEmPty;
    this.tvEndMoneyType = tvEndMoneyType;
    this.tvEndNum = tvEndNum;
    this.tvFixedTips = tvFixedTips;
    this.tvIconTo = tvIconTo;
    this.tvInvestmentStrategy = tvInvestmentStrategy;
    this.tvNextPayStr = tvNextPayStr;
    this.tvNum = tvNum;
    this.tvPlanDetail1 = tvPlanDetail1;
    this.tvPlanDetail2 = tvPlanDetail2;
    this.tvPlanMoneyStr = tvPlanMoneyStr;
    this.tvPlanMoneyValue = tvPlanMoneyValue;
    this.tvPlanPauseActions = tvPlanPauseActions;
    this.tvStartTime = tvStartTime;
    this.tvSufTimesStr = tvSufTimesStr;
    this.tvTotalInvestmentValue = tvTotalInvestmentValue;
    this.tvVal3 = tvVal3;
    this.tvVal4 = tvVal4;
    this.tvVal5 = tvVal5;
    this.tvYesterdayIncome = tvYesterdayIncome;
    this.viewVerticalLine = viewVerticalLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that was inflated or passed to bind.
    return rootView;
  }

  @NonNull
  public static FragFixedTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no LayoutParams to land in; a
    // container that adds the view later gives it that container's default LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFixedTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams; whether the view is attached is decided by
    // the flag below.
    View root = inflater.inflate(R.layout.frag_fixed_trade, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when the flag is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFixedTradeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup searches the whole tree under rootView, and findViewById returns the first
      // match it meets, so with duplicate ids in the layout the first such view in traversal order
      // is the one bound.
      id = R.id.ivIconFrom;
      ImageView ivIconFrom = rootView.findViewById(id);
      if (ivIconFrom == null) {
        break missingId;
      }

      id = R.id.ivIconTo;
      ImageView ivIconTo = rootView.findViewById(id);
      if (ivIconTo == null) {
        break missingId;
      }

      id = R.id.iv_plan_end_line;
      ImageView ivPlanEndLine = rootView.findViewById(id);
      if (ivPlanEndLine == null) {
        break missingId;
      }

      id = R.id.lay_bottom;
      LinearLayout layBottom = rootView.findViewById(id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.layDetail;
      LinearLayout layDetail = rootView.findViewById(id);
      if (layDetail == null) {
        break missingId;
      }

      id = R.id.lay_end_num;
      LinearLayout layEndNum = rootView.findViewById(id);
      if (layEndNum == null) {
        break missingId;
      }

      id = R.id.lay_end_type;
      LinearLayout layEndType = rootView.findViewById(id);
      if (layEndType == null) {
        break missingId;
      }

      id = R.id.lay_middle;
      LinearLayout layMiddle = rootView.findViewById(id);
      if (layMiddle == null) {
        break missingId;
      }

      id = R.id.lay_trade_inf;
      LinearLayout layTradeInf = rootView.findViewById(id);
      if (layTradeInf == null) {
        break missingId;
      }

      // The assignment casts the result to ListView, so a view of another type under this id
      // throws ClassCastException here.
      id = R.id.rcView;
      ListView rcView = rootView.findViewById(id);
      if (rcView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_bank_code;
      TextView tvBankCode = rootView.findViewById(id);
      if (tvBankCode == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = rootView.findViewById(id);
      if (tvCurrent == null) {
        break missingId;
      }

      // The id is spelled tvEmPty with an upper-case P, and the field follows that spelling
      // exactly; a layout using any other spelling fails this lookup.
      id = R.id.tvEmPty;
      TextView tvEmPty = rootView.findViewById(id);
      if (tvEmPty == null) {
        break missingId;
      }

      id = R.id.tv_end_money_type;
      TextView tvEndMoneyType = rootView.findViewById(id);
      if (tvEndMoneyType == null) {
        break missingId;
      }

      id = R.id.tv_end_num;
      TextView tvEndNum = rootView.findViewById(id);
      if (tvEndNum == null) {
        break missingId;
      }

      id = R.id.tv_fixed_tips;
      TextView tvFixedTips = rootView.findViewById(id);
      if (tvFixedTips == null) {
        break missingId;
      }

      id = R.id.tvIconTo;
      TextView tvIconTo = rootView.findViewById(id);
      if (tvIconTo == null) {
        break missingId;
      }

      id = R.id.tvInvestmentStrategy;
      TextView tvInvestmentStrategy = rootView.findViewById(id);
      if (tvInvestmentStrategy == null) {
        break missingId;
      }

      id = R.id.tvNextPayStr;
      TextView tvNextPayStr = rootView.findViewById(id);
      if (tvNextPayStr == null) {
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

      id = R.id.tvPlanPauseActions;
      TextView tvPlanPauseActions = rootView.findViewById(id);
      if (tvPlanPauseActions == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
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

      id = R.id.tv_val3;
      TextView tvVal3 = rootView.findViewById(id);
      if (tvVal3 == null) {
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

      id = R.id.view_vertical_line;
      // This is the last lookup, so reaching the return below means all 34 children were found.
      View viewVerticalLine = rootView.findViewById(id);
      if (viewVerticalLine == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's root type; any other root throws
      // ClassCastException after every lookup has already succeeded.
      return new FragFixedTradeBinding((LinearLayout) rootView, ivIconFrom, ivIconTo, ivPlanEndLine,
          layBottom, layDetail, layEndNum, layEndType, layMiddle, layTradeInf, rcView, scrollView,
          tvBankCode, tvCurrent, tvEmPty, tvEndMoneyType, tvEndNum, tvFixedTips, tvIconTo,
          tvInvestmentStrategy, tvNextPayStr, tvNum, tvPlanDetail1, tvPlanDetail2, tvPlanMoneyStr,
          tvPlanMoneyValue, tvPlanPauseActions, tvStartTime, tvSufTimesStr, tvTotalInvestmentValue,
          tvVal3, tvVal4, tvVal5, tvYesterdayIncome, viewVerticalLine);
    }
    // Reached only through a break, with id holding the first absent view; getResourceName gives
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the frag_property_new layout so callers get each required child view as a typed field.
 * inflate builds the view tree and hands its root to bind. bind looks up each child by id in a
 * fixed order, stops at the first one it cannot find and reports that id by resource name;
 * otherwise it passes every view to the private constructor. The resulting object keeps those
 * views in final public fields and exposes the root FrameLayout through getRoot. bind can also be
 * called on a tree inflated elsewhere, provided its root is a FrameLayout and every id below is
 * present.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evlavo.lib.pulltorefresh.water.WaterPullToRefreshLayout;

import evlavo.android.piggy.R;

/**
 * Fields are final and set only in the constructor, so each binding stays tied to the one tree it
 * was built from; a new tree needs a new call to bind or inflate.
 */
public final class FragPropertyNewBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout because bind casts the passed root to that type; getRoot
   * is the only way to reach it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btDepositCurrent;

  @NonNull
  public final TextView btDrawCurrent;

  @NonNull
  public final ConstraintLayout clFixPlan;

  @NonNull
  public final FrameLayout flFinancialList;

  @NonNull
  public final FrameLayout flFundGongmu;

  @NonNull
  public final FrameLayout flHideAssets;

  @NonNull
  public final FrameLayout flPension;

  @NonNull
  public final FrameLayout flStrategyList;

  /**
   * Typed as RecyclerView, so the view carrying gv_financialList must be a RecyclerView or a
   * subclass of it, despite the prefix on its name.
   */
  @NonNull
  public final RecyclerView gvFinancialList;

  @NonNull
  public final ImageButton ibPlan;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivTotalAmtEye;

  @NonNull
  public final LinearLayout layDepositCurrent;

  @NonNull
  public final LinearLayout llAssetAnalysis;

  @NonNull
  public final RecyclerView lvCashList;

  @NonNull
  public final RecyclerView lvFundList;

  @NonNull
  public final RecyclerView lvPension;

  @NonNull
  public final RecyclerView lvStrategyList;

  /**
   * This type comes from the imported pull-to-refresh library rather than the platform, so the
   * view at refresh_container must be that class or a subclass.
   */
  @NonNull
  public final WaterPullToRefreshLayout refreshContainer;

  @NonNull
  public final RelativeLayout rlCash;

  @NonNull
  public final RelativeLayout rlTotalAmt;

  @NonNull
  public final RelativeLayout rlZaituAsset;

  @NonNull
  public final TextView tvCashTitle;

  @NonNull
  public final TextView tvDayTotalIncome;

  @NonNull
  public final TextView tvFinancialTitle;

  @NonNull
  public final TextView tvFixPlan;

  @NonNull
  public final TextView tvGongmuFundTitle;

  @NonNull
  public final TextView tvIncomeDate;

  @NonNull
  public final TextView tvPensionTitle;

  @NonNull
  public final TextView tvStrategyTitle;

  @NonNull
  public final TextView tvTopAll;

  @NonNull
  public final TextView tvTotalAmt;

  @NonNull
  public final TextView tvZaituAsset;

  /**
   * Declared as plain View, so any view class at v_bg is accepted, and callers get only View
   * methods unless they cast it themselves.
   */
  @NonNull
  public final View vBg;

  private FragPropertyNewBinding(@NonNull FrameLayout rootView, @NonNull TextView btDepositCurrent,
      @NonNull TextView btDrawCurrent, @NonNull ConstraintLayout clFixPlan,
      @NonNull FrameLayout flFinancialList, @NonNull FrameLayout flFundGongmu,
      @NonNull FrameLayout flHideAssets, @NonNull FrameLayout flPension,
      @NonNull FrameLayout flStrategyList, @NonNull RecyclerView gvFinancialList,
      @NonNull ImageButton ibPlan, @NonNull ImageView ivIcon1, @NonNull ImageView ivTotalAmtEye,
      @NonNull LinearLayout layDepositCurrent, @NonNull LinearLayout llAssetAnalysis,
      @NonNull RecyclerView lvCashList, @NonNull RecyclerView lvFundList,
      @NonNull RecyclerView lvPension, @NonNull RecyclerView lvStrategyList,
      @NonNull WaterPullToRefreshLayout refreshContainer, @NonNull RelativeLayout rlCash,
      @NonNull RelativeLayout rlTotalAmt, @NonNull RelativeLayout rlZaituAsset,
      @NonNull TextView tvCashTitle, @NonNull TextView tvDayTotalIncome,
      @NonNull TextView tvFinancialTitle, @NonNull TextView tvFixPlan,
      @NonNull TextView tvGongmuFundTitle, @NonNull TextView tvIncomeDate,
      @NonNull TextView tvPensionTitle, @NonNull TextView tvStrategyTitle,
      @NonNull TextView tvTopAll, @NonNull TextView tvTotalAmt, @NonNull TextView tvZaituAsset,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.btDepositCurrent = btDepositCurrent;
    this.btDrawCurrent = btDrawCurrent;
    this.clFixPlan = clFixPlan;
    this.flFinancialList = flFinancialList;
    this.flFundGongmu = flFundGongmu;
    this.flHideAssets = flHideAssets;
    this.flPension = flPension;
    this.flStrategyList = flStrategyList;
    this.gvFinancialList = gvFinancialList;
    this.ibPlan = ibPlan;
    this.ivIcon1 = ivIcon1;
    this.ivTotalAmtEye = ivTotalAmtEye;
    this.layDepositCurrent = layDepositCurrent;
    this.llAssetAnalysis = llAssetAnalysis;
    this.lvCashList = lvCashList;
    this.lvFundList = lvFundList;
    this.lvPension = lvPension;
    this.lvStrategyList = lvStrategyList;
    this.refreshContainer = refreshContainer;
    this.rlCash = rlCash;
    this.rlTotalAmt = rlTotalAmt;
    this.rlZaituAsset = rlZaituAsset;
    this.tvCashTitle = tvCashTitle;
    this.tvDayTotalIncome = tvDayTotalIncome;
    this.tvFinancialTitle = tvFinancialTitle;
    this.tvFixPlan = tvFixPlan;
    this.tvGongmuFundTitle = tvGongmuFundTitle;
    this.tvIncomeDate = tvIncomeDate;
    this.tvPensionTitle = tvPensionTitle;
    this.tvStrategyTitle = tvStrategyTitle;
    this.tvTopAll = tvTopAll;
    this.tvTotalAmt = tvTotalAmt;
    this.tvZaituAsset = tvZaituAsset;
    this.vBg = vBg;
  }

  /**
   * Returns the same view that was passed to bind; after inflate this is the layout's own root,
   * not the parent given to inflate.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must place getRoot() into a
   * container itself.
   */
  @NonNull
  public static FragPropertyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPropertyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root that match the
    // parent's type. Passing false makes inflate return the layout's own root instead of parent,
    // which is the view bind must search and cast.
    View root = inflater.inflate(R.layout.frag_property_new, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly. Attaching after inflation still leaves root in hand for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first missing id ends the search, so a tree lacking
   * several views reports only the earliest one in this sequence. Example: if both tv_cash_title
   * and v_bg are absent, the exception names tv_cash_title.
   */
  @NonNull
  public static FragPropertyNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.bt_deposit_current;
      // findViewById searches rootView and its descendants and returns null when nothing matches.
      // Its result takes the type of the local it is assigned to, so a view with this id but an
      // unrelated class throws ClassCastException here instead of being reported as missing.
      TextView btDepositCurrent = rootView.findViewById(id);
      if (btDepositCurrent == null) {
        break missingId;
      }

      id = R.id.bt_draw_current;
      TextView btDrawCurrent = rootView.findViewById(id);
      if (btDrawCurrent == null) {
        break missingId;
      }

      id = R.id.cl_fix_plan;
      ConstraintLayout clFixPlan = rootView.findViewById(id);
      if (clFixPlan == null) {
        break missingId;
      }

      id = R.id.fl_financialList;
      FrameLayout flFinancialList = rootView.findViewById(id);
      if (flFinancialList == null) {
        break missingId;
      }

      id = R.id.fl_fund_gongmu;
      FrameLayout flFundGongmu = rootView.findViewById(id);
      if (flFundGongmu == null) {
        break missingId;
      }

      id = R.id.fl_HideAssets;
      FrameLayout flHideAssets = rootView.findViewById(id);
      if (flHideAssets == null) {
        break missingId;
      }

      id = R.id.fl_pension;
      FrameLayout flPension = rootView.findViewById(id);
      if (flPension == null) {
        break missingId;
      }

      id = R.id.fl_strategyList;
      FrameLayout flStrategyList = rootView.findViewById(id);
      if (flStrategyList == null) {
        break missingId;
      }

      id = R.id.gv_financialList;
      RecyclerView gvFinancialList = rootView.findViewById(id);
      if (gvFinancialList == null) {
        break missingId;
      }

      id = R.id.ibPlan;
      ImageButton ibPlan = rootView.findViewById(id);
      if (ibPlan == null) {
        break missingId;
      }

      id = R.id.iv_icon1;
      ImageView ivIcon1 = rootView.findViewById(id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_totalAmt_eye;
      ImageView ivTotalAmtEye = rootView.findViewById(id);
      if (ivTotalAmtEye == null) {
        break missingId;
      }

      id = R.id.lay_deposit_current;
      LinearLayout layDepositCurrent = rootView.findViewById(id);
      if (layDepositCurrent == null) {
        break missingId;
      }

      id = R.id.ll_asset_analysis;
      LinearLayout llAssetAnalysis = rootView.findViewById(id);
      if (llAssetAnalysis == null) {
        break missingId;
      }

      id = R.id.lv_cashList;
      RecyclerView lvCashList = rootView.findViewById(id);
      if (lvCashList == null) {
        break missingId;
      }

      id = R.id.lv_fundList;
      RecyclerView lvFundList = rootView.findViewById(id);
      if (lvFundList == null) {
        break missingId;
      }

      id = R.id.lv_pension;
      RecyclerView lvPension = rootView.findViewById(id);
      if (lvPension == null) {
        break missingId;
      }

      id = R.id.lv_strategyList;
      RecyclerView lvStrategyList = rootView.findViewById(id);
      if (lvStrategyList == null) {
        break missingId;
      }

      id = R.id.refresh_container;
      WaterPullToRefreshLayout refreshContainer = rootView.findViewById(id);
      if (refreshContainer == null) {
        break missingId;
      }

      id = R.id.rl_cash;
      RelativeLayout rlCash = rootView.findViewById(id);
      if (rlCash == null) {
        break missingId;
      }

      id = R.id.rl_totalAmt;
      RelativeLayout rlTotalAmt = rootView.findViewById(id);
      if (rlTotalAmt == null) {
        break missingId;
      }

      id = R.id.rl_ZaituAsset;
      RelativeLayout rlZaituAsset = rootView.findViewById(id);
      if (rlZaituAsset == null) {
        break missingId;
      }

      id = R.id.tv_cash_title;
      TextView tvCashTitle = rootView.findViewById(id);
      if (tvCashTitle == null) {
        break missingId;
      }

      id = R.id.tv_dayTotalIncome;
      TextView tvDayTotalIncome = rootView.findViewById(id);
      if (tvDayTotalIncome == null) {
        break missingId;
      }

      id = R.id.tv_financial_title;
      TextView tvFinancialTitle = rootView.findViewById(id);
      if (tvFinancialTitle == null) {
        break missingId;
      }

      id = R.id.tv_fix_plan;
      TextView tvFixPlan = rootView.findViewById(id);
      if (tvFixPlan == null) {
        break missingId;
      }

      id = R.id.tv_gongmuFund_title;
      TextView tvGongmuFundTitle = rootView.findViewById(id);
      if (tvGongmuFundTitle == null) {
        break missingId;
      }

      id = R.id.tv_incomeDate;
      TextView tvIncomeDate = rootView.findViewById(id);
      if (tvIncomeDate == null) {
        break missingId;
      }

      id = R.id.tv_pension_title;
      TextView tvPensionTitle = rootView.findViewById(id);
      if (tvPensionTitle == null) {
        break missingId;
      }

      id = R.id.tv_strategy_title;
      TextView tvStrategyTitle = rootView.findViewById(id);
      if (tvStrategyTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_all;
      TextView tvTopAll = rootView.findViewById(id);
      if (tvTopAll == null) {
        break missingId;
      }

      id = R.id.tv_totalAmt;
      TextView tvTotalAmt = rootView.findViewById(id);
      if (tvTotalAmt == null) {
        break missingId;
      }

      id = R.id.tv_ZaituAsset;
      TextView tvZaituAsset = rootView.findViewById(id);
      if (tvZaituAsset == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      // This is the last check: falling out of the labelled block happens only through a break,
      // and getting past this line means every view was found.
      if (vBg == null) {
        break missingId;
      }

      // The cast requires the root itself to be a FrameLayout; any other root type throws
      // ClassCastException even though every child was found.
      return new FragPropertyNewBinding((FrameLayout) rootView, btDepositCurrent, btDrawCurrent,
          clFixPlan, flFinancialList, flFundGongmu, flHideAssets, flPension, flStrategyList,
          gvFinancialList, ibPlan, ivIcon1, ivTotalAmtEye, layDepositCurrent, llAssetAnalysis,
          lvCashList, lvFundList, lvPension, lvStrategyList, refreshContainer, rlCash, rlTotalAmt,
          rlZaituAsset, tvCashTitle, tvDayTotalIncome, tvFinancialTitle, tvFixPlan,
          tvGongmuFundTitle, tvIncomeDate, tvPensionTitle, tvStrategyTitle, tvTopAll, tvTotalAmt,
          tvZaituAsset, vBg);
    }
    // id still holds the value set just before the failed lookup, so the name given is exactly
    // that of the missing view, in the package:type/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown rather than returned as null, so a caller never receives a binding with an
    // unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

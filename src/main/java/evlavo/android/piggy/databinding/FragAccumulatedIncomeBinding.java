/*
 * Binds the frag_accumulated_income layout to typed fields. The inflate overloads build the view
 * tree and hand it to bind, which looks up each required child by id and passes the results to the
 * private constructor. The root must be a NestedScrollView, and scrollView holds that same root
 * rather than a separate child. Each of four included item views is wrapped with
 * PropertyItemLayoutBinding.bind, so this binding holds four nested child bindings. A missing
 * child stops the lookups and ends in a NullPointerException naming that id, so no partly filled
 * binding is ever returned.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.evlavo.piggy.chart.fund.line.HbFundLineChart;
import com.evlavo.piggy.widget.ScroInGridView;

import evlavo.android.piggy.R;

public final class FragAccumulatedIncomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as scrollView, since bind passes the one root to
   * both.
   */
  private final NestedScrollView rootView;

  public final HbFundLineChart chartView;

  public final ScroInGridView gridView;

  public final ScroInGridView incomeSelector;

  public final LinearLayout pointIncomeLayout;

  public final NestedScrollView scrollView;

  public final ProgressBar progressBar;

  /**
   * This and the three item fields below are child bindings built from the views found under
   * pil_dingqi, pil_gm_fund, pil_huoqi_plus and pil_piggy; the fields hold those wrappers, not the
   * raw views.
   */
  public final PropertyItemLayoutBinding dingqiItem;

  public final PropertyItemLayoutBinding gmFundItem;

  public final PropertyItemLayoutBinding huoqiPlusItem;

  public final PropertyItemLayoutBinding piggyItem;

  public final TextView accTipsText;

  public final TextView pointDateText;

  public final TextView pointIncomeText;

  public final TextView totalIncomeText;

  public final View greyLiverView;

  /**
   * Private, so instances come only from bind, which supplies every argument after its null
   * checks; several parameters share a type, so the order here must match bind's return statement.
   */
  private FragAccumulatedIncomeBinding(NestedScrollView rootView, HbFundLineChart chartView,
                                       ScroInGridView gridView, ScroInGridView incomeSelector, LinearLayout pointIncomeLayout,
                                       NestedScrollView scrollView, ProgressBar progressBar, PropertyItemLayoutBinding dingqiItem,
                                       PropertyItemLayoutBinding gmFundItem, PropertyItemLayoutBinding huoqiPlusItem,
                                       PropertyItemLayoutBinding piggyItem, TextView accTipsText, TextView pointDateText,
                                       TextView pointIncomeText, TextView totalIncomeText, View greyLiverView) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.gridView = gridView;
    this.incomeSelector = incomeSelector;
    this.pointIncomeLayout = pointIncomeLayout;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.dingqiItem = dingqiItem;
    this.gmFundItem = gmFundItem;
    this.huoqiPlusItem = huoqiPlusItem;
    this.piggyItem = piggyItem;
    this.accTipsText = accTipsText;
    this.pointDateText = pointDateText;
    this.pointIncomeText = pointIncomeText;
    this.totalIncomeText = totalIncomeText;
    this.greyLiverView = greyLiverView;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static FragAccumulatedIncomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, then adds the root itself, so the
   * parent's layout params are applied and bind still receives the inflated root rather than the
   * parent; attachToParent true with a null parent throws at addView.
   */
  public static FragAccumulatedIncomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_accumulated_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids in a fixed order inside the labeled block, and success returns from
   * within it, so reaching the code after the block means a lookup failed; if tvPointDate and
   * tvTotalIncome were both absent, id would hold R.id.tvPointDate and only that name appears in
   * the message.
   */
  public static FragAccumulatedIncomeBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chartView;
      HbFundLineChart chartView = rootView.findViewById(id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.gv;
      ScroInGridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.incomeSlt;
      ScroInGridView incomeSelector = rootView.findViewById(id);
      if (incomeSelector == null) {
        break missingId;
      }

      id = R.id.llPointIncome;
      LinearLayout pointIncomeLayout = rootView.findViewById(id);
      if (pointIncomeLayout == null) {
        break missingId;
      }

      // Not looked up: the root itself is cast, so a root that is not a NestedScrollView throws
      // ClassCastException here, and only after the first four lookups have passed.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.pb;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pil_dingqi;
      View dingqiItem = rootView.findViewById(id);
      if (dingqiItem == null) {
        break missingId;
      }
      // Wrapped at once, so anything thrown by the child bind surfaces before the later lookups
      // run.
      PropertyItemLayoutBinding binding_dingqiItem = PropertyItemLayoutBinding.bind(dingqiItem);

      id = R.id.pil_gm_fund;
      View gmFundItem = rootView.findViewById(id);
      if (gmFundItem == null) {
        break missingId;
      }
      PropertyItemLayoutBinding binding_gmFundItem = PropertyItemLayoutBinding.bind(gmFundItem);

      id = R.id.pil_huoqi_plus;
      View huoqiPlusItem = rootView.findViewById(id);
      if (huoqiPlusItem == null) {
        break missingId;
      }
      PropertyItemLayoutBinding binding_huoqiPlusItem = PropertyItemLayoutBinding.bind(huoqiPlusItem);

      id = R.id.pil_piggy;
      View piggyItem = rootView.findViewById(id);
      if (piggyItem == null) {
        break missingId;
      }
      PropertyItemLayoutBinding binding_piggyItem = PropertyItemLayoutBinding.bind(piggyItem);

      id = R.id.tvAccTips;
      TextView accTipsText = rootView.findViewById(id);
      if (accTipsText == null) {
        break missingId;
      }

      id = R.id.tvPointDate;
      TextView pointDateText = rootView.findViewById(id);
      if (pointDateText == null) {
        break missingId;
      }

      id = R.id.tvPointIncome;
      TextView pointIncomeText = rootView.findViewById(id);
      if (pointIncomeText == null) {
        break missingId;
      }

      id = R.id.tvTotalIncome;
      TextView totalIncomeText = rootView.findViewById(id);
      if (totalIncomeText == null) {
        break missingId;
      }

      id = R.id.view_greyliver;
      View greyLiverView = rootView.findViewById(id);
      if (greyLiverView == null) {
        break missingId;
      }

      // Every view is non-null at this point; this cast repeats the one already done for
      // scrollView.
      return new FragAccumulatedIncomeBinding((NestedScrollView) rootView, chartView, gridView,
          incomeSelector, pointIncomeLayout, scrollView, progressBar, binding_dingqiItem,
          binding_gmFundItem, binding_huoqiPlusItem, binding_piggyItem, accTipsText, pointDateText,
          pointIncomeText, totalIncomeText, greyLiverView);
    }
    // Turns the failing id into its resource name in package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

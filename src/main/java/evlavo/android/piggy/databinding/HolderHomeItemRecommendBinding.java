/*
 * Binds the holder_home_item_recommend layout: a ConstraintLayout root holding a Button, a plain
 * View and eight TextViews, each found by id once and exposed as a public final field. Callers
 * either inflate the layout, optionally into a parent, or pass an existing view to bind, and both
 * paths end in bind's checks. Those checks go through the ten ids in a fixed order and stop at the
 * first missing one. A returned binding therefore has every child, while a failed bind throws
 * without building anything.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class HolderHomeItemRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBuyRecommend;

  @NonNull
  public final View guideLine;

  @NonNull
  public final TextView tvBuyThresholdMin;

  @NonNull
  public final TextView tvCountInvest;

  @NonNull
  public final TextView tvIncomeDateSevenCash;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSevenYearRateCash;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTagBlue;

  @NonNull
  public final TextView tvTagsOrange;

  /**
   * Reachable only through bind, which passes ten children it has already checked.
   */
  private HolderHomeItemRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBuyRecommend, @NonNull View guideLine,
      @NonNull TextView tvBuyThresholdMin, @NonNull TextView tvCountInvest,
      @NonNull TextView tvIncomeDateSevenCash, @NonNull TextView tvProductName,
      @NonNull TextView tvSevenYearRateCash, @NonNull TextView tvTag, @NonNull TextView tvTagBlue,
      @NonNull TextView tvTagsOrange) {
    this.rootView = rootView;
    this.btnBuyRecommend = btnBuyRecommend;
    this.guideLine = guideLine;
    this.tvBuyThresholdMin = tvBuyThresholdMin;
    this.tvCountInvest = tvCountInvest;
    this.tvIncomeDateSevenCash = tvIncomeDateSevenCash;
    this.tvProductName = tvProductName;
    this.tvSevenYearRateCash = tvSevenYearRateCash;
    this.tvTag = tvTag;
    this.tvTagBlue = tvTagBlue;
    this.tvTagsOrange = tvTagsOrange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderHomeItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the inflated root gets no layout params from a container until a
    // caller adds it somewhere.
    return HolderHomeItemRecommendBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static HolderHomeItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater must not attach, or it would return parent instead of this layout's root and
    // the ConstraintLayout cast in bind would fail. When attachToParent is true, attaching is done
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.holder_home_item_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return HolderHomeItemRecommendBinding.bind(root);
  }

  @NonNull
  public static HolderHomeItemRecommendBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Ten lookups run in this order. If, say, tv_tag and tv_tags_orange were both missing, the
    // break at tv_tag happens first and the message names tv_tag.
    missingId: {
      id = R.id.btn_buy_recommend;
      // Each findViewById call casts to the local's declared type, so a view of another class
      // under that id throws ClassCastException rather than breaking out.
      Button btnBuyRecommend = rootView.findViewById(id);
      if (btnBuyRecommend == null) {
        break missingId;
      }

      id = R.id.guide_line;
      View guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.tv_buy_threshold_min;
      TextView tvBuyThresholdMin = rootView.findViewById(id);
      if (tvBuyThresholdMin == null) {
        break missingId;
      }

      id = R.id.tv_count_invest;
      TextView tvCountInvest = rootView.findViewById(id);
      if (tvCountInvest == null) {
        break missingId;
      }

      // Some ids here mix case, such as tv_incomeDate_seven_cash; the R.id name must match the
      // layout's id exactly.
      id = R.id.tv_incomeDate_seven_cash;
      TextView tvIncomeDateSevenCash = rootView.findViewById(id);
      if (tvIncomeDateSevenCash == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_sevenYearRate_cash;
      TextView tvSevenYearRateCash = rootView.findViewById(id);
      if (tvSevenYearRateCash == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tag_blue;
      TextView tvTagBlue = rootView.findViewById(id);
      if (tvTagBlue == null) {
        break missingId;
      }

      id = R.id.tv_tags_orange;
      TextView tvTagsOrange = rootView.findViewById(id);
      if (tvTagsOrange == null) {
        break missingId;
      }

      return new HolderHomeItemRecommendBinding((ConstraintLayout) rootView, btnBuyRecommend,
          guideLine, tvBuyThresholdMin, tvCountInvest, tvIncomeDateSevenCash, tvProductName,
          tvSevenYearRateCash, tvTag, tvTagBlue, tvTagsOrange);
    }
    // Reached only after a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

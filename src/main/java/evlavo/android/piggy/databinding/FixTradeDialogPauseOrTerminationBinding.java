/*
 * Holds typed references to the views of the fix_trade_dialog_pause_or_termination layout, whose
 * root must be a LinearLayout. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up nine required child views by id and throws on the first one it cannot find.
 * Because bind is the only caller of the private constructor, every instance it returns has all
 * ten fields set and cannot re-point them.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FixTradeDialogPauseOrTerminationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which returns it typed as a LinearLayout
   * rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView expandListView;

  @NonNull
  public final LinearLayout llReasonPic;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView tvKnownDetail;

  @NonNull
  public final TextView tvNorecordSubtitle;

  @NonNull
  public final TextView tvPlanAdvantage;

  @NonNull
  public final TextView tvPlanPauseSign;

  @NonNull
  public final TextView tvReasonTitle;

  private FixTradeDialogPauseOrTerminationBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView expandListView, @NonNull LinearLayout llReasonPic,
      @NonNull TextView negative, @NonNull TextView positive, @NonNull TextView tvKnownDetail,
      @NonNull TextView tvNorecordSubtitle, @NonNull TextView tvPlanAdvantage,
      @NonNull TextView tvPlanPauseSign, @NonNull TextView tvReasonTitle) {
    this.rootView = rootView;
    this.expandListView = expandListView;
    this.llReasonPic = llReasonPic;
    this.negative = negative;
    this.positive = positive;
    this.tvKnownDetail = tvKnownDetail;
    this.tvNorecordSubtitle = tvNorecordSubtitle;
    this.tvPlanAdvantage = tvPlanAdvantage;
    this.tvPlanPauseSign = tvPlanPauseSign;
    this.tvReasonTitle = tvReasonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixTradeDialogPauseOrTerminationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent returns the root detached. The layout_ attributes on its XML root are
    // not turned into layout params, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixTradeDialogPauseOrTerminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that the inflater returns the layout's own root, not the parent.
    // The parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fix_trade_dialog_pause_or_termination, parent, false);
    // Attaching is done by hand instead, so a true flag with a null parent fails with
    // NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixTradeDialogPauseOrTerminationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id breaks out to the error.
    int id;
    missingId: {
      id = R.id.expand_list_view;
      // findViewById searches rootView and its descendants. A view found under this id that is not
      // an ExpandableListView throws ClassCastException on assignment, not the missing-view error
      // below.
      ExpandableListView expandListView = rootView.findViewById(id);
      if (expandListView == null) {
        break missingId;
      }

      id = R.id.ll_reason_pic;
      LinearLayout llReasonPic = rootView.findViewById(id);
      if (llReasonPic == null) {
        break missingId;
      }

      // The lookups run in a fixed order, so only the first absent id is reported. If both
      // negative and positive are missing, the message names negative.
      id = R.id.negative;
      TextView negative = rootView.findViewById(id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positive = rootView.findViewById(id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.tv_known_detail;
      TextView tvKnownDetail = rootView.findViewById(id);
      if (tvKnownDetail == null) {
        break missingId;
      }

      id = R.id.tv_norecord_subtitle;
      TextView tvNorecordSubtitle = rootView.findViewById(id);
      if (tvNorecordSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_plan_advantage;
      TextView tvPlanAdvantage = rootView.findViewById(id);
      if (tvPlanAdvantage == null) {
        break missingId;
      }

      id = R.id.tv_plan_pause_sign;
      TextView tvPlanPauseSign = rootView.findViewById(id);
      if (tvPlanPauseSign == null) {
        break missingId;
      }

      id = R.id.tv_reason_title;
      TextView tvReasonTitle = rootView.findViewById(id);
      if (tvReasonTitle == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new FixTradeDialogPauseOrTerminationBinding((LinearLayout) rootView, expandListView,
          llReasonPic, negative, positive, tvKnownDetail, tvNorecordSubtitle, tvPlanAdvantage,
          tvPlanPauseSign, tvReasonTitle);
    }
    // This is reached only by a break. id still holds the constant from the failed lookup, and
    // getResourceName turns it into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

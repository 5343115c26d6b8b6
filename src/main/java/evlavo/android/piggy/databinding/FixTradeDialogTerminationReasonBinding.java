/*
 * Binds the fix_trade_dialog_termination_reason layout, which has a LinearLayout root, to five
 * required child views found by id. The inflate overloads create the tree and delegate to bind.
 * bind is the single path to the private constructor and stops at the first id it cannot resolve,
 * so a returned binding never has a null child field.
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

public final class FixTradeDialogTerminationReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView expandListView;

  /**
   * Declared as plain View, so a view of any class under margin_right_negative passes the lookup.
   * Callers must cast it to use widget-specific methods.
   */
  @NonNull
  public final View marginRightNegative;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView tvReasonTitle;

  private FixTradeDialogTerminationReasonBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView expandListView, @NonNull View marginRightNegative,
      @NonNull TextView negative, @NonNull TextView positive, @NonNull TextView tvReasonTitle) {
    this.rootView = rootView;
    this.expandListView = expandListView;
    this.marginRightNegative = marginRightNegative;
    this.negative = negative;
    this.positive = positive;
    this.tvReasonTitle = tvReasonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixTradeDialogTerminationReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and without layout params from its XML
    // root until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixTradeDialogTerminationReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the inflated root itself. Attaching follows
    // only when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fix_trade_dialog_termination_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixTradeDialogTerminationReasonBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id breaks out to the error.
    int id;
    missingId: {
      // expand_list_view, negative, positive and tv_reason_title are also used by the
      // pause-or-termination binding. Each search is limited to the given root's subtree, so the
      // shared ids do not collide.
      id = R.id.expand_list_view;
      ExpandableListView expandListView = rootView.findViewById(id);
      if (expandListView == null) {
        break missingId;
      }

      id = R.id.margin_right_negative;
      View marginRightNegative = rootView.findViewById(id);
      if (marginRightNegative == null) {
        break missingId;
      }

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

      id = R.id.tv_reason_title;
      TextView tvReasonTitle = rootView.findViewById(id);
      if (tvReasonTitle == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, after every child lookup has passed. A different root
      // class throws ClassCastException here.
      return new FixTradeDialogTerminationReasonBinding((LinearLayout) rootView, expandListView,
          marginRightNegative, negative, positive, tvReasonTitle);
    }
    // id is left at the failed lookup's constant, so the message names exactly one missing view,
    // the earliest in order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

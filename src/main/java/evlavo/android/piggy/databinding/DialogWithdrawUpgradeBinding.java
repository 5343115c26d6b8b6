/*
 * Wraps the dialog_withdraw_upgrade layout: a ConstraintLayout root with eleven child views, each
 * exposed as a typed final field. The children include a FlowLayout, two ImageViews, plain
 * TextViews, two FontTextViews and an untyped View. inflate creates the tree and passes it to
 * bind. bind checks the IDs one by one in a fixed order, so a layout missing any of them fails
 * with a NullPointerException that names the first missing ID.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.internal.FlowLayout;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.FontTextView;

public final class DialogWithdrawUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the fl_flow ID, so the field name and the resource ID differ.
   */
  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivWithdrawChange;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvMaxDesc;

  /**
   * The found view must be the project's FontTextView; a plain TextView under tv_new_ed would fail
   * the assignment in bind with ClassCastException.
   */
  @NonNull
  public final FontTextView tvNewEd;

  @NonNull
  public final FontTextView tvOldEd;

  @NonNull
  public final TextView tvWithdrawMoneyTitle;

  /**
   * Held as a plain View, so any view type under view_ed_bg satisfies bind.
   */
  @NonNull
  public final View viewEdBg;

  private DialogWithdrawUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlowLayout flowLayout, @NonNull ImageView ivIcon,
      @NonNull ImageView ivWithdrawChange, @NonNull TextView tvDate, @NonNull TextView tvDesc,
      @NonNull TextView tvKnow, @NonNull TextView tvMaxDesc, @NonNull FontTextView tvNewEd,
      @NonNull FontTextView tvOldEd, @NonNull TextView tvWithdrawMoneyTitle,
      @NonNull View viewEdBg) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.ivIcon = ivIcon;
    this.ivWithdrawChange = ivWithdrawChange;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvKnow = tvKnow;
    this.tvMaxDesc = tvMaxDesc;
    this.tvNewEd = tvNewEd;
    this.tvOldEd = tvOldEd;
    this.tvWithdrawMoneyTitle = tvWithdrawMoneyTitle;
    this.viewEdBg = viewEdBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no container layout params are applied and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params; addView attaches the root afterwards, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_withdraw_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawUpgradeBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // Eleven lookups run from fl_flow to view_ed_bg. Each null breaks out with id still set to the
    // ID being sought. For example, if the first three views are found but tv_date is absent, the
    // message names tv_date and the seven IDs after it are never checked.
    missingId: {
      id = R.id.fl_flow;
      FlowLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_withdraw_change;
      ImageView ivWithdrawChange = rootView.findViewById(id);
      if (ivWithdrawChange == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView tvKnow = rootView.findViewById(id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_max_desc;
      TextView tvMaxDesc = rootView.findViewById(id);
      if (tvMaxDesc == null) {
        break missingId;
      }

      id = R.id.tv_new_ed;
      FontTextView tvNewEd = rootView.findViewById(id);
      if (tvNewEd == null) {
        break missingId;
      }

      id = R.id.tv_old_ed;
      FontTextView tvOldEd = rootView.findViewById(id);
      if (tvOldEd == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_money_title;
      TextView tvWithdrawMoneyTitle = rootView.findViewById(id);
      if (tvWithdrawMoneyTitle == null) {
        break missingId;
      }

      id = R.id.view_ed_bg;
      View viewEdBg = rootView.findViewById(id);
      if (viewEdBg == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new DialogWithdrawUpgradeBinding((ConstraintLayout) rootView, flowLayout, ivIcon,
          ivWithdrawChange, tvDate, tvDesc, tvKnow, tvMaxDesc, tvNewEd, tvOldEd,
          tvWithdrawMoneyTitle, viewEdBg);
    }
    // getResourceName turns the id left by the break into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

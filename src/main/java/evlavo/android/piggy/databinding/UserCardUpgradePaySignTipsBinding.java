/*
 * Binds the user_card_upgrade_pay_sign_tips layout, a ConstraintLayout root with one tips
 * TextView, to typed fields. The inflate overloads inflate the layout and hand it to bind. bind
 * exposes the root both through getRoot and as rootLayout, and looks up tvTipsDirect by id.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class UserCardUpgradePaySignTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tipsDirect;

  private UserCardUpgradePaySignTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tipsDirect) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tipsDirect = tipsDirect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCardUpgradePaySignTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCardUpgradePaySignTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_card_upgrade_pay_sign_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCardUpgradePaySignTipsBinding bind(@NonNull View rootView) {
    // The root is cast before the child lookup, so a root of the wrong type fails with
    // ClassCastException before any missing-view check.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    TextView tipsDirect = rootView.findViewById(R.id.tvTipsDirect);
    if (tipsDirect == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvTipsDirect);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new UserCardUpgradePaySignTipsBinding((ConstraintLayout) rootView, rootLayout,
        tipsDirect);
  }
}

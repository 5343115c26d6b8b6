/*
 * Binds the user_dlg_card_management layout, a ConstraintLayout root with four TextViews, to typed
 * fields. Callers either inflate it through an inflate overload or hand an existing tree to bind.
 * Both paths end in bind, which checks the children in a fixed order and constructs the binding
 * only once all four are found.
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

public final class UserDlgCardManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvExchangeCard;

  @NonNull
  public final TextView tvPaySign;

  @NonNull
  public final TextView tvUnbind;

  private UserDlgCardManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvExchangeCard, @NonNull TextView tvPaySign,
      @NonNull TextView tvUnbind) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvExchangeCard = tvExchangeCard;
    this.tvPaySign = tvPaySign;
    this.tvUnbind = tvUnbind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDlgCardManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The returned root is detached and
    // carries no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDlgCardManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that bind receives the inflated root rather than the parent.
    // The parent is used only for layout params until addView below.
    View root = inflater.inflate(R.layout.user_dlg_card_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDlgCardManagementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      // Lookups run cancel, exchange card, pay sign, then unbind. If several are absent, only the
      // first in that order is named in the exception.
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_exchange_card;
      TextView tvExchangeCard = rootView.findViewById(id);
      if (tvExchangeCard == null) {
        break missingId;
      }

      id = R.id.tv_pay_sign;
      TextView tvPaySign = rootView.findViewById(id);
      if (tvPaySign == null) {
        break missingId;
      }

      id = R.id.tv_unbind;
      TextView tvUnbind = rootView.findViewById(id);
      if (tvUnbind == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a ConstraintLayout
      // then throws ClassCastException.
      return new UserDlgCardManagementBinding((ConstraintLayout) rootView, tvCancel, tvExchangeCard,
          tvPaySign, tvUnbind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

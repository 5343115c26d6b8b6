/*
 * Binds the user_fund_acc_item layout, a ConstraintLayout root with a Guideline and three
 * TextViews, to typed fields. The inflate overloads hand the inflated root to bind, which looks up
 * the children in a fixed order. It throws a NullPointerException naming the first id it fails to
 * find, so only a fully resolved set reaches the private constructor.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class UserFundAccItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id R.id.h35.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvAcctNo;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvName;

  private UserFundAccItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull TextView tvAcctNo, @NonNull TextView tvCopy, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.tvAcctNo = tvAcctNo;
    this.tvCopy = tvCopy;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFundAccItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFundAccItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_fund_acc_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFundAccItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.h35;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tvAcctNo;
      TextView tvAcctNo = rootView.findViewById(id);
      if (tvAcctNo == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all four lookups have succeeded.
      return new UserFundAccItemBinding((ConstraintLayout) rootView, guideline, tvAcctNo, tvCopy,
          tvName);
    }
    // id is the last value set before the break. For example, with h35 and tvAcctNo found but
    // tvCopy absent, it is R.id.tvCopy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

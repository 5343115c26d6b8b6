/*
 * Binds the user_fund_acc_header layout to typed fields: the ConstraintLayout root, a Guideline
 * and two TextViews. Inflation goes through bind, which casts the root first and then looks up the
 * three children in order. It throws a NullPointerException naming the first id it cannot find.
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

public final class UserFundAccHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds the view with id R.id.h35; the field name does not follow the id.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvDefaultAcctNoHeader;

  @NonNull
  public final TextView tvNameHeader;

  private UserFundAccHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull Guideline guideline,
      @NonNull TextView tvDefaultAcctNoHeader, @NonNull TextView tvNameHeader) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.guideline = guideline;
    this.tvDefaultAcctNoHeader = tvDefaultAcctNoHeader;
    this.tvNameHeader = tvNameHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFundAccHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFundAccHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root, as bind expects, while still letting the parent
    // supply layout params.
    View root = inflater.inflate(R.layout.user_fund_acc_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFundAccHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // here even when children are also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.h35;
      // The Guideline type is inferred for findViewById. A view with id h35 of another class
      // throws ClassCastException instead of taking the missing-view path.
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tvDefaultAcctNoHeader;
      TextView tvDefaultAcctNoHeader = rootView.findViewById(id);
      if (tvDefaultAcctNoHeader == null) {
        break missingId;
      }

      id = R.id.tvNameHeader;
      TextView tvNameHeader = rootView.findViewById(id);
      if (tvNameHeader == null) {
        break missingId;
      }

      return new UserFundAccHeaderBinding((ConstraintLayout) rootView, rootLayout, guideline,
          tvDefaultAcctNoHeader, tvNameHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

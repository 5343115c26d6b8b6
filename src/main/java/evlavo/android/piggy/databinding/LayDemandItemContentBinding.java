/*
 * Binds the lay_demand_item_content layout, exposing its LinearLayout root and two ImageTextBtn
 * views as depositBtn and withdrawBtn. Callers inflate through either overload or bind an existing
 * tree. bind finds deposit first and then withdraw, failing with the resource name of whichever is
 * absent first. Both buttons are read as ImageTextBtn, so the layout's views under those ids must
 * be of that type.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ImageTextBtn;

public final class LayDemandItemContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextBtn depositBtn;

  @NonNull
  public final ImageTextBtn withdrawBtn;

  private LayDemandItemContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTextBtn depositBtn, @NonNull ImageTextBtn withdrawBtn) {
    this.rootView = rootView;
    this.depositBtn = depositBtn;
    this.withdrawBtn = withdrawBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayDemandItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayDemandItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters at this step. Attachment comes from addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_demand_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayDemandItemContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.deposit;
      // A view under deposit that is not an ImageTextBtn fails here with ClassCastException, not
      // with the missing-view exception.
      ImageTextBtn depositBtn = rootView.findViewById(id);
      if (depositBtn == null) {
        break missingId;
      }

      id = R.id.withdraw;
      ImageTextBtn withdrawBtn = rootView.findViewById(id);
      if (withdrawBtn == null) {
        break missingId;
      }

      // Reached only when both buttons were found; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LayDemandItemContentBinding((LinearLayout) rootView, depositBtn, withdrawBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

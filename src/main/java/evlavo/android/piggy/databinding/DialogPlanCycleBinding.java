/*
 * Binds the dialog_plan_cycle layout: a LinearLayout root holding a close ImageView and two
 * TextViews, tvEachMonth and tvOnlyOnce. bind searches their ids, which are camel-case here, in
 * that order. It throws a NullPointerException naming the first absent one, and otherwise returns
 * a binding with the views as public fields.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class DialogPlanCycleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvEachMonth;

  @NonNull
  public final TextView tvOnlyOnce;

  /**
   * Private, so instances only come from bind, with all three views found.
   */
  private DialogPlanCycleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvEachMonth, @NonNull TextView tvOnlyOnce) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvEachMonth = tvEachMonth;
    this.tvOnlyOnce = tvOnlyOnce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlanCycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlanCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view this layout's root; a true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_plan_cycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlanCycleBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvEachMonth;
      TextView tvEachMonth = (TextView) rootView.findViewById(id);
      if (tvEachMonth == null) {
        break missingId;
      }

      id = R.id.tvOnlyOnce;
      TextView tvOnlyOnce = (TextView) rootView.findViewById(id);
      if (tvOnlyOnce == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a LinearLayout.
      return new DialogPlanCycleBinding((LinearLayout) rootView, ivClose, tvEachMonth, tvOnlyOnce);
    }
    // Example: with ivClose found and tvEachMonth absent, id holds R.id.tvEachMonth, and
    // tvOnlyOnce is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

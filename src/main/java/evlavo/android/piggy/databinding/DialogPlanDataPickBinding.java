/*
 * Binds the dialog_plan_data_pick layout, a LinearLayout root wrapping one LayDataPickView from
 * the app's widget package. bind finds it by id and throws a NullPointerException naming that id
 * when it is absent.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evlavo.piggy.widget.LayDataPickView;

import evlavo.android.piggy.R;

public final class DialogPlanDataPickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the id lay_date_pick, which differs from the field name.
   */
  @NonNull
  public final LayDataPickView datePickView;

  private DialogPlanDataPickBinding(@NonNull LinearLayout rootView,
      @NonNull LayDataPickView datePickView) {
    this.rootView = rootView;
    this.datePickView = datePickView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlanDataPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlanDataPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets this layout's root; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_plan_data_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlanDataPickBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.lay_date_pick;
      LayDataPickView datePickView = (LayDataPickView) rootView.findViewById(id);
      if (datePickView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a LinearLayout.
      return new DialogPlanDataPickBinding((LinearLayout) rootView, datePickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

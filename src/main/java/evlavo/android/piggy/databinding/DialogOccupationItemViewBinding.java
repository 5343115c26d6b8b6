/*
 * Binds the dialog_occupation_item_view layout, a LinearLayout root with one TextView. The root
 * serves as both rootView and rlOccupation, so bind only has to find tv_occupation. When that view
 * is absent, bind throws a NullPointerException naming it.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class DialogOccupationItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rlOccupation;

  @NonNull
  public final TextView tvOccupation;

  private DialogOccupationItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rlOccupation, @NonNull TextView tvOccupation) {
    this.rootView = rootView;
    this.rlOccupation = rlOccupation;
    this.tvOccupation = tvOccupation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOccupationItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOccupationItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the item's own root, not parent, is returned and bound; a
    // true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_occupation_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOccupationItemViewBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of another type throws ClassCastException before the
    // missing-view check; rlOccupation and rootView end up as the same object.
    LinearLayout rlOccupation = (LinearLayout) rootView;

    // Leaves the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.tv_occupation;
      TextView tvOccupation = (TextView) rootView.findViewById(id);
      if (tvOccupation == null) {
        break missingId;
      }

      return new DialogOccupationItemViewBinding((LinearLayout) rootView, rlOccupation, tvOccupation);
    }
    // Only one id is checked, so this message can only name tv_occupation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_nationality_letter_grid_item layout, a LinearLayout root holding a plain View
 * downLine and a TextView name. bind checks downLine first and name second. It throws a
 * NullPointerException with the resource name of the first absent id, and returns a binding only
 * when both views exist.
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

public final class DialogNationalityLetterGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View downLine;

  @NonNull
  public final TextView name;

  private DialogNationalityLetterGridItemBinding(@NonNull LinearLayout rootView,
      @NonNull View downLine, @NonNull TextView name) {
    this.rootView = rootView;
    this.downLine = downLine;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNationalityLetterGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNationalityLetterGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_nationality_letter_grid_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNationalityLetterGridItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.down_line;
      // No cast here, so any View type with this id is accepted, and only absence can fail.
      View downLine = rootView.findViewById(id);
      if (downLine == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a LinearLayout.
      return new DialogNationalityLetterGridItemBinding((LinearLayout) rootView, downLine, name);
    }
    // When both views are missing, only down_line is reported, because the block is left at the
    // first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

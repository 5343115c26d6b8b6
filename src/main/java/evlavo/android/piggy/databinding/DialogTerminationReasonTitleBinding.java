/*
 * Wraps the dialog_termination_reason_title layout, which is just one TextView acting as the root.
 * inflate builds the view and bind wraps it, with no child lookups in between.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

import java.util.Objects;

public final class DialogTerminationReasonTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DialogTerminationReasonTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTerminationReasonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTerminationReasonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only; the optional addView attaches it, and
    // that call needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_termination_reason_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTerminationReasonTitleBinding bind(@NonNull View rootView) {
    // A null root fails fast here with the message "rootView"; a non-TextView root throws
    // ClassCastException in the cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new DialogTerminationReasonTitleBinding((TextView) rootView);
  }
}

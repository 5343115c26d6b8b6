/*
 * Wraps the dialog_termination_reason_content layout, whose root is a single TextView with no
 * children to look up. inflate creates that view and passes it to bind, which wraps it as is.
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

public final class DialogTerminationReasonContentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DialogTerminationReasonContentBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTerminationReasonContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTerminationReasonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView does the attaching, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_termination_reason_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTerminationReasonContentBinding bind(@NonNull View rootView) {
    // With no child IDs to check, this null check is the only validation; a root that is not a
    // TextView fails the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new DialogTerminationReasonContentBinding((TextView) rootView);
  }
}

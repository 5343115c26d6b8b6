/*
 * Binds the toolbar_spinner layout, whose root is itself an AppCompatSpinner, so the single
 * spinner field and the root are the same object. The inflate overloads inflate the layout and
 * pass it to bind. bind needs no lookups and only checks and casts the root.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class ToolbarSpinnerBinding implements ViewBinding {
  @NonNull
  private final AppCompatSpinner rootView;

  @NonNull
  public final AppCompatSpinner spinner;

  private ToolbarSpinnerBinding(@NonNull AppCompatSpinner rootView,
      @NonNull AppCompatSpinner spinner) {
    this.rootView = rootView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public AppCompatSpinner getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSpinnerBinding bind(@NonNull View rootView) {
    // With no child ids to look up, the only failure checked is a null root, which is reported
    // with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The spinner is the root itself, so it is cast rather than found by id.
    AppCompatSpinner spinner = (AppCompatSpinner) rootView;

    return new ToolbarSpinnerBinding((AppCompatSpinner) rootView, spinner);
  }
}

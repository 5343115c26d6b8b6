package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

import java.util.Objects;

/**
 * Wraps the fd_horizontal_line_padding_left layout, whose only member is its LinearLayout root.
 * inflate creates it and bind wraps it, with no child lookups.
 */
public final class FdHorizontalLinePaddingLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FdHorizontalLinePaddingLeftBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FdHorizontalLinePaddingLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FdHorizontalLinePaddingLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params; the later addView does the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fd_horizontal_line_padding_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FdHorizontalLinePaddingLeftBinding bind(@NonNull View rootView) {
    // With no children to check, a null root is the only failure reported by name; a root that is
    // not a LinearLayout throws ClassCastException below.
    Objects.requireNonNull(rootView, "rootView");

    return new FdHorizontalLinePaddingLeftBinding((LinearLayout) rootView);
  }
}

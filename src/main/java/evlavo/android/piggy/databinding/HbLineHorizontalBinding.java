/*
 * Wraps the hb_line_horizontal layout, which exposes no child views. bind only keeps the root view
 * it is given, and the inflate overloads route through it.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class HbLineHorizontalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HbLineHorizontalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HbLineHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return HbLineHorizontalBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static HbLineHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root; attaching to a non-null parent
    // is done separately.
    View root = inflater.inflate(R.layout.hb_line_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return HbLineHorizontalBinding.bind(root);
  }

  @NonNull
  public static HbLineHorizontalBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure that bind checks.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HbLineHorizontalBinding(rootView);
  }
}

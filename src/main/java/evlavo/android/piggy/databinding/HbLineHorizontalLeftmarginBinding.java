/*
 * Holds the root of the hb_line_horizontal_leftmargin layout and nothing else, because the layout
 * binds no child ids. Inflating and binding both end in the same null-checked constructor call.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class HbLineHorizontalLeftmarginBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HbLineHorizontalLeftmarginBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HbLineHorizontalLeftmarginBinding inflate(@NonNull LayoutInflater inflater) {
    return HbLineHorizontalLeftmarginBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static HbLineHorizontalLeftmarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it hands back the new root rather than parent;
    // attachToParent then adds it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.hb_line_horizontal_leftmargin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return HbLineHorizontalLeftmarginBinding.bind(root);
  }

  @NonNull
  public static HbLineHorizontalLeftmarginBinding bind(@NonNull View rootView) {
    // The root is kept as a plain View with no cast, so this binding accepts a view of any type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HbLineHorizontalLeftmarginBinding(rootView);
  }
}

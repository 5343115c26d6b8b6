/*
 * Binds the hb_line_vertical layout as a bare root View with no child references. inflate produces
 * that root, and bind only null-checks and stores it.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class HbLineVerticalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HbLineVerticalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HbLineVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return HbLineVerticalBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static HbLineVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the call returns the inflated view; with attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.hb_line_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return HbLineVerticalBinding.bind(root);
  }

  @NonNull
  public static HbLineVerticalBinding bind(@NonNull View rootView) {
    // This explicit check is the only validation, since there are no child ids to resolve.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HbLineVerticalBinding(rootView);
  }
}

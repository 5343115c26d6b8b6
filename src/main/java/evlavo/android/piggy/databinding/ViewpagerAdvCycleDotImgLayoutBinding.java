/*
 * Wraps the root view of a layout that has no id-bound children and returns that root from
 * getRoot. inflate inflates the layout resource, optionally adds the root to parent, and hands it
 * to bind.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class ViewpagerAdvCycleDotImgLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewpagerAdvCycleDotImgLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerAdvCycleDotImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerAdvCycleDotImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewpager_adv_cycle_dot_img_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerAdvCycleDotImgLayoutBinding bind(@NonNull View rootView) {
    // There are no child lookups that would fail on a bad root, so a null rootView is rejected
    // here with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewpagerAdvCycleDotImgLayoutBinding(rootView);
  }
}

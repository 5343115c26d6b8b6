/*
 * Wraps the lay_home_place layout, whose root LinearLayout is also its only exposed view. Both
 * inflate overloads funnel into bind, which casts the root and stores it twice, so getRoot and
 * placeLayout return the same object.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class LayHomePlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout placeLayout;

  private LayHomePlaceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout placeLayout) {
    this.rootView = rootView;
    this.placeLayout = placeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayHomePlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayHomePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root rather than the parent;
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_home_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayHomePlaceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    LinearLayout placeLayout = (LinearLayout) rootView;

    return new LayHomePlaceBinding((LinearLayout) rootView, placeLayout);
  }
}

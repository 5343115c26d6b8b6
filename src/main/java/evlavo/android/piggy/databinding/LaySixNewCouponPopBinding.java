/*
 * Wraps the lay_six_new_coupon_pop layout, whose only bound view is its FrameLayout root. No
 * children are looked up. Inflation creates the tree, and bind just checks for null and casts the
 * root.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

/**
 * A view binding class for the view lay_six_new_coupon_pop.xml.
 */
public final class LaySixNewCouponPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LaySixNewCouponPopBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaySixNewCouponPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaySixNewCouponPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so root is the inflated FrameLayout. A true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.lay_six_new_coupon_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaySixNewCouponPopBinding bind(@NonNull View rootView) {
    // Explicit null check: a null rootView fails with a message naming the parameter instead of
    // failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException here.
    return new LaySixNewCouponPopBinding((FrameLayout) rootView);
  }
}

/*
 * Gives typed access to the coupon dialog's button and list so callers do not repeat view lookups.
 * inflate and inflateAndAttach inflate dialog_coupon_get and pass its root to bind, which can also
 * take a view inflated elsewhere. bind resolves each child once, and the final fields keep those
 * references for the life of the binding.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class DialogCouponGetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button btnGet;

  @NonNull
  public final ListView lvCoupon;

  private DialogCouponGetBinding(@NonNull LinearLayout rootLayout, @NonNull Button btnGet,
      @NonNull ListView lvCoupon) {
    this.rootLayout = rootLayout;
    this.btnGet = btnGet;
    this.lvCoupon = lvCoupon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static DialogCouponGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static DialogCouponGetBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params without attaching the view.
    // Attaching, when asked for, happens just below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_coupon_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponGetBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view, in
    // the order shown, for the message below.
    missingId: {
      id = R.id.btn_get;
      Button btnGet = rootView.findViewById(id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.lv_coupon;
      ListView lvCoupon = rootView.findViewById(id);
      if (lvCoupon == null) {
        break missingId;
      }

      return new DialogCouponGetBinding((LinearLayout) rootView, btnGet, lvCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

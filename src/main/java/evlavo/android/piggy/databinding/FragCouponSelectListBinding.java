/*
 * Binds R.layout.frag_coupon_select_list, whose root is a FrameLayout, to an ImageView and a
 * ListView among its children. inflate loads the layout and passes the root to bind. bind looks up
 * both IDs in order and throws a NullPointerException that names the first one that is absent.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragCouponSelectListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up through R.id.iv_nouse, which is spelled differently from the field name.
   */
  @NonNull
  public final ImageView ivNoUse;

  @NonNull
  public final ListView list;

  private FragCouponSelectListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNoUse,
      @NonNull ListView list) {
    this.rootView = rootView;
    this.ivNoUse = ivNoUse;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCouponSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCouponSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. When attachToParent is true, the next lines add
    // the root to parent after the root has taken its layout parameters from that parent.
    View root = inflater.inflate(R.layout.frag_coupon_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCouponSelectListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_nouse;
      ImageView ivNoUse = rootView.findViewById(id);
      if (ivNoUse == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views.
      return new FragCouponSelectListBinding((FrameLayout) rootView, ivNoUse, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

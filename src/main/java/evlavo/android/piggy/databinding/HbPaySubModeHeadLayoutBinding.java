/*
 * Binds the hb_pay_sub_mode_head_layout layout, keeping its LinearLayout root and the single
 * TextView tv_pay_mode_hint. Both inflate overloads end in bind, which finds that one child or
 * throws.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class HbPaySubModeHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPayModeHint;

  private HbPaySubModeHeadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPayModeHint) {
    this.rootView = rootView;
    this.tvPayModeHint = tvPayModeHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HbPaySubModeHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return HbPaySubModeHeadLayoutBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static HbPaySubModeHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root because attaching is left to the next step, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.hb_pay_sub_mode_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return HbPaySubModeHeadLayoutBinding.bind(root);
  }

  @NonNull
  public static HbPaySubModeHeadLayoutBinding bind(@NonNull View rootView) {
    // With only one required child, a plain if takes the place of the labelled block used for
    // multi-view layouts; the message is built the same way.
    int id = R.id.tv_pay_mode_hint;
    TextView tvPayModeHint = rootView.findViewById(id);
    if (tvPayModeHint == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new HbPaySubModeHeadLayoutBinding((LinearLayout) rootView, tvPayModeHint);
  }
}

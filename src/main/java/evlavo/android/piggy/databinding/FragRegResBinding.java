/*
 * Binds the frag_reg_res layout, a LinearLayout root holding five views, to typed non-null fields.
 * Both inflate methods end in bind, which checks every id before the private constructor runs, so
 * a returned instance never has a missing view.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ImageTextBtn;

public final class FragRegResBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLog;

  @NonNull
  public final ImageTextBtn submitBtn;

  @NonNull
  public final TextView tvBankPhone;

  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvLine2;

  /**
   * Only reached from bind, after all five lookups succeeded.
   */
  private FragRegResBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLog,
      @NonNull ImageTextBtn submitBtn, @NonNull TextView tvBankPhone, @NonNull TextView tvLine1,
      @NonNull TextView tvLine2) {
    this.rootView = rootView;
    this.ivLog = ivLog;
    this.submitBtn = submitBtn;
    this.tvBankPhone = tvBankPhone;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRegResBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRegResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params to the root, but the inflater does not attach to it. The addView
    // below does that, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_reg_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRegResBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_log;
      ImageView ivLog = rootView.findViewById(id);
      if (ivLog == null) {
        break missingId;
      }

      // The search covers only this rootView's subtree, so the same submit_btn id used in other
      // layouts does not interfere.
      id = R.id.submit_btn;
      ImageTextBtn submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tv_bank_phone;
      TextView tvBankPhone = rootView.findViewById(id);
      if (tvBankPhone == null) {
        break missingId;
      }

      id = R.id.tv_line1;
      TextView tvLine1 = rootView.findViewById(id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = R.id.tv_line2;
      TextView tvLine2 = rootView.findViewById(id);
      if (tvLine2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new FragRegResBinding((LinearLayout) rootView, ivLog, submitBtn, tvBankPhone, tvLine1,
          tvLine2);
    }
    // id still holds the value of the lookup that failed; for example, if tv_line1 is missing, the
    // message ends in ":id/tv_line1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the frag_remove_account layout: a ConstraintLayout root and five TextViews, one of them
 * btnRemoveAccount. inflate produces the root and passes it to bind, which checks the five ids in
 * order. bind constructs the binding only when all five are present; otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragRemoveAccountBinding implements ViewBinding {
  /**
   * ConstraintLayout comes from the androidx library, so getRoot returns that type rather than a
   * platform layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Although its name suggests a button, this field is a TextView, and bind looks it up as one.
   */
  @NonNull
  public final TextView btnRemoveAccount;

  @NonNull
  public final TextView tvAccountInfoTips;

  @NonNull
  public final TextView tvCouponsInfoTips;

  @NonNull
  public final TextView tvPlatformInfoTips;

  @NonNull
  public final TextView tvTipsBottom;

  private FragRemoveAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRemoveAccount, @NonNull TextView tvAccountInfoTips,
      @NonNull TextView tvCouponsInfoTips, @NonNull TextView tvPlatformInfoTips,
      @NonNull TextView tvTipsBottom) {
    this.rootView = rootView;
    this.btnRemoveAccount = btnRemoveAccount;
    this.tvAccountInfoTips = tvAccountInfoTips;
    this.tvCouponsInfoTips = tvCouponsInfoTips;
    this.tvPlatformInfoTips = tvPlatformInfoTips;
    this.tvTipsBottom = tvTipsBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRemoveAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRemoveAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; attachment is left to addView, which needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_remove_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRemoveAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_remove_account;
      TextView btnRemoveAccount = rootView.findViewById(id);
      if (btnRemoveAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_info_tips;
      TextView tvAccountInfoTips = rootView.findViewById(id);
      if (tvAccountInfoTips == null) {
        break missingId;
      }

      id = R.id.tv_coupons_info_tips;
      TextView tvCouponsInfoTips = rootView.findViewById(id);
      if (tvCouponsInfoTips == null) {
        break missingId;
      }

      // This id's name does not match the field name tvPlatformInfoTips, so searching the layout
      // for the field's name will not find it; this line is the only place the two are linked.
      id = R.id.tv_evlavo_info_tips;
      TextView tvPlatformInfoTips = rootView.findViewById(id);
      if (tvPlatformInfoTips == null) {
        break missingId;
      }

      id = R.id.tv_tips_bottom;
      TextView tvTipsBottom = rootView.findViewById(id);
      if (tvTipsBottom == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new FragRemoveAccountBinding((ConstraintLayout) rootView, btnRemoveAccount,
          tvAccountInfoTips, tvCouponsInfoTips, tvPlatformInfoTips, tvTipsBottom);
    }
    // Example: if only tv_tips_bottom is absent, the first four lookups pass and id holds its
    // value, so the message ends in ":id/tv_tips_bottom".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

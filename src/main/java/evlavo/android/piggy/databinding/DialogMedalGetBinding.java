/*
 * Holds typed references to the views of the dialog_medal_get layout, whose root is a
 * RelativeLayout. Both inflate overloads build the view tree and hand it to bind. bind looks up
 * each required child by id, stops at the first one absent and throws a NullPointerException
 * naming it; otherwise it builds the binding through the private constructor. Callers then read
 * the public final fields directly, and getRoot returns the same top view that was passed to bind.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class DialogMedalGetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLook;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivMedalAvatur;

  @NonNull
  public final ImageView ivMedalStars;

  @NonNull
  public final LinearLayout llAddHaodou;

  @NonNull
  public final LinearLayout llCoupon;

  /**
   * Same object as rootView, since bind takes it from the root instead of from an id lookup.
   */
  @NonNull
  public final RelativeLayout rlDialog;

  @NonNull
  public final RelativeLayout rlDlgTop;

  @NonNull
  public final TextView tvAddHaodou;

  @NonNull
  public final TextView tvCouponHaodou;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvMedalName;

  @NonNull
  public final TextView tvNewaward;

  /**
   * Private, so every instance comes from bind, and each argument has already passed its null
   * check there.
   */
  private DialogMedalGetBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLook,
      @NonNull Button btnSure, @NonNull ImageView ivBg, @NonNull ImageView ivMedalAvatur,
      @NonNull ImageView ivMedalStars, @NonNull LinearLayout llAddHaodou,
      @NonNull LinearLayout llCoupon, @NonNull RelativeLayout rlDialog,
      @NonNull RelativeLayout rlDlgTop, @NonNull TextView tvAddHaodou,
      @NonNull TextView tvCouponHaodou, @NonNull TextView tvCouponName,
      @NonNull TextView tvMedalName, @NonNull TextView tvNewaward) {
    this.rootView = rootView;
    this.btnLook = btnLook;
    this.btnSure = btnSure;
    this.ivBg = ivBg;
    this.ivMedalAvatur = ivMedalAvatur;
    this.ivMedalStars = ivMedalStars;
    this.llAddHaodou = llAddHaodou;
    this.llCoupon = llCoupon;
    this.rlDialog = rlDialog;
    this.rlDlgTop = rlDlgTop;
    this.tvAddHaodou = tvAddHaodou;
    this.tvCouponHaodou = tvCouponHaodou;
    this.tvCouponName = tvCouponName;
    this.tvMedalName = tvMedalName;
    this.tvNewaward = tvNewaward;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMedalGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMedalGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params and inflate returns this
    // layout's own root rather than parent; attaching is done separately below so that root, not
    // the parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_medal_get, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMedalGetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.btn_look;
      Button btnLook = (Button) rootView.findViewById(id);
      if (btnLook == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      Button btnSure = (Button) rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_medal_avatur;
      ImageView ivMedalAvatur = (ImageView) rootView.findViewById(id);
      if (ivMedalAvatur == null) {
        break missingId;
      }

      id = R.id.iv_medal_stars;
      ImageView ivMedalStars = (ImageView) rootView.findViewById(id);
      if (ivMedalStars == null) {
        break missingId;
      }

      id = R.id.ll_add_haodou;
      LinearLayout llAddHaodou = (LinearLayout) rootView.findViewById(id);
      if (llAddHaodou == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = (LinearLayout) rootView.findViewById(id);
      if (llCoupon == null) {
        break missingId;
      }

      // Not looked up, so this step can't fail; a root that isn't a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rlDialog = (RelativeLayout) rootView;

      id = R.id.rl_dlg_top;
      RelativeLayout rlDlgTop = (RelativeLayout) rootView.findViewById(id);
      if (rlDlgTop == null) {
        break missingId;
      }

      id = R.id.tv_add_haodou;
      TextView tvAddHaodou = (TextView) rootView.findViewById(id);
      if (tvAddHaodou == null) {
        break missingId;
      }

      id = R.id.tv_coupon_haodou;
      TextView tvCouponHaodou = (TextView) rootView.findViewById(id);
      if (tvCouponHaodou == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      TextView tvCouponName = (TextView) rootView.findViewById(id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_medal_name;
      TextView tvMedalName = (TextView) rootView.findViewById(id);
      if (tvMedalName == null) {
        break missingId;
      }

      id = R.id.tv_newaward;
      TextView tvNewaward = (TextView) rootView.findViewById(id);
      if (tvNewaward == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null.
      return new DialogMedalGetBinding((RelativeLayout) rootView, btnLook, btnSure, ivBg,
          ivMedalAvatur, ivMedalStars, llAddHaodou, llCoupon, rlDialog, rlDlgTop, tvAddHaodou,
          tvCouponHaodou, tvCouponName, tvMedalName, tvNewaward);
    }
    // Example: if btn_look is found but btn_sure is not, id still holds R.id.btn_sure here, so the
    // message names that resource; later lookups never ran, so further missing views go
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

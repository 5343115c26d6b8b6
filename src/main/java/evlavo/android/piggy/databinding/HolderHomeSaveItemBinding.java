/*
 * Holds typed references to the views of the holder_home_save_item layout: a ConstraintLayout
 * root, three untyped Views and ten TextViews. inflate builds the tree and hands the root to bind.
 * bind looks up all thirteen children by ID in a fixed order, and the first miss ends the search
 * with an exception naming that ID. When every lookup succeeds, the private constructor stores
 * them in final fields, and getRoot returns the root for the caller to place or attach.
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

public final class HolderHomeSaveItemBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, kept private and reachable through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared only as View, so whatever view class carries divider_hor is accepted; callers get no
   * widget-specific methods through this field.
   */
  @NonNull
  public final View dividerHor;

  /**
   * Like dividerHor, typed as plain View, so any view class under guide_ver_1 satisfies the
   * lookup.
   */
  @NonNull
  public final View guideVer1;

  @NonNull
  public final View guideVer2;

  @NonNull
  public final TextView tvAmountPay;

  @NonNull
  public final TextView tvCountMyPlan;

  @NonNull
  public final TextView tvLabelChannelPay;

  @NonNull
  public final TextView tvLabelPay;

  @NonNull
  public final TextView tvLabelTimePay;

  @NonNull
  public final TextView tvNameChannelPay;

  @NonNull
  public final TextView tvNamePlan;

  @NonNull
  public final TextView tvNameType;

  @NonNull
  public final TextView tvSubName;

  @NonNull
  public final TextView tvTimePay;

  /**
   * Private, so the only way to construct an instance is bind, after every child lookup has
   * returned non-null.
   */
  private HolderHomeSaveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerHor, @NonNull View guideVer1, @NonNull View guideVer2,
      @NonNull TextView tvAmountPay, @NonNull TextView tvCountMyPlan,
      @NonNull TextView tvLabelChannelPay, @NonNull TextView tvLabelPay,
      @NonNull TextView tvLabelTimePay, @NonNull TextView tvNameChannelPay,
      @NonNull TextView tvNamePlan, @NonNull TextView tvNameType, @NonNull TextView tvSubName,
      @NonNull TextView tvTimePay) {
    this.rootView = rootView;
    this.dividerHor = dividerHor;
    this.guideVer1 = guideVer1;
    this.guideVer2 = guideVer2;
    this.tvAmountPay = tvAmountPay;
    this.tvCountMyPlan = tvCountMyPlan;
    this.tvLabelChannelPay = tvLabelChannelPay;
    this.tvLabelPay = tvLabelPay;
    this.tvLabelTimePay = tvLabelTimePay;
    this.tvNameChannelPay = tvNameChannelPay;
    this.tvNamePlan = tvNamePlan;
    this.tvNameType = tvNameType;
    this.tvSubName = tvSubName;
    this.tvTimePay = tvTimePay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderHomeSaveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent; the root must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderHomeSaveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, which then only supplies the root's layout params;
    // attaching is done by the addView call below when attachToParent is true.
    View root = inflater.inflate(R.layout.holder_home_save_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderHomeSaveItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null result breaks to the code after this block; the return inside runs only when all
    // thirteen lookups succeed. Order sets what is reported: if guide_ver_2 and tv_time_pay are
    // both missing, guide_ver_2 is named because it comes third and tv_time_pay last.
    missingId: {
      id = R.id.divider_hor;
      View dividerHor = rootView.findViewById(id);
      if (dividerHor == null) {
        break missingId;
      }

      id = R.id.guide_ver_1;
      View guideVer1 = rootView.findViewById(id);
      if (guideVer1 == null) {
        break missingId;
      }

      id = R.id.guide_ver_2;
      View guideVer2 = rootView.findViewById(id);
      if (guideVer2 == null) {
        break missingId;
      }

      id = R.id.tv_amount_pay;
      TextView tvAmountPay = rootView.findViewById(id);
      if (tvAmountPay == null) {
        break missingId;
      }

      id = R.id.tv_count_my_plan;
      TextView tvCountMyPlan = rootView.findViewById(id);
      if (tvCountMyPlan == null) {
        break missingId;
      }

      id = R.id.tv_label_channel_pay;
      TextView tvLabelChannelPay = rootView.findViewById(id);
      if (tvLabelChannelPay == null) {
        break missingId;
      }

      id = R.id.tv_label_pay;
      TextView tvLabelPay = rootView.findViewById(id);
      if (tvLabelPay == null) {
        break missingId;
      }

      id = R.id.tv_label_time_pay;
      TextView tvLabelTimePay = rootView.findViewById(id);
      if (tvLabelTimePay == null) {
        break missingId;
      }

      id = R.id.tv_name_channel_pay;
      TextView tvNameChannelPay = rootView.findViewById(id);
      if (tvNameChannelPay == null) {
        break missingId;
      }

      id = R.id.tv_name_plan;
      TextView tvNamePlan = rootView.findViewById(id);
      if (tvNamePlan == null) {
        break missingId;
      }

      id = R.id.tv_name_type;
      TextView tvNameType = rootView.findViewById(id);
      if (tvNameType == null) {
        break missingId;
      }

      id = R.id.tv_sub_name;
      TextView tvSubName = rootView.findViewById(id);
      if (tvSubName == null) {
        break missingId;
      }

      id = R.id.tv_time_pay;
      TextView tvTimePay = rootView.findViewById(id);
      if (tvTimePay == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new HolderHomeSaveItemBinding((ConstraintLayout) rootView, dividerHor, guideVer1,
          guideVer2, tvAmountPay, tvCountMyPlan, tvLabelChannelPay, tvLabelPay, tvLabelTimePay,
          tvNameChannelPay, tvNamePlan, tvNameType, tvSubName, tvTimePay);
    }
    // Resolves the numeric ID of the failed lookup to its package:type/name string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

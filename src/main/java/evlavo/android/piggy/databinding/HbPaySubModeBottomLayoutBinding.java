/*
 * Binds the hb_pay_sub_mode_bottom_layout tree: a LinearLayout root holding one CheckBox, two
 * LinearLayout containers and five TextViews, each found by id once and kept in a public final
 * field. inflate creates the tree and passes its root to bind. bind either finds all eight
 * children and builds the object, or throws naming the first one that is absent, so a constructed
 * binding never holds a null view.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class HbPaySubModeBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbHbPayAgree;

  @NonNull
  public final LinearLayout layHbPayFee;

  @NonNull
  public final LinearLayout layHbPayProtocol;

  @NonNull
  public final TextView tvHbPayDetail;

  @NonNull
  public final TextView tvHbPayDiscountFee;

  @NonNull
  public final TextView tvHbPayOriginFee;

  @NonNull
  public final TextView tvHbPayProtocol;

  @NonNull
  public final TextView tvHbPaySaveTakeday;

  /**
   * Private, so an instance can only come from bind, which passes every argument already checked
   * for null.
   */
  private HbPaySubModeBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbHbPayAgree, @NonNull LinearLayout layHbPayFee,
      @NonNull LinearLayout layHbPayProtocol, @NonNull TextView tvHbPayDetail,
      @NonNull TextView tvHbPayDiscountFee, @NonNull TextView tvHbPayOriginFee,
      @NonNull TextView tvHbPayProtocol, @NonNull TextView tvHbPaySaveTakeday) {
    this.rootView = rootView;
    this.cbHbPayAgree = cbHbPayAgree;
    this.layHbPayFee = layHbPayFee;
    this.layHbPayProtocol = layHbPayProtocol;
    this.tvHbPayDetail = tvHbPayDetail;
    this.tvHbPayDiscountFee = tvHbPayDiscountFee;
    this.tvHbPayOriginFee = tvHbPayOriginFee;
    this.tvHbPayProtocol = tvHbPayProtocol;
    this.tvHbPaySaveTakeday = tvHbPaySaveTakeday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HbPaySubModeBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return HbPaySubModeBottomLayoutBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static HbPaySubModeBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root. bind casts that root to
    // LinearLayout, and the cast would fail if parent came back instead.
    View root = inflater.inflate(R.layout.hb_pay_sub_mode_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return HbPaySubModeBottomLayoutBinding.bind(root);
  }

  @NonNull
  public static HbPaySubModeBottomLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Lookups run in field order, starting with the CheckBox. If cb_hb_pay_agree and
    // tv_hb_pay_detail were both absent, the error would name cb_hb_pay_agree, because the first
    // null breaks out before later ids are tried.
    missingId: {
      id = R.id.cb_hb_pay_agree;
      CheckBox cbHbPayAgree = rootView.findViewById(id);
      if (cbHbPayAgree == null) {
        break missingId;
      }

      id = R.id.lay_hb_pay_fee;
      LinearLayout layHbPayFee = rootView.findViewById(id);
      if (layHbPayFee == null) {
        break missingId;
      }

      id = R.id.lay_hb_pay_protocol;
      LinearLayout layHbPayProtocol = rootView.findViewById(id);
      if (layHbPayProtocol == null) {
        break missingId;
      }

      id = R.id.tv_hb_pay_detail;
      TextView tvHbPayDetail = rootView.findViewById(id);
      if (tvHbPayDetail == null) {
        break missingId;
      }

      id = R.id.tv_hb_pay_discount_fee;
      TextView tvHbPayDiscountFee = rootView.findViewById(id);
      if (tvHbPayDiscountFee == null) {
        break missingId;
      }

      id = R.id.tv_hb_pay_origin_fee;
      TextView tvHbPayOriginFee = rootView.findViewById(id);
      if (tvHbPayOriginFee == null) {
        break missingId;
      }

      id = R.id.tv_hb_pay_protocol;
      TextView tvHbPayProtocol = rootView.findViewById(id);
      if (tvHbPayProtocol == null) {
        break missingId;
      }

      id = R.id.tv_hb_pay_save_takeday;
      TextView tvHbPaySaveTakeday = rootView.findViewById(id);
      if (tvHbPaySaveTakeday == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new HbPaySubModeBottomLayoutBinding((LinearLayout) rootView, cbHbPayAgree, layHbPayFee,
          layHbPayProtocol, tvHbPayDetail, tvHbPayDiscountFee, tvHbPayOriginFee, tvHbPayProtocol,
          tvHbPaySaveTakeday);
    }
    // Reached only by a break; getResourceName turns the failing int id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

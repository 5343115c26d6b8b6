/*
 * Binds the frag_reset_trade_pwd layout, a LinearLayout root with ten views, several of them
 * custom widget types. inflate hands the root to bind, which resolves all ten ids in order before
 * calling the private constructor. If any id is missing, bind throws with that id's name instead.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.CountDownButton;
import evlavo.android.piggy.widget.WechatPwdEdt;

public final class FragResetTradePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountDownButton btnHint;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final ImageView ivHideAssetEye;

  /**
   * layPhoneVeriy and layPhoneVeriy1 are separate views under separate ids, and the binding holds
   * both; the same goes for tvVeriyTitle and tvVeriyTitle1.
   */
  @NonNull
  public final LinearLayout layPhoneVeriy;

  @NonNull
  public final LinearLayout layPhoneVeriy1;

  @NonNull
  public final WechatPwdEdt newTradeWechatpwd;

  /**
   * Despite the tv prefix, this field is a ClearableEdittext, and tvHintInfo below is an EditText;
   * code that changes them should go by these types.
   */
  @NonNull
  public final ClearableEdittext tvAuthCode;

  @NonNull
  public final EditText tvHintInfo;

  @NonNull
  public final TextView tvVeriyTitle;

  @NonNull
  public final TextView tvVeriyTitle1;

  /**
   * Private; bind calls it only after all ten lookups returned non-null views.
   */
  private FragResetTradePwdBinding(@NonNull LinearLayout rootView,
      @NonNull CountDownButton btnHint, @NonNull Button btnSure, @NonNull ImageView ivHideAssetEye,
      @NonNull LinearLayout layPhoneVeriy, @NonNull LinearLayout layPhoneVeriy1,
      @NonNull WechatPwdEdt newTradeWechatpwd, @NonNull ClearableEdittext tvAuthCode,
      @NonNull EditText tvHintInfo, @NonNull TextView tvVeriyTitle,
      @NonNull TextView tvVeriyTitle1) {
    this.rootView = rootView;
    this.btnHint = btnHint;
    this.btnSure = btnSure;
    this.ivHideAssetEye = ivHideAssetEye;
    this.layPhoneVeriy = layPhoneVeriy;
    this.layPhoneVeriy1 = layPhoneVeriy1;
    this.newTradeWechatpwd = newTradeWechatpwd;
    this.tvAuthCode = tvAuthCode;
    this.tvHintInfo = tvHintInfo;
    this.tvVeriyTitle = tvVeriyTitle;
    this.tvVeriyTitle1 = tvVeriyTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragResetTradePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragResetTradePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is attached by addView when that is asked
    // for, and parent must then be non-null.
    View root = inflater.inflate(R.layout.frag_reset_trade_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the exception comes with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragResetTradePwdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // btn_hint is looked up first, so when the layout lacks every view, the message names
      // btn_hint.
      id = R.id.btn_hint;
      CountDownButton btnHint = rootView.findViewById(id);
      if (btnHint == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.ivHideAssetEye;
      ImageView ivHideAssetEye = rootView.findViewById(id);
      if (ivHideAssetEye == null) {
        break missingId;
      }

      id = R.id.lay_phone_veriy;
      LinearLayout layPhoneVeriy = rootView.findViewById(id);
      if (layPhoneVeriy == null) {
        break missingId;
      }

      id = R.id.lay_phone_veriy1;
      LinearLayout layPhoneVeriy1 = rootView.findViewById(id);
      if (layPhoneVeriy1 == null) {
        break missingId;
      }

      id = R.id.new_trade_wechatpwd;
      WechatPwdEdt newTradeWechatpwd = rootView.findViewById(id);
      if (newTradeWechatpwd == null) {
        break missingId;
      }

      id = R.id.tv_auth_code;
      // If the view under tv_auth_code is not a ClearableEdittext, the cast in this assignment
      // throws ClassCastException instead of the missing-view error.
      ClearableEdittext tvAuthCode = rootView.findViewById(id);
      if (tvAuthCode == null) {
        break missingId;
      }

      id = R.id.tv_hint_info;
      EditText tvHintInfo = rootView.findViewById(id);
      if (tvHintInfo == null) {
        break missingId;
      }

      id = R.id.tv_veriy_title;
      TextView tvVeriyTitle = rootView.findViewById(id);
      if (tvVeriyTitle == null) {
        break missingId;
      }

      id = R.id.tv_veriy_title1;
      TextView tvVeriyTitle1 = rootView.findViewById(id);
      if (tvVeriyTitle1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new FragResetTradePwdBinding((LinearLayout) rootView, btnHint, btnSure, ivHideAssetEye,
          layPhoneVeriy, layPhoneVeriy1, newTradeWechatpwd, tvAuthCode, tvHintInfo, tvVeriyTitle,
          tvVeriyTitle1);
    }
    // getResourceName turns the stored id into "<package>:id/<name>" form; for example, the
    // message ends in ":id/tv_veriy_title1" when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

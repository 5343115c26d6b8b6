/*
 * Binds the frag_set_pin_code layout: a root LinearLayout with one Button, three ClearableEdittext
 * inputs and five TextViews, each exposed as a final public field. inflate builds the tree and
 * bind fetches every child by resource id. The first missing view aborts binding with a
 * NullPointerException that names that id. So a returned instance has all nine children present.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public final class FragSetPinCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final ClearableEdittext edtAuthCode;

  @NonNull
  public final ClearableEdittext edtConfirmPinPwd;

  @NonNull
  public final ClearableEdittext edtNewPinPwd;

  @NonNull
  public final TextView tvAuthCodeSender;

  @NonNull
  public final TextView tvComfirmNewPinPwd;

  @NonNull
  public final TextView tvNewLoginPwd;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final TextView tvVerificationCode;

  /**
   * Private, so bind is the only way to build an instance and every field comes from a successful
   * lookup.
   */
  private FragSetPinCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
      @NonNull ClearableEdittext edtAuthCode, @NonNull ClearableEdittext edtConfirmPinPwd,
      @NonNull ClearableEdittext edtNewPinPwd, @NonNull TextView tvAuthCodeSender,
      @NonNull TextView tvComfirmNewPinPwd, @NonNull TextView tvNewLoginPwd,
      @NonNull TextView tvUserPhone, @NonNull TextView tvVerificationCode) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.edtAuthCode = edtAuthCode;
    this.edtConfirmPinPwd = edtConfirmPinPwd;
    this.edtNewPinPwd = edtNewPinPwd;
    this.tvAuthCodeSender = tvAuthCodeSender;
    this.tvComfirmNewPinPwd = tvComfirmNewPinPwd;
    this.tvNewLoginPwd = tvNewLoginPwd;
    this.tvUserPhone = tvUserPhone;
    this.tvVerificationCode = tvVerificationCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSetPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSetPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_set_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSetPinCodeBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Leaving this labelled block early skips the constructor and falls through to the error path.
    // For example, if btn_sure is found but cet_auth_code is not, the second break leaves id at
    // R.id.cet_auth_code, and the message names that entry.
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      // The resource id differs from the field name: cet_auth_code fills edtAuthCode, and the ed_
      // ids below fill the edt fields.
      id = R.id.cet_auth_code;
      ClearableEdittext edtAuthCode = rootView.findViewById(id);
      if (edtAuthCode == null) {
        break missingId;
      }

      id = R.id.ed_confirm_pin_pwd;
      ClearableEdittext edtConfirmPinPwd = rootView.findViewById(id);
      if (edtConfirmPinPwd == null) {
        break missingId;
      }

      id = R.id.ed_new_pin_pwd;
      ClearableEdittext edtNewPinPwd = rootView.findViewById(id);
      if (edtNewPinPwd == null) {
        break missingId;
      }

      id = R.id.tv_auth_code_sender;
      TextView tvAuthCodeSender = rootView.findViewById(id);
      if (tvAuthCodeSender == null) {
        break missingId;
      }

      id = R.id.tv_comfirm_new_pin_pwd;
      TextView tvComfirmNewPinPwd = rootView.findViewById(id);
      if (tvComfirmNewPinPwd == null) {
        break missingId;
      }

      id = R.id.tv_new_login_pwd;
      TextView tvNewLoginPwd = rootView.findViewById(id);
      if (tvNewLoginPwd == null) {
        break missingId;
      }

      // This id is camel case, unlike the others.
      id = R.id.tvUserPhone;
      TextView tvUserPhone = rootView.findViewById(id);
      if (tvUserPhone == null) {
        break missingId;
      }

      id = R.id.tv_verification_code;
      TextView tvVerificationCode = rootView.findViewById(id);
      if (tvVerificationCode == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root must be a LinearLayout or the cast
      // throws.
      return new FragSetPinCodeBinding((LinearLayout) rootView, btnSure, edtAuthCode,
          edtConfirmPinPwd, edtNewPinPwd, tvAuthCodeSender, tvComfirmNewPinPwd, tvNewLoginPwd,
          tvUserPhone, tvVerificationCode);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

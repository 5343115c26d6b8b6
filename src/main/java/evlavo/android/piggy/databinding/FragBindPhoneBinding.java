/*
 * Binds the frag_bind_phone layout to typed fields: its LinearLayout root, three ClearableEdittext
 * views and three TextViews. Either inflate overload builds the tree and passes the root to bind,
 * which looks up the six IDs one after another. bind returns a filled binding or throws a
 * NullPointerException naming the first ID it could not find.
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
import evlavo.android.piggy.widget.ClearableEdittext;

public final class FragBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearableEdittext cetAuthCode;

  @NonNull
  public final ClearableEdittext etInputPassword;

  @NonNull
  public final ClearableEdittext etInputPhone;

  @NonNull
  public final TextView tvAuthCodeSender;

  @NonNull
  public final TextView tvRegistMsg;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so every instance comes from bind with each view already checked for null.
   */
  private FragBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull ClearableEdittext cetAuthCode,
      @NonNull ClearableEdittext etInputPassword, @NonNull ClearableEdittext etInputPhone,
      @NonNull TextView tvAuthCodeSender, @NonNull TextView tvRegistMsg, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.cetAuthCode = cetAuthCode;
    this.etInputPassword = etInputPassword;
    this.etInputPhone = etInputPhone;
    this.tvAuthCodeSender = tvAuthCodeSender;
    this.tvRegistMsg = tvRegistMsg;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to produce fitting layout params and is told not to attach.
    // addView below attaches instead, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break carries the missing ID out. If cet_auth_code and
    // et_input_password resolve but et_input_phone does not, the third check breaks and the
    // message names et_input_phone.
    missingId: {
      id = R.id.cet_auth_code;
      ClearableEdittext cetAuthCode = rootView.findViewById(id);
      if (cetAuthCode == null) {
        break missingId;
      }

      id = R.id.et_input_password;
      ClearableEdittext etInputPassword = rootView.findViewById(id);
      if (etInputPassword == null) {
        break missingId;
      }

      id = R.id.et_input_phone;
      ClearableEdittext etInputPhone = rootView.findViewById(id);
      if (etInputPhone == null) {
        break missingId;
      }

      id = R.id.tv_auth_code_sender;
      TextView tvAuthCodeSender = rootView.findViewById(id);
      if (tvAuthCodeSender == null) {
        break missingId;
      }

      id = R.id.tv_regist_msg;
      TextView tvRegistMsg = rootView.findViewById(id);
      if (tvRegistMsg == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new FragBindPhoneBinding((LinearLayout) rootView, cetAuthCode, etInputPassword,
          etInputPhone, tvAuthCodeSender, tvRegistMsg, tvSubmit);
    }
    // Converts the stored integer ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the lay_logincaptcha layout, a ScrollView root holding two ClearableEdittext fields for
 * phone and auth code, an agreement CheckBox and four TextViews for the code sender, login button,
 * password-login text and agreement text. The inflate overloads inflate the layout, optionally
 * attach it, and pass it to bind. bind looks up each child in a fixed order, stops at the first
 * one missing and names its ID in a NullPointerException.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public final class LayLogincaptchaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final ClearableEdittext authCodeInput;

  @NonNull
  public final ClearableEdittext phoneInput;

  /**
   * Same object as the root view; it is cast from the root rather than looked up, so it has no ID
   * of its own to report.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView authCodeSender;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView pwdLoginText;

  @NonNull
  public final TextView registerAgreementText;

  private LayLogincaptchaBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox agreementCheckBox, @NonNull ClearableEdittext authCodeInput,
      @NonNull ClearableEdittext phoneInput, @NonNull ScrollView scrollView,
      @NonNull TextView authCodeSender, @NonNull TextView loginButton,
      @NonNull TextView pwdLoginText, @NonNull TextView registerAgreementText) {
    this.rootView = rootView;
    this.agreementCheckBox = agreementCheckBox;
    this.authCodeInput = authCodeInput;
    this.phoneInput = phoneInput;
    this.scrollView = scrollView;
    this.authCodeSender = authCodeSender;
    this.loginButton = loginButton;
    this.pwdLoginText = pwdLoginText;
    this.registerAgreementText = registerAgreementText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayLogincaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayLogincaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the root itself for bind; when attachToParent is true the root
    // is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_logincaptcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayLogincaptchaBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported.
    int id;
    // Lookup order sets which ID is named when several are missing: cb_agreement is checked first,
    // then cet_auth_code and input_phone, then the four TextViews.
    missingId: {
      id = R.id.cb_agreement;
      CheckBox agreementCheckBox = rootView.findViewById(id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = R.id.cet_auth_code;
      ClearableEdittext authCodeInput = rootView.findViewById(id);
      if (authCodeInput == null) {
        break missingId;
      }

      id = R.id.input_phone;
      ClearableEdittext phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      // No lookup happens here and id is left unchanged; a root that is not a ScrollView throws
      // ClassCastException at this point, before the remaining TextViews are checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tv_auth_code_sender;
      TextView authCodeSender = rootView.findViewById(id);
      if (authCodeSender == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.tv_pwd_login;
      TextView pwdLoginText = rootView.findViewById(id);
      if (pwdLoginText == null) {
        break missingId;
      }

      // tv_register_xieyi is the last ID checked; construction proceeds only when it is found too.
      id = R.id.tv_register_xieyi;
      TextView registerAgreementText = rootView.findViewById(id);
      if (registerAgreementText == null) {
        break missingId;
      }

      return new LayLogincaptchaBinding((ScrollView) rootView, agreementCheckBox, authCodeInput,
          phoneInput, scrollView, authCodeSender, loginButton, pwdLoginText,
          registerAgreementText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the frag_forget_pwd_next layout, whose root is a FrameLayout, to eleven final view fields.
 * inflate builds the tree and calls bind, which looks up each child by id in field order. bind
 * stops at the first id with no view and throws a NullPointerException carrying its resource name.
 * Otherwise it hands all views to the private constructor.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.CountDownButton;
import evlavo.android.piggy.widget.ImageTextBtn;

public final class FragForgetPwdNextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * cbtVeriy and cbtVoiceVeriy are typed as the app's CountDownButton, and submitBtn3 as
   * ImageTextBtn. A layout view of another class under those ids fails in bind with
   * ClassCastException, not with the missing-id error.
   */
  @NonNull
  public final CountDownButton cbtVeriy;

  @NonNull
  public final CountDownButton cbtVoiceVeriy;

  @NonNull
  public final ClearableEdittext cetLoginPwd;

  @NonNull
  public final ClearableEdittext cetVeriy;

  @NonNull
  public final LinearLayout layPhoneVeriy;

  /**
   * loginPwd is a TextView under R.id.login_pwd, separate from the ClearableEdittext cetLoginPwd
   * under cet_login_pwd.
   */
  @NonNull
  public final TextView loginPwd;

  @NonNull
  public final ProgressBar pbRequest;

  @NonNull
  public final ImageTextBtn submitBtn3;

  @NonNull
  public final TextView tvLoginPwdMsg;

  @NonNull
  public final TextView tvRegistMsg;

  @NonNull
  public final TextView tvVeriyTitle;

  /**
   * Only assigns fields; bind has already checked that all eleven child views are non-null.
   */
  private FragForgetPwdNextBinding(@NonNull FrameLayout rootView,
      @NonNull CountDownButton cbtVeriy, @NonNull CountDownButton cbtVoiceVeriy,
      @NonNull ClearableEdittext cetLoginPwd, @NonNull ClearableEdittext cetVeriy,
      @NonNull LinearLayout layPhoneVeriy, @NonNull TextView loginPwd,
      @NonNull ProgressBar pbRequest, @NonNull ImageTextBtn submitBtn3,
      @NonNull TextView tvLoginPwdMsg, @NonNull TextView tvRegistMsg,
      @NonNull TextView tvVeriyTitle) {
    this.rootView = rootView;
    this.cbtVeriy = cbtVeriy;
    this.cbtVoiceVeriy = cbtVoiceVeriy;
    this.cetLoginPwd = cetLoginPwd;
    this.cetVeriy = cetVeriy;
    this.layPhoneVeriy = layPhoneVeriy;
    this.loginPwd = loginPwd;
    this.pbRequest = pbRequest;
    this.submitBtn3 = submitBtn3;
    this.tvLoginPwdMsg = tvLoginPwdMsg;
    this.tvRegistMsg = tvRegistMsg;
    this.tvVeriyTitle = tvVeriyTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragForgetPwdNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragForgetPwdNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that it returns the inflated FrameLayout root, not parent.
    // parent is used only for the root's layout params until the manual addView.
    View root = inflater.inflate(R.layout.frag_forget_pwd_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragForgetPwdNextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each step overwrites id before its lookup, so after a break id names exactly the view that
    // came back null. The block ends in a return, so the code after it runs only on failure.
    missingId: {
      id = R.id.cbt_veriy;
      CountDownButton cbtVeriy = rootView.findViewById(id);
      if (cbtVeriy == null) {
        break missingId;
      }

      id = R.id.cbt_voice_veriy;
      CountDownButton cbtVoiceVeriy = rootView.findViewById(id);
      if (cbtVoiceVeriy == null) {
        break missingId;
      }

      id = R.id.cet_login_pwd;
      ClearableEdittext cetLoginPwd = rootView.findViewById(id);
      if (cetLoginPwd == null) {
        break missingId;
      }

      id = R.id.cet_veriy;
      ClearableEdittext cetVeriy = rootView.findViewById(id);
      if (cetVeriy == null) {
        break missingId;
      }

      id = R.id.lay_phone_veriy;
      LinearLayout layPhoneVeriy = rootView.findViewById(id);
      if (layPhoneVeriy == null) {
        break missingId;
      }

      id = R.id.login_pwd;
      TextView loginPwd = rootView.findViewById(id);
      if (loginPwd == null) {
        break missingId;
      }

      id = R.id.pb_request;
      ProgressBar pbRequest = rootView.findViewById(id);
      if (pbRequest == null) {
        break missingId;
      }

      id = R.id.submit_btn3;
      ImageTextBtn submitBtn3 = rootView.findViewById(id);
      if (submitBtn3 == null) {
        break missingId;
      }

      id = R.id.tv_login_pwd_msg;
      TextView tvLoginPwdMsg = rootView.findViewById(id);
      if (tvLoginPwdMsg == null) {
        break missingId;
      }

      id = R.id.tv_regist_msg;
      TextView tvRegistMsg = rootView.findViewById(id);
      if (tvRegistMsg == null) {
        break missingId;
      }

      id = R.id.tv_veriy_title;
      TextView tvVeriyTitle = rootView.findViewById(id);
      if (tvVeriyTitle == null) {
        break missingId;
      }

      // Because the cast to FrameLayout happens here, a root of another class fails with
      // ClassCastException only after all eleven lookups have passed.
      return new FragForgetPwdNextBinding((FrameLayout) rootView, cbtVeriy, cbtVoiceVeriy,
          cetLoginPwd, cetVeriy, layPhoneVeriy, loginPwd, pbRequest, submitBtn3, tvLoginPwdMsg,
          tvRegistMsg, tvVeriyTitle);
    }
    // For a layout whose first missing view is tv_regist_msg, the message ends with the full
    // resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

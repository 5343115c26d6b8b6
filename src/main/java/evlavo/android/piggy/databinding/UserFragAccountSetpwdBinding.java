/*
 * Binds the user_frag_account_setpwd layout to typed fields: two ClearableEdittext inputs, a
 * LinearLayout and four TextViews under a ConstraintLayout root. The inflate overloads produce the
 * view tree and hand its root to bind. bind resolves the seven children one at a time and stops at
 * the first absent id, reporting it in a NullPointerException. The constructor is private and
 * called only after all checks pass, so holders of a binding can use every field without null
 * checks.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public final class UserFragAccountSetpwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearableEdittext cetCaptcha;

  @NonNull
  public final ClearableEdittext cetLoginPwd;

  @NonNull
  public final LinearLayout llCaptcha;

  @NonNull
  public final TextView tvCaptchaSender;

  @NonNull
  public final TextView tvLoginPwdMsg;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTipsCaptchaSend;

  private UserFragAccountSetpwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearableEdittext cetCaptcha, @NonNull ClearableEdittext cetLoginPwd,
      @NonNull LinearLayout llCaptcha, @NonNull TextView tvCaptchaSender,
      @NonNull TextView tvLoginPwdMsg, @NonNull TextView tvSubmit,
      @NonNull TextView tvTipsCaptchaSend) {
    this.rootView = rootView;
    this.cetCaptcha = cetCaptcha;
    this.cetLoginPwd = cetLoginPwd;
    this.llCaptcha = llCaptcha;
    this.tvCaptchaSender = tvCaptchaSender;
    this.tvLoginPwdMsg = tvLoginPwdMsg;
    this.tvSubmit = tvSubmit;
    this.tvTipsCaptchaSend = tvTipsCaptchaSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragAccountSetpwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragAccountSetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, which bind requires;
    // passing true would return the parent instead.
    View root = inflater.inflate(R.layout.user_frag_account_setpwd, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragAccountSetpwdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.cet_captcha;
      // findViewById's result type is inferred from the variable. A view with this id but of
      // another class throws ClassCastException rather than taking the missing-view path.
      ClearableEdittext cetCaptcha = rootView.findViewById(id);
      if (cetCaptcha == null) {
        break missingId;
      }

      id = R.id.cet_login_pwd;
      ClearableEdittext cetLoginPwd = rootView.findViewById(id);
      if (cetLoginPwd == null) {
        break missingId;
      }

      id = R.id.ll_captcha;
      LinearLayout llCaptcha = rootView.findViewById(id);
      if (llCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_captcha_sender;
      TextView tvCaptchaSender = rootView.findViewById(id);
      if (tvCaptchaSender == null) {
        break missingId;
      }

      id = R.id.tv_login_pwd_msg;
      TextView tvLoginPwdMsg = rootView.findViewById(id);
      if (tvLoginPwdMsg == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tips_captcha_send;
      TextView tvTipsCaptchaSend = rootView.findViewById(id);
      if (tvTipsCaptchaSend == null) {
        break missingId;
      }

      return new UserFragAccountSetpwdBinding((ConstraintLayout) rootView, cetCaptcha, cetLoginPwd,
          llCaptcha, tvCaptchaSender, tvLoginPwdMsg, tvSubmit, tvTipsCaptchaSend);
    }
    // getResourceName turns the numeric id into its package:type/name form; for example, a missing
    // tv_submit is named by a string ending in id/tv_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

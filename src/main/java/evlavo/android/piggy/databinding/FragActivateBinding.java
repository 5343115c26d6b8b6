/*
 * Binds the frag_activate layout, whose root must be a LinearLayout, to typed fields for its two
 * buttons, three ClearableEdittext inputs, three phone verification layouts and their three title
 * texts. The inflate overloads create the view tree and pass it to bind, which finds eleven
 * required children by id in a fixed order and hands them to the private constructor. The first
 * missing child stops the lookups and produces a NullPointerException naming its id, so callers
 * get either a fully populated binding or none.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.CountDownButton;

public final class FragActivateBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view passed to it, so this is that same view.
   */
  private final LinearLayout rootLayout;

  public final CountDownButton hintButton;

  public final Button sureButton;

  public final LinearLayout phoneVerifyLayout;

  public final LinearLayout phoneVerifyLayout0;

  public final LinearLayout phoneVerifyLayout1;

  public final ClearableEdittext authCodeInput;

  public final ClearableEdittext loginPwdInput;

  public final ClearableEdittext tradePwdInput;

  public final TextView verifyTitleText;

  public final TextView verifyTitle0Text;

  public final TextView verifyTitle1Text;

  /**
   * Private, with bind as the only caller; the argument order must match the order in bind's
   * return statement, because three LinearLayouts, three ClearableEdittexts and three TextViews
   * share types and a swap would still compile.
   */
  private FragActivateBinding(LinearLayout rootLayout, CountDownButton hintButton, Button sureButton,
                              LinearLayout phoneVerifyLayout, LinearLayout phoneVerifyLayout0,
                              LinearLayout phoneVerifyLayout1, ClearableEdittext authCodeInput,
                              ClearableEdittext loginPwdInput, ClearableEdittext tradePwdInput,
                              TextView verifyTitleText, TextView verifyTitle0Text,
                              TextView verifyTitle1Text) {
    this.rootLayout = rootLayout;
    this.hintButton = hintButton;
    this.sureButton = sureButton;
    this.phoneVerifyLayout = phoneVerifyLayout;
    this.phoneVerifyLayout0 = phoneVerifyLayout0;
    this.phoneVerifyLayout1 = phoneVerifyLayout1;
    this.authCodeInput = authCodeInput;
    this.loginPwdInput = loginPwdInput;
    this.tradePwdInput = tradePwdInput;
    this.verifyTitleText = verifyTitleText;
    this.verifyTitle0Text = verifyTitle0Text;
    this.verifyTitle1Text = verifyTitle1Text;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Shortcut for inflating without a parent; the root then gets no layout params from a container.
   */
  public static FragActivateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation rather than by the inflater, so bind gets the
   * inflated root itself; a null parent is allowed only when attachToParent is false.
   */
  public static FragActivateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only after all eleven lookups succeed; any break leaves id set to the first missing
   * one.
   */
  public static FragActivateBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_hint;
      CountDownButton hintButton = rootView.findViewById(id);
      if (hintButton == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      Button sureButton = rootView.findViewById(id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.lay_phone_veriy;
      LinearLayout phoneVerifyLayout = rootView.findViewById(id);
      if (phoneVerifyLayout == null) {
        break missingId;
      }

      id = R.id.lay_phone_veriy0;
      LinearLayout phoneVerifyLayout0 = rootView.findViewById(id);
      if (phoneVerifyLayout0 == null) {
        break missingId;
      }

      id = R.id.lay_phone_veriy1;
      LinearLayout phoneVerifyLayout1 = rootView.findViewById(id);
      if (phoneVerifyLayout1 == null) {
        break missingId;
      }

      id = R.id.tv_auth_code;
      ClearableEdittext authCodeInput = rootView.findViewById(id);
      if (authCodeInput == null) {
        break missingId;
      }

      id = R.id.tv_login_pwd;
      ClearableEdittext loginPwdInput = rootView.findViewById(id);
      if (loginPwdInput == null) {
        break missingId;
      }

      id = R.id.tv_trade_pwd;
      ClearableEdittext tradePwdInput = rootView.findViewById(id);
      if (tradePwdInput == null) {
        break missingId;
      }

      id = R.id.tv_veriy_title;
      TextView verifyTitleText = rootView.findViewById(id);
      if (verifyTitleText == null) {
        break missingId;
      }

      id = R.id.tv_veriy_title0;
      TextView verifyTitle0Text = rootView.findViewById(id);
      if (verifyTitle0Text == null) {
        break missingId;
      }

      id = R.id.tv_veriy_title1;
      TextView verifyTitle1Text = rootView.findViewById(id);
      if (verifyTitle1Text == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after every child was found.
      return new FragActivateBinding((LinearLayout) rootView, hintButton, sureButton,
          phoneVerifyLayout, phoneVerifyLayout0, phoneVerifyLayout1, authCodeInput, loginPwdInput,
          tradePwdInput, verifyTitleText, verifyTitle0Text, verifyTitle1Text);
    }
    // Builds the message from the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wires the captcha login fragment's widgets to its fields with ButterKnife. The constructor looks
 * up nine views in the inflated layout and stores them on the target. unbind releases them and
 * drops the fragment reference, and it may run only once.
 */
package com.evlavo.piggy.frag.acctnew.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public class FragLoginWithCaptcha_ViewBinding implements Unbinder {
  private FragLoginWithCaptcha target;

  /**
   * Every lookup is required, so a missing id or a view of the wrong class fails here with the
   * quoted field name in the message. The fragment's fields must be reachable from this package
   * for these assignments to compile.
   */
  public FragLoginWithCaptcha_ViewBinding(FragLoginWithCaptcha target, View source) {
    this.target = target;

    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", ClearableEdittext.class);
    target.cetAuthCode = Utils.findRequiredViewAsType(source, R.id.cet_auth_code, "field 'cetAuthCode'", ClearableEdittext.class);
    target.tvAuthCodeSender = Utils.findRequiredViewAsType(source, R.id.tv_auth_code_sender, "field 'tvAuthCodeSender'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvPwdLogin = Utils.findRequiredViewAsType(source, R.id.tv_pwd_login, "field 'tvPwdLogin'", TextView.class);
    target.tvRegisterXieyi = Utils.findRequiredViewAsType(source, R.id.tv_register_xieyi, "field 'tvRegisterXieyi'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.clThirdLogin = Utils.findRequiredView(source, R.id.cl_third_login, "field 'clThirdLogin'");
    target.cbPrivateAgree = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbPrivateAgree'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FragLoginWithCaptcha target = this.target;
    // A second unbind is rejected rather than ignored, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputPhone = null;
    target.cetAuthCode = null;
    target.tvAuthCodeSender = null;
    target.tvLogin = null;
    target.tvPwdLogin = null;
    target.tvRegisterXieyi = null;
    target.mScrollView = null;
    target.clThirdLogin = null;
    target.cbPrivateAgree = null;
  }
}

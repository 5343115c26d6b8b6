/*
 * ButterKnife binding for FragBindAccount: the constructor looks up each of the four views in
 * source and assigns it to the matching fragment field, and unbind sets those fields back to null.
 * findRequiredViewAsType throws when a view is missing or has another type.
 */
package com.evlavo.piggy.account.thirdlogin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public class FragBindAccount_ViewBinding implements Unbinder {
  private FragBindAccount target;

  public FragBindAccount_ViewBinding(FragBindAccount target, View source) {
    this.target = target;

    target.cetAuthCode = Utils.findRequiredViewAsType(source, R.id.cet_auth_code, "field 'cetAuthCode'", ClearableEdittext.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", ClearableEdittext.class);
    target.tvAuthCodeSender = Utils.findRequiredViewAsType(source, R.id.tv_auth_code_sender, "field 'tvAuthCodeSender'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    FragBindAccount target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment no longer holds references to the four views.
    target.cetAuthCode = null;
    target.inputPhone = null;
    target.tvAuthCodeSender = null;
    target.tvLogin = null;
  }
}

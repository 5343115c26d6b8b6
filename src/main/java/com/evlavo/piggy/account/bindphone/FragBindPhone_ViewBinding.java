/*
 * Binds FragBindPhone's six view fields: the constructor looks up each id in the source view and
 * casts it to the declared type, and unbind nulls them again. unbind is one-shot: a second call
 * finds target already cleared and throws IllegalStateException.
 */
package com.evlavo.piggy.account.bindphone;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public class FragBindPhone_ViewBinding implements Unbinder {
  private FragBindPhone target;

  public FragBindPhone_ViewBinding(FragBindPhone target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or has the wrong view
    // type; the quoted string names the field in that error.
    target.et_input_phone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'et_input_phone'", ClearableEdittext.class);
    target.cet_auth_code = Utils.findRequiredViewAsType(source, R.id.cet_auth_code, "field 'cet_auth_code'", ClearableEdittext.class);
    target.et_input_password = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'et_input_password'", ClearableEdittext.class);
    target.tv_auth_code_sender = Utils.findRequiredViewAsType(source, R.id.tv_auth_code_sender, "field 'tv_auth_code_sender'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_regist_msg, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    FragBindPhone target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the check above.
    this.target = null;

    target.et_input_phone = null;
    target.cet_auth_code = null;
    target.et_input_password = null;
    target.tv_auth_code_sender = null;
    target.tv_submit = null;
    target.tvTips = null;
  }
}

/*
 * Looks up each of the fragment's six bound views by ID in the source view and stores it in the
 * matching field; findRequiredViewAsType fails on a missing or wrongly typed view. unbind clears
 * those fields and the target reference.
 */
package com.evlavo.piggy.frag.acctnew.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public class FragAccountPhoneVerify_ViewBinding implements Unbinder {
  private FragAccountPhoneVerify target;

  public FragAccountPhoneVerify_ViewBinding(FragAccountPhoneVerify target, View source) {
    this.target = target;

    target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", TextView.class);
    target.etIdentify = Utils.findRequiredViewAsType(source, R.id.et_identify, "field 'etIdentify'", ClearableEdittext.class);
    target.cetAuthCode = Utils.findRequiredViewAsType(source, R.id.cet_auth_code, "field 'cetAuthCode'", ClearableEdittext.class);
    target.tvAuthCodeSender = Utils.findRequiredViewAsType(source, R.id.tv_auth_code_sender, "field 'tvAuthCodeSender'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.mTvServerTel = Utils.findRequiredViewAsType(source, R.id.tv_server_tel, "field 'mTvServerTel'", TextView.class);
  }

  @Override
  public void unbind() {
    FragAccountPhoneVerify target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRealname = null;
    target.etIdentify = null;
    target.cetAuthCode = null;
    target.tvAuthCodeSender = null;
    target.tvSubmit = null;
    target.mTvServerTel = null;
  }
}

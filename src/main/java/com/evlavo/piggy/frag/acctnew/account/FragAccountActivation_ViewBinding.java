/*
 * Looks up the four views of FragAccountActivation in the inflated layout by id and stores them in
 * its fields; unbind clears them again.
 */
package com.evlavo.piggy.frag.acctnew.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public class FragAccountActivation_ViewBinding implements Unbinder {
  private FragAccountActivation target;

  public FragAccountActivation_ViewBinding(FragAccountActivation target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has another type, and the quoted
    // field name goes into that error message.
    target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", TextView.class);
    target.etIdentify = Utils.findRequiredViewAsType(source, R.id.et_identify, "field 'etIdentify'", ClearableEdittext.class);
    target.etInputTradePwd = Utils.findRequiredViewAsType(source, R.id.et_input_trade_pwd, "field 'etInputTradePwd'", ClearableEdittext.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    FragAccountActivation target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRealname = null;
    target.etIdentify = null;
    target.etInputTradePwd = null;
    target.tvSubmit = null;
  }
}

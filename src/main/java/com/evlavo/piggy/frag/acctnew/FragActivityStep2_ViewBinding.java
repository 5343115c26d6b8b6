/*
 * Binds the seven FragActivityStep2 view fields, including the two section layouts, to their
 * layout IDs and clears them again. Inputs are looked up as ClearableEdittext or TextView with
 * findRequiredViewAsType, and the layouts as plain views with findRequiredView. Both lookups throw
 * if the ID is missing.
 */
package com.evlavo.piggy.frag.acctnew;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public class FragActivityStep2_ViewBinding implements Unbinder {
  private FragActivityStep2 target;

  public FragActivityStep2_ViewBinding(FragActivityStep2 target, View source) {
    this.target = target;

    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", ClearableEdittext.class);
    target.mEtIdentify = Utils.findRequiredViewAsType(source, R.id.et_identify, "field 'mEtIdentify'", ClearableEdittext.class);
    target.mEtLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_input_login_pwd, "field 'mEtLoginPwd'", ClearableEdittext.class);
    target.mEtTradePwd = Utils.findRequiredViewAsType(source, R.id.et_input_trade_pwd, "field 'mEtTradePwd'", ClearableEdittext.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    // Bound as plain View because the fragment only calls setVisibility on these layouts.
    target.mLayRealName = Utils.findRequiredView(source, R.id.lay_realname, "field 'mLayRealName'");
    target.mLayTradePwd = Utils.findRequiredView(source, R.id.lay_tradepwd, "field 'mLayTradePwd'");
  }

  @Override
  public void unbind() {
    FragActivityStep2 target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtRealName = null;
    target.mEtIdentify = null;
    target.mEtLoginPwd = null;
    target.mEtTradePwd = null;
    target.mTvSubmit = null;
    target.mLayRealName = null;
    target.mLayTradePwd = null;
  }
}

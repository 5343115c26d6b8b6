/*
 * Binds the password login fragment's twelve widgets to its fields through ButterKnife: the text
 * inputs, the login button, several text views and the containers around them. The constructor
 * fills the fields from the inflated layout. unbind clears each of them and the fragment
 * reference, and it may be called only once.
 */
package com.evlavo.piggy.frag.acctnew.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public class FragLoginWithPassword_ViewBinding implements Unbinder {
  private FragLoginWithPassword target;

  public FragLoginWithPassword_ViewBinding(FragLoginWithPassword target, View source) {
    this.target = target;

    target.mTvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'mTvSelectType'", TextView.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.input_userid, "field 'mEtUserName'", ClearableEdittext.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mEtPassword'", ClearableEdittext.class);
    // The view with id tv_login is exposed as mBtSubmit, so the submit control is bound as a
    // TextView rather than a Button.
    target.mBtSubmit = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mBtSubmit'", TextView.class);
    target.tvSmsLogin = Utils.findRequiredViewAsType(source, R.id.tv_sms_login, "field 'tvSmsLogin'", TextView.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    target.flOtherImport = Utils.findRequiredViewAsType(source, R.id.fl_other_import, "field 'flOtherImport'", FrameLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    // These three are bound as plain View, so only their existence is checked, not their class. A
    // missing one still fails at construction.
    target.llAccount = Utils.findRequiredView(source, R.id.ll_account, "field 'llAccount'");
    target.laySelectType = Utils.findRequiredView(source, R.id.lay_select_type, "field 'laySelectType'");
    target.clThirdLogin = Utils.findRequiredView(source, R.id.cl_third_login, "field 'clThirdLogin'");
    target.cbPrivateAgree = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbPrivateAgree'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FragLoginWithPassword target = this.target;
    // A repeated call throws because target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSelectType = null;
    target.mEtUserName = null;
    target.mEtPassword = null;
    target.mBtSubmit = null;
    target.tvSmsLogin = null;
    target.tvForgetPwd = null;
    target.flOtherImport = null;
    target.mScrollView = null;
    target.llAccount = null;
    target.laySelectType = null;
    target.clThirdLogin = null;
    target.cbPrivateAgree = null;
  }
}

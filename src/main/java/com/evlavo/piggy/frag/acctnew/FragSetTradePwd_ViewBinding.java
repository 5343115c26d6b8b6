/*
 * Binds the five views of FragSetTradePwd by id into its fields and clears them again in unbind.
 * The constructor fills each field from the given root view. unbind nulls the same fields and may
 * run only once.
 */
package com.evlavo.piggy.frag.acctnew;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.WechatPwdEdt;

public class FragSetTradePwd_ViewBinding implements Unbinder {
  private FragSetTradePwd target;

  public FragSetTradePwd_ViewBinding(FragSetTradePwd target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the layout or the view has another type.
    target.mIvChangePwdStauts = Utils.findRequiredViewAsType(source, R.id.iv_change_pwd_show_hidden, "field 'mIvChangePwdStauts'", ImageView.class);
    target.mCellPwd = Utils.findRequiredViewAsType(source, R.id.cpe_set_pwd, "field 'mCellPwd'", WechatPwdEdt.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
      target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCheckbox'", CheckBox.class);
      target.mCheckbox1  = Utils.findRequiredViewAsType(source, R.id.cb_agree1, "field 'mCheckbox1'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FragSetTradePwd target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvChangePwdStauts = null;
    target.mCellPwd = null;
    target.mTvSubmit = null;
    target.mCheckbox = null;
      target.mCheckbox1 = null;
  }
}

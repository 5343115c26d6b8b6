/*
 * Binds the result screen's four views by ID from the source view into the fragment's fields,
 * failing on a missing or wrongly typed view; unbind clears them once.
 */
package com.evlavo.piggy.frag.acctnew.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;

public class FragCaptchaAccountResult_ViewBinding implements Unbinder {
  private FragCaptchaAccountResult target;

  public FragCaptchaAccountResult_ViewBinding(FragCaptchaAccountResult target, View source) {
    this.target = target;

    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.tvTimerSign = Utils.findRequiredViewAsType(source, R.id.tv_timer_sign, "field 'tvTimerSign'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvMenuClose = Utils.findRequiredViewAsType(source, R.id.menu_close, "field 'tvMenuClose'", TextView.class);
  }

  @Override
  public void unbind() {
    FragCaptchaAccountResult target = this.target;
    // A repeated unbind throws, since the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvResult = null;
    target.tvTimerSign = null;
    target.tvSubmit = null;
    target.tvMenuClose = null;
  }
}

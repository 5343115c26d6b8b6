/*
 * Wires the submit button found under the given root view into the fragment's mTvSubmit field, and
 * unbind clears that field again.
 */
package com.evlavo.piggy.account.idcardscan;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ImageTextBtn;

public class FragWeBankRegisterFail_ViewBinding implements Unbinder {
  private FragWeBankRegisterFail target;

  @UiThread
  public FragWeBankRegisterFail_ViewBinding(FragWeBankRegisterFail target, View source) {
    this.target = target;

    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'mTvSubmit'", ImageTextBtn.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragWeBankRegisterFail target = this.target;
    // A second unbind finds target already nulled and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubmit = null;
  }
}

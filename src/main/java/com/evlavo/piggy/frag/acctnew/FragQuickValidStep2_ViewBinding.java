/*
 * Links FragQuickValidStep2's message text, code input and submit button to views found by id in
 * the given source view, and sets them back to null on unbind.
 */
package com.evlavo.piggy.frag.acctnew;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public class FragQuickValidStep2_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; a null value marks the bindings as cleared.
   */
  private FragQuickValidStep2 target;

  public FragQuickValidStep2_ViewBinding(FragQuickValidStep2 target, View source) {
    this.target = target;

    target.mTvValidMsg = Utils.findRequiredViewAsType(source, R.id.tv_valid_msg, "field 'mTvValidMsg'", TextView.class);
    // The quoted field name is the text Utils uses when the view is missing or of another type.
    target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.cet_auth_code, "field 'mEtAuthCode'", ClearableEdittext.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    FragQuickValidStep2 target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvValidMsg = null;
    target.mEtAuthCode = null;
    target.mTvSubmit = null;
  }
}

/*
 * Links FragQuickValidStep1's three view fields to views found by id in the given source view, and
 * sets them back to null on unbind.
 */
package com.evlavo.piggy.frag.acctnew;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public class FragQuickValidStep1_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; a null value marks the bindings as cleared.
   */
  private FragQuickValidStep1 target;

  public FragQuickValidStep1_ViewBinding(FragQuickValidStep1 target, View source) {
    this.target = target;

    // The quoted field name is the text Utils uses when the view is missing or of another type.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'mEtPhone'", ClearableEdittext.class);
    target.mTvHintMsg = Utils.findRequiredViewAsType(source, R.id.tv_hint_msg, "field 'mTvHintMsg'", TextView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    FragQuickValidStep1 target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mTvHintMsg = null;
    target.mTvSubmit = null;
  }
}

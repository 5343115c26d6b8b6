/*
 * Binds FragNicknameModify's three view fields by id from the source view; each lookup fails if
 * the view is missing or of the wrong type. unbind nulls the fields and drops the target, so a
 * second unbind throws IllegalStateException.
 */
package com.evlavo.piggy.frag;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public class FragNicknameModify_ViewBinding implements Unbinder {
  private FragNicknameModify target;

  public FragNicknameModify_ViewBinding(FragNicknameModify target, View source) {
    this.target = target;

    target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_input_nickname, "field 'mEtNickname'", ClearableEdittext.class);
    target.mTvsubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvsubmit'", TextView.class);
    target.mpb = Utils.findRequiredViewAsType(source, R.id.pb_request, "field 'mpb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FragNicknameModify target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNickname = null;
    target.mTvsubmit = null;
    target.mpb = null;
  }
}

/*
 * Binds FragUploadFail's status image, description text and submit button from a layout view, and
 * clears them again on unbind. The constructor looks up each view by id as a required view of the
 * given type, and Butterknife fails if one is absent.
 */
package com.evlavo.piggy.account.idcardscan;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ImageTextBtn;

public class FragUploadFail_ViewBinding implements Unbinder {
  private FragUploadFail target;

  @UiThread
  public FragUploadFail_ViewBinding(FragUploadFail target, View source) {
    this.target = target;

    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'mTvSubmit'", ImageTextBtn.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragUploadFail target = this.target;
    // A second unbind() throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStatus = null;
    target.mTvDes = null;
    target.mTvSubmit = null;
  }
}

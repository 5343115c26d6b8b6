/*
 * Connects FragOcrBase's ten view fields to views found by id under a root view, and clears them
 * again on unbind. The constructor looks up each id with findRequiredViewAsType, which fails when
 * a view is missing or has the wrong type. unbind may be called only once per binding.
 */
package com.evlavo.piggy.account.idcardscan.mvp;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;

public class FragOcrBase_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which marks the bindings as cleared.
   */
  private FragOcrBase target;

  @UiThread
  public FragOcrBase_ViewBinding(FragOcrBase target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when this lookup fails.
    target.mIvFrontEmpty = Utils.findRequiredViewAsType(source, R.id.iv_front_empty, "field 'mIvFrontEmpty'", ImageView.class);
    target.mIvFrontCamera = Utils.findRequiredViewAsType(source, R.id.iv_front_camera, "field 'mIvFrontCamera'", ImageView.class);
    target.mLayFrontCamera = Utils.findRequiredViewAsType(source, R.id.lay_front_camera, "field 'mLayFrontCamera'", FrameLayout.class);
    target.mIbScanFront = Utils.findRequiredViewAsType(source, R.id.ib_scan_front, "field 'mIbScanFront'", ImageButton.class);
    target.mIvBackEmpty = Utils.findRequiredViewAsType(source, R.id.iv_back_empty, "field 'mIvBackEmpty'", ImageView.class);
    target.mIvBackCamera = Utils.findRequiredViewAsType(source, R.id.iv_back_camera, "field 'mIvBackCamera'", ImageView.class);
    target.mLayBackCamera = Utils.findRequiredViewAsType(source, R.id.lay_back_camera, "field 'mLayBackCamera'", FrameLayout.class);
    target.mIbScanBack = Utils.findRequiredViewAsType(source, R.id.ib_scan_back, "field 'mIbScanBack'", ImageButton.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.mTvNoIdCard = Utils.findRequiredViewAsType(source, R.id.tv_no_idcard, "field 'mTvNoIdCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragOcrBase target = this.target;
    // A second unbind call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the fragment first, so any later unbind call sees the cleared state.
    this.target = null;

    // Nulling each field drops the fragment's references to its old view tree.
    target.mIvFrontEmpty = null;
    target.mIvFrontCamera = null;
    target.mLayFrontCamera = null;
    target.mIbScanFront = null;
    target.mIvBackEmpty = null;
    target.mIvBackCamera = null;
    target.mLayBackCamera = null;
    target.mIbScanBack = null;
    target.mTvSubmit = null;
    target.mTvNoIdCard = null;
  }
}

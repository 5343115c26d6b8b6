/*
 * Binds the setup screen's views to the fields of a FragSetup instance, and clears those fields
 * again on unbind. The constructor looks up each view by id under the given root view and casts it
 * to the field's type. unbind() detaches the target and then nulls the same fields.
 */
package com.evlavo.piggy.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;

public class FragSetup_ViewBinding implements Unbinder {
  private FragSetup target;

  /**
   * Each lookup fails with an exception that carries the quoted field description if the id is
   * absent under source or the view has the wrong type, so a layout missing any of these ids
   * cannot be bound.
   */
  public FragSetup_ViewBinding(FragSetup target, View source) {
    this.target = target;

    target.mLayAppIntro = Utils.findRequiredViewAsType(source, R.id.lay_acct_app_intro, "field 'mLayAppIntro'", LinearLayout.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_update_version, "field 'mTvVersion'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.list, "field 'listview'", ListView.class);
      target.mTvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'mTvCurrentVersion'", TextView.class);
    target.mIv_update_left = Utils.findRequiredViewAsType(source, R.id.iv_update_left, "field 'mIv_update_left'", ImageView.class);
    target.mLay_contact_us = Utils.findRequiredViewAsType(source, R.id.lay_contact_us, "field 'mLay_contact_us'", RelativeLayout.class);
    // The type is not checked here, so this field receives a plain View.
    target.mDiver_contact_us = Utils.findRequiredView(source, R.id.diver_contact_us, "field 'mDiver_contact_us'");
    target.testBugly = Utils.findRequiredViewAsType(source, R.id.test_bugly, "field 'testBugly'", TextView.class);
      target.testSo = Utils.findRequiredViewAsType(source, R.id.test_so, "field 'testSo'", TextView.class);
      target.testCert = Utils.findRequiredViewAsType(source, R.id.test_cert, "field 'testCert'", TextView.class);
      target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_push, "field 'mSwitch'", SwitchCompat.class);
      target.mSwitchRecommend = Utils.findRequiredViewAsType(source, R.id.switch_recommend, "field 'mSwitchRecommend'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    FragSetup target = this.target;
    // A second unbind() finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // fragment whatever happens below.
    this.target = null;

    // Nulling each field releases the fragment's references to the views of the old layout.
    target.mLayAppIntro = null;
    target.mTvVersion = null;
    target.listview = null;
      target.mTvCurrentVersion = null;
    target.mIv_update_left = null;
    target.mLay_contact_us = null;
    target.mDiver_contact_us = null;
      target.testBugly = null;
      target.testSo = null;
      target.testCert = null;
      target.mSwitch = null;
      target.mSwitchRecommend = null;
  }
}

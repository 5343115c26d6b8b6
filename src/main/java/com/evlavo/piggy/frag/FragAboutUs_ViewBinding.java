/*
 * Binds FragAboutUs's view fields from an inflated layout and clears them again on unbind. The
 * constructor looks up each id in the source view and assigns it straight into the fragment's
 * package-visible fields. unbind nulls every bound field once, so the fragment no longer holds
 * those views.
 */
package com.evlavo.piggy.frag;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;

public class FragAboutUs_ViewBinding implements Unbinder {
  private FragAboutUs target;

  @UiThread
  public FragAboutUs_ViewBinding(FragAboutUs target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type, so the layout must contain all nine ids.
    target.mLayAppIntro = Utils.findRequiredViewAsType(source, R.id.lay_acct_app_intro, "field 'mLayAppIntro'", LinearLayout.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_update_version, "field 'mTvVersion'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.list, "field 'listview'", ListView.class);
    target.mTvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'mTvCurrentVersion'", TextView.class);
    target.mIv_update_left = Utils.findRequiredViewAsType(source, R.id.iv_update_left, "field 'mIv_update_left'", ImageView.class);
    target.mLay_contact_us = Utils.findRequiredViewAsType(source, R.id.lay_contact_us, "field 'mLay_contact_us'", RelativeLayout.class);
    target.mDiver_contact_us = Utils.findRequiredView(source, R.id.diver_contact_us, "field 'mDiver_contact_us'");
    target.testBugly = Utils.findRequiredViewAsType(source, R.id.test_bugly, "field 'testBugly'", TextView.class);
    target.testSo = Utils.findRequiredViewAsType(source, R.id.test_so, "field 'testSo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragAboutUs target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayAppIntro = null;
    target.mTvVersion = null;
    target.listview = null;
    target.mTvCurrentVersion = null;
    target.mIv_update_left = null;
    target.mLay_contact_us = null;
    target.mDiver_contact_us = null;
    target.testBugly = null;
    target.testSo = null;
  }
}

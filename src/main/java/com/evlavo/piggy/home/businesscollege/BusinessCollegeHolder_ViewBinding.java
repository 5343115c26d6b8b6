package com.evlavo.piggy.home.businesscollege;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.HomeBannerView;

public class BusinessCollegeHolder_ViewBinding implements Unbinder {

  private BusinessCollegeHolder target;

  /**
   * The banner view is required; a layout without banner_college fails at bind time.
   */
  public BusinessCollegeHolder_ViewBinding(BusinessCollegeHolder target, View source) {
    this.target = target;

    target.bannerCollege = Utils
        .findRequiredViewAsType(source, R.id.banner_college, "field 'bannerCollege'",
            HomeBannerView.class);
  }

  @Override
  public void unbind() {
    BusinessCollegeHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.bannerCollege = null;
  }
}

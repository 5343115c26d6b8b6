/*
 * Binds FragAccountSectTab's mTabLayout and mViewpager to R.id.tab_select and R.id.vp_select_city
 * in the given root, failing if either view is missing or of another type, and nulls both fields
 * on unbind.
 */
package com.evlavo.piggy.frag.acctnew.tax;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import evlavo.android.piggy.R;

public class FragAccountSectTab_ViewBinding implements Unbinder {
  private FragAccountSectTab mTarget;

  public FragAccountSectTab_ViewBinding(FragAccountSectTab target, View source) {
    this.mTarget = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_select, "field 'mTabLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vp_select_city, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FragAccountSectTab target = mTarget;
    // A repeat unbind throws, because mTarget is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mTabLayout = null;
    target.mViewpager = null;
  }
}

/*
 * Binds four views from the source layout into FragHome's fields, and unbind clears them again.
 */
package com.evlavo.piggy.frag;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;

public class FragHome_ViewBinding implements Unbinder {
  private FragHome target;

  public FragHome_ViewBinding(FragHome target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has the wrong type.
    target.fl_home = Utils.findRequiredViewAsType(source, R.id.fl_home, "field 'fl_home'", FrameLayout.class);
    target.ll_home_place = Utils.findRequiredViewAsType(source, R.id.ll_home_place, "field 'll_home_place'", LinearLayout.class);
    target.layError = Utils.findRequiredViewAsType(source, R.id.layError, "field 'layError'", LinearLayout.class);
    target.layProgress = Utils.findRequiredViewAsType(source, R.id.lay_progress, "field 'layProgress'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FragHome target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_home = null;
    target.ll_home_place = null;
    target.layError = null;
    target.layProgress = null;
  }
}

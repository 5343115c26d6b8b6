/*
 * Binds FragAccountSectCity's mIndexableLayout to the R.id.il_index view in the given root,
 * failing if that view is missing or of another type, and clears the field on unbind.
 */
package com.evlavo.piggy.frag.acctnew.tax;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlavo.libindexbar.IndexableLayout;

import evlavo.android.piggy.R;

public class FragAccountSectCity_ViewBinding implements Unbinder {
  private FragAccountSectCity mTarget;

  public FragAccountSectCity_ViewBinding(FragAccountSectCity target, View source) {
    this.mTarget = target;

    target.mIndexableLayout = Utils.findRequiredViewAsType(source, R.id.il_index, "field 'mIndexableLayout'", IndexableLayout.class);
  }

  @Override
  public void unbind() {
    FragAccountSectCity target = mTarget;
    // A second unbind throws because mTarget is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mIndexableLayout = null;
  }
}

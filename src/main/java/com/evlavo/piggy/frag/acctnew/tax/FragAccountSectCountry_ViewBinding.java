/*
 * Binds FragAccountSectCountry's mIndexableLayout to the R.id.il_index view in the given root,
 * failing if it is missing or of another type, and clears it on unbind.
 */
package com.evlavo.piggy.frag.acctnew.tax;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlavo.libindexbar.IndexableLayout;

import evlavo.android.piggy.R;

public class FragAccountSectCountry_ViewBinding implements Unbinder {
  private FragAccountSectCountry mTarget;

  public FragAccountSectCountry_ViewBinding(FragAccountSectCountry target, View source) {
    this.mTarget = target;

    target.mIndexableLayout = Utils.findRequiredViewAsType(source, R.id.il_index, "field 'mIndexableLayout'", IndexableLayout.class);
  }

  @Override
  public void unbind() {
    FragAccountSectCountry target = mTarget;
    // Calling unbind twice throws, since the first call nulls mTarget.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mIndexableLayout = null;
  }
}

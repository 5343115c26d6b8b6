/*
 * Binds FragCashDivModeSelect's two selection marks and its agreement text view to the layout by
 * id, requiring each one to exist with the right type. Unbind nulls them.
 */
package com.evlavo.piggy.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;

public class FragCashDivModeSelect_ViewBinding implements Unbinder {
  private FragCashDivModeSelect target;

  public FragCashDivModeSelect_ViewBinding(FragCashDivModeSelect target, View source) {
    this.target = target;

    target.mIvSltPiggy = Utils.findRequiredViewAsType(source, R.id.iv_slt_piggy, "field 'mIvSltPiggy'", ImageView.class);
    target.mIvSltBank = Utils.findRequiredViewAsType(source, R.id.iv_slt_bank, "field 'mIvSltBank'", ImageView.class);
    target.mTvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'mTvXieyi'", TextView.class);
  }

  @Override
  public void unbind() {
    FragCashDivModeSelect target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSltPiggy = null;
    target.mIvSltBank = null;
    target.mTvXieyi = null;
  }
}

/*
 * Fills HolderCurrentDeposit's five TextView fields from a source view by id and type, and nulls
 * them again on unbind. Each lookup throws with the field name when an id is absent or its view is
 * not a TextView, so the layout must contain all five.
 */
package com.evlavo.piggy.home.current;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;

public class HolderCurrentDeposit_ViewBinding implements Unbinder {

  private HolderCurrentDeposit target;

  public HolderCurrentDeposit_ViewBinding(HolderCurrentDeposit target, View source) {
    this.target = target;

    target.tvSave = Utils
        .findRequiredViewAsType(source, R.id.tv_save_current, "field 'tvSave'", TextView.class);
    target.tvRateOfReturn = Utils
        .findRequiredViewAsType(source, R.id.tv_rate_of_return, "field 'tvRateOfReturn'",
            TextView.class);
    target.tvDateReturn = Utils
        .findRequiredViewAsType(source, R.id.tv_return_date, "field 'tvDateReturn'",
            TextView.class);
    target.tvNameProduct = Utils
        .findRequiredViewAsType(source, R.id.tv_name_product, "field 'tvNameProduct'",
            TextView.class);
    target.tvProductDesc = Utils
        .findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tvProductDesc'",
            TextView.class);
  }

  @Override
  public void unbind() {
    HolderCurrentDeposit target = this.target;
    // The first unbind clears target, so any further call throws instead of clearing the fields
    // twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After unbind the holder's view fields are null, so a later bindData on the same holder fails
    // on its first setText.
    target.tvSave = null;
    target.tvRateOfReturn = null;
    target.tvDateReturn = null;
    target.tvNameProduct = null;
    target.tvProductDesc = null;
  }
}

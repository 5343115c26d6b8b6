/*
 * The Butter Knife binding for AssetHolder finds each bound view id in the inflated item view,
 * checks its type and assigns it to the holder's public field. unbind() clears all of those fields
 * and the reference to the holder. Each binding can be unbound only once.
 */
package com.evlavo.piggy.home.assets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;

public class AssetHolder_ViewBinding implements Unbinder {
  /**
   * The target is set to null by unbind(), and the null marks the binding as already released.
   */
  private AssetHolder target;

  @UiThread
  public AssetHolder_ViewBinding(AssetHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // the quoted field name appears in the error message.
    target.iv_unread_msg = Utils.findRequiredViewAsType(source, R.id.iv_unread_msg, "field 'iv_unread_msg'", ImageView.class);
    target.cl_login = Utils.findRequiredViewAsType(source, R.id.cl_login, "field 'cl_login'", ConstraintLayout.class);
    target.ll_pro_unlogin = Utils.findRequiredViewAsType(source, R.id.ll_pro_unlogin, "field 'll_pro_unlogin'", LinearLayout.class);
    target.tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'tv_totalAmt'", TextView.class);
    target.iv_totalAmt_eye = Utils.findRequiredViewAsType(source, R.id.iv_totalAmt_eye, "field 'iv_totalAmt_eye'", ImageView.class);
    target.tv_login_register = Utils.findRequiredViewAsType(source, R.id.tv_login_register, "field 'tv_login_register'", TextView.class);
    target.tv_dayTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_dayTotalIncome, "field 'tv_dayTotalIncome'", TextView.class);
    target.tv_incomeDate = Utils.findRequiredViewAsType(source, R.id.tv_incomeDate, "field 'tv_incomeDate'", TextView.class);
    target.ctvLabelAssets = Utils.findRequiredViewAsType(source, R.id.label_assets, "field 'ctvLabelAssets'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetHolder target = this.target;
    // A second call finds target null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_unread_msg = null;
    target.cl_login = null;
    target.ll_pro_unlogin = null;
    target.tv_totalAmt = null;
    target.iv_totalAmt_eye = null;
    target.tv_login_register = null;
    target.tv_dayTotalIncome = null;
    target.tv_incomeDate = null;
    target.ctvLabelAssets = null;
  }
}

/*
 * Binds the dialog's left button, title and card list from a root view into its fields, and clears
 * them in unbind, which throws if called twice.
 */
package com.evlavo.piggy.account.idcardscan;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;

public class WeBankBankSelectDialog_ViewBinding implements Unbinder {
  private WeBankBankSelectDialog target;

  @UiThread
  public WeBankBankSelectDialog_ViewBinding(WeBankBankSelectDialog target) {
    // With no root view given, the search runs over the dialog window's decor view, so the
    // dialog's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeBankBankSelectDialog_ViewBinding(WeBankBankSelectDialog target, View source) {
    this.target = target;

    target.mTvleftBtn = Utils.findRequiredViewAsType(source, R.id.tv_left_btn, "field 'mTvleftBtn'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.re_dialog, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeBankBankSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvleftBtn = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
  }
}

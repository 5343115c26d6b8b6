/*
 * Fills TradeRecordsHolder's container and marquee fields from a source view and sets both back to
 * null on unbind. A missing id or a view of the wrong type throws an exception naming the field.
 */
package com.evlavo.piggy.home.biz;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlavo.piggy.widget.VerticalMarqueeView;

import evlavo.android.piggy.R;

public class TradeRecordsHolder_ViewBinding implements Unbinder {

  private TradeRecordsHolder target;

  public TradeRecordsHolder_ViewBinding(TradeRecordsHolder target, View source) {
    this.target = target;

    target.ll_tradeRecords = Utils
        .findRequiredViewAsType(source, R.id.ll_tradeRecords, "field 'll_tradeRecords'",
            LinearLayout.class);
    target.tradeRecords = Utils
        .findRequiredViewAsType(source, R.id.tv_tradeRecords, "field 'tradeRecords'",
            VerticalMarqueeView.class);
  }

  @Override
  public void unbind() {
    TradeRecordsHolder target = this.target;
    // unbind runs once only; a second call finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ll_tradeRecords = null;
    target.tradeRecords = null;
  }
}

/*
 * Fills NoticeHolder's three view fields from a source view and clears them again on unbind,
 * keeping the holder in target between the two calls.
 */
package com.evlavo.piggy.home.biz;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;

public class NoticeHolder_ViewBinding implements Unbinder {

  private NoticeHolder target;

  public NoticeHolder_ViewBinding(NoticeHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when its id is absent from the source or
    // its view has another type.
    target.tvMsg = Utils
        .findRequiredViewAsType(source, R.id.msg, "field 'tvMsg'", TextView.class);
    target.ibClose = Utils
        .findRequiredViewAsType(source, R.id.cancle_btn, "field 'ibClose'", ImageView.class);
    target.nofiy_lay = Utils
        .findRequiredViewAsType(source, R.id.nofiy_lay, "field 'nofiy_lay'",
            RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NoticeHolder target = this.target;
    // unbind works once; the first call sets target to null, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvMsg = null;
    target.ibClose = null;
    target.nofiy_lay = null;
  }
}

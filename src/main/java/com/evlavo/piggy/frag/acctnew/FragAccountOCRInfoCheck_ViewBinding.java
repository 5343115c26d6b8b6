/*
 * Binds the seven FragAccountOCRInfoCheck view fields to their layout IDs and clears them again.
 * The constructor looks up each ID in the source view with findRequiredViewAsType, which throws if
 * the view is missing or has another type. unbind nulls every field and can run only once.
 */
package com.evlavo.piggy.frag.acctnew;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;

public class FragAccountOCRInfoCheck_ViewBinding implements Unbinder {
  private FragAccountOCRInfoCheck target;

  public FragAccountOCRInfoCheck_ViewBinding(FragAccountOCRInfoCheck target, View source) {
    this.target = target;

    target.mIvOcrName = Utils.findRequiredViewAsType(source, R.id.iv_ocr_name, "field 'mIvOcrName'", ImageView.class);
    target.mEtOcrName = Utils.findRequiredViewAsType(source, R.id.et_ocr_name, "field 'mEtOcrName'", EditText.class);
    // Bound as TextView, so any TextView subclass at et_ocr_address passes the type check.
    target.mTvOcrAddress = Utils.findRequiredViewAsType(source, R.id.et_ocr_address, "field 'mTvOcrAddress'", TextView.class);
    target.mIvOcrIdNo = Utils.findRequiredViewAsType(source, R.id.iv_ocr_idno, "field 'mIvOcrIdNo'", ImageView.class);
    target.mTvOcrIdNo = Utils.findRequiredViewAsType(source, R.id.tv_ocr_idno, "field 'mTvOcrIdNo'", TextView.class);
    target.mTvOcrTax = Utils.findRequiredViewAsType(source, R.id.tv_ocr_tax, "field 'mTvOcrTax'", TextView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    FragAccountOCRInfoCheck target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvOcrName = null;
    target.mEtOcrName = null;
    target.mTvOcrAddress = null;
    target.mIvOcrIdNo = null;
    target.mTvOcrIdNo = null;
    target.mTvOcrTax = null;
    target.mTvSubmit = null;
  }
}

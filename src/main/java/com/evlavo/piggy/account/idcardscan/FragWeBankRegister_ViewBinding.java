/*
 * Fills ten view fields of the bank-registration fragment from one root view and clears them all
 * in unbind. Every lookup goes through Utils.findRequiredViewAsType, which throws and names the
 * quoted field if the id is missing or the view has another type. The layout must therefore hold
 * all ten ids with matching widget types. The target reference is kept only until unbind.
 */
package com.evlavo.piggy.account.idcardscan;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.ImageTextBtn;

public class FragWeBankRegister_ViewBinding implements Unbinder {
  private FragWeBankRegister target;

  @UiThread
  public FragWeBankRegister_ViewBinding(FragWeBankRegister target, View source) {
    this.target = target;

    target.mLayUploadComplete = Utils.findRequiredViewAsType(source, R.id.lay_idcard_upload_complete, "field 'mLayUploadComplete'", ViewGroup.class);
    target.mLayUploadNotDo = Utils.findRequiredViewAsType(source, R.id.lay_idcard_upload_not_do, "field 'mLayUploadNotDo'", ViewGroup.class);
    target.mIvBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'mIvBankIcon'", ImageView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankNoEnd = Utils.findRequiredViewAsType(source, R.id.tv_bank_no_end, "field 'mTvBankNoEnd'", TextView.class);
    target.mTvExpand = Utils.findRequiredViewAsType(source, R.id.tv_bank_expand, "field 'mTvExpand'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    // The id here is tv_bank_phone, but the field is an editable ClearableEdittext, so the layout
    // view behind that id must be of that widget type.
    target.mEtBankPhone = Utils.findRequiredViewAsType(source, R.id.tv_bank_phone, "field 'mEtBankPhone'", ClearableEdittext.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'mTvSubmit'", ImageTextBtn.class);
    target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mCbProtocol'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragWeBankRegister target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a repeated call hit the check above and
    // throw, rather than run again.
    this.target = null;

    target.mLayUploadComplete = null;
    target.mLayUploadNotDo = null;
    target.mIvBankIcon = null;
    target.mTvBankName = null;
    target.mTvBankNoEnd = null;
    target.mTvExpand = null;
    target.mTvUserName = null;
    target.mEtBankPhone = null;
    target.mTvSubmit = null;
    target.mCbProtocol = null;
  }
}

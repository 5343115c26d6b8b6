/*
 * Copies the form's views into FragAccountTaxStep1's fields by id when constructed from the root
 * view, and sets them back to null in unbind. findRequiredViewAsType throws if an id is missing or
 * the view has a different type, and the message names the field. Each instance binds once and
 * unbinds once.
 */
package com.evlavo.piggy.frag.acctnew.tax;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

/**
 * Binds the tax residence form's fields (its @BindView fields); each view must exist in the layout.
 */
public class FragAccountTaxStep1_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private FragAccountTaxStep1 mTarget;

  public FragAccountTaxStep1_ViewBinding(FragAccountTaxStep1 target, View source) {
    this.mTarget = target;

    target.mTvsubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvsubmit'", TextView.class);
    target.mEtFirstName = Utils.findRequiredViewAsType(source, R.id.et_tax_firstname, "field 'mEtFirstName'", EditText.class);
    target.mEtSecName = Utils.findRequiredViewAsType(source, R.id.et_tax_secname, "field 'mEtSecName'", EditText.class);
    target.mTvDetailsLiveProvince = Utils.findRequiredViewAsType(source, R.id.tv_live_adress_province, "field 'mTvDetailsLiveProvince'", TextView.class);
    // The three detailed-address fields are looked up as ClearableEdittext, so the layout must use
    // that widget for these ids.
    target.mEtDetailsAddZH = Utils.findRequiredViewAsType(source, R.id.et_detail_adress_zh, "field 'mEtDetailsAddZH'", ClearableEdittext.class);
    target.mEtDetailsAddEN = Utils.findRequiredViewAsType(source, R.id.et_detail_adress_en, "field 'mEtDetailsAddEN'", ClearableEdittext.class);
    target.mEtDetailsLiveForeigncity = Utils.findRequiredViewAsType(source, R.id.et_live_adress_foreigncity, "field 'mEtDetailsLiveForeigncity'", ClearableEdittext.class);
    target.mTvBirthdayAdd = Utils.findRequiredViewAsType(source, R.id.tv_birthday_address, "field 'mTvBirthdayAdd'", TextView.class);
    target.mTvTaxCountry = Utils.findRequiredViewAsType(source, R.id.tv_tax_country, "field 'mTvTaxCountry'", TextView.class);
  }

  @Override
  public void unbind() {
    FragAccountTaxStep1 target = mTarget;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the fragment.
    mTarget = null;

    // Clearing every field lets the views be freed while the fragment itself lives on.
    target.mTvsubmit = null;
    target.mEtFirstName = null;
    target.mEtSecName = null;
    target.mTvDetailsLiveProvince = null;
    target.mEtDetailsAddZH = null;
    target.mEtDetailsAddEN = null;
    target.mEtDetailsLiveForeigncity = null;
    target.mTvBirthdayAdd = null;
    target.mTvTaxCountry = null;
  }
}

/*
 * Binds FragNameAuth's annotated view fields to views in the given root and clears them again on
 * unbind. The constructor assigns each field through ButterKnife's required-view lookups, which
 * throw when an id is missing or has the wrong type. unbind drops the target reference first, then
 * nulls every field it assigned, so a second call throws. The annual-earnings views are not
 * handled here because the fragment looks them up itself.
 */
package com.evlavo.piggy.frag.authinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;

public class FragNameAuth_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; the null check in unbind uses it to
     * detect a repeated call.
     */
    private FragNameAuth target;

    public FragNameAuth_ViewBinding(FragNameAuth target, View source) {
        this.target = target;
        // Each lookup names the field in its error text, so a missing or wrongly typed view fails
        // at bind time and names the field.
        target.mIvRealNameStatus = Utils.findRequiredViewAsType(source, R.id.iv_real_name_status, "field 'mIvRealNameStatus'", ImageView.class);
        target.mTvRealNameStatus = Utils.findRequiredViewAsType(source, R.id.tv_real_name_status, "field 'mTvRealNameStatus'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvID = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvID'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvNationality = Utils.findRequiredViewAsType(source, R.id.tv_nationality, "field 'mTvNationality'", TextView.class);
        target.mTvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'mTvOccupation'", TextView.class);
        // rlIdCard is typed as a plain View, so it uses the lookup without a type cast.
        target.rlIdCard = Utils.findRequiredView(source, R.id.rl_id_card, "field 'rlIdCard'");
        target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
        target.tvLabelName = Utils.findRequiredViewAsType(source, R.id.tv_label_name, "field 'tvLabelName'", TextView.class);
        target.tvLabelIdNo = Utils.findRequiredViewAsType(source, R.id.tv_label_id_no, "field 'tvLabelIdNo'", TextView.class);
        target.tvLabelIdCard = Utils.findRequiredViewAsType(source, R.id.tv_label_id_card, "field 'tvLabelIdCard'", TextView.class);
        target.tvLabelIdCardDate = Utils.findRequiredViewAsType(source, R.id.tv_label_id_card_date, "field 'tvLabelIdCardDate'", TextView.class);
        target.tvLabelBirthday = Utils.findRequiredViewAsType(source, R.id.tv_label_birthday, "field 'tvLabelBirthday'", TextView.class);
        target.tvLabelGender = Utils.findRequiredViewAsType(source, R.id.tv_label_gender, "field 'tvLabelGender'", TextView.class);
        target.tvLabelAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_label, "field 'tvLabelAddress'", TextView.class);
        target.tvLabelNationality = Utils.findRequiredViewAsType(source, R.id.tv_nationality_label, "field 'tvLabelNationality'", TextView.class);
        target.tvLabelOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation_label, "field 'tvLabelOccupation'", TextView.class);
        target.tvWarningTips = Utils.findRequiredViewAsType(source, R.id.tv_warn_tips, "field 'tvWarningTips'", TextView.class);
        target.tvIdCardDate = Utils.findRequiredViewAsType(source, R.id.tv_id_card_date, "field 'tvIdCardDate'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Copied to a local so the instance reference can be cleared before the fields are nulled.
        FragNameAuth target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the fields lets the fragment drop its views; any later use of them in the
        // fragment would hit null.
        target.mIvRealNameStatus = null;
        target.mTvRealNameStatus = null;
        target.mTvName = null;
        target.mTvID = null;
        target.mTvAddress = null;
        target.mTvNationality = null;
        target.mTvOccupation = null;
        target.rlIdCard = null;
        target.tvIdCard = null;
        target.tvLabelName = null;
        target.tvLabelIdNo = null;
        target.tvLabelIdCard = null;
        target.tvLabelIdCardDate = null;
        target.tvLabelBirthday = null;
        target.tvLabelGender = null;
        target.tvLabelAddress = null;
        target.tvLabelNationality = null;
        target.tvLabelOccupation = null;
        target.tvWarningTips = null;
        target.tvIdCardDate = null;
        target.tvBirthday = null;
        target.tvGender = null;
    }
}

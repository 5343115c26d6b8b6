/*
 * Binds views from the account-opening step-three layout into fields of FragAccountOpenStep3 and
 * later clears them. The constructor looks up each required view by id and casts it to the field's
 * type. unbind releases the fragment and nulls every field it set, and it may run only once per
 * binding.
 */
package com.evlavo.piggy.frag.acctnew;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public class FragAccountOpenStep3_ViewBinding implements Unbinder {

    private FragAccountOpenStep3 target;

    /**
     * A missing view or a wrong type makes the lookup throw, naming the field in the message.
     * mLaySelectCity is looked up as a plain View, so it has no cast.
     */
    public FragAccountOpenStep3_ViewBinding(FragAccountOpenStep3 target, View source) {
        this.target = target;

        target.mCetCardId = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'mCetCardId'", ClearableEdittext.class);
        target.mIvBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'mIvBankIcon'", ImageView.class);
        target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.select_bank_type, "field 'mTvBankName'", TextView.class);
        target.mTvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'mTvCityName'", TextView.class);
        target.mCbAgreeAuth = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgreeAuth'", CheckBox.class);
        target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
        target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        target.mTvUnsupportSign = Utils.findRequiredViewAsType(source, R.id.tv_unsupport_sign, "field 'mTvUnsupportSign'", TextView.class);
        target.mLaySelectCity = Utils.findRequiredView(source, R.id.lay_city_select, "field 'mLaySelectCity'");
    }

    @Override
    public void unbind() {
        FragAccountOpenStep3 target = this.target;
        // A second call throws, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binding no longer holds the fragment
        // even if a later step fails.
        this.target = null;

        target.mCetCardId = null;
        target.mIvBankIcon = null;
        target.mTvBankName = null;
        target.mTvCityName = null;
        target.mCbAgreeAuth = null;
        target.mTvProtocol = null;
        target.mTvSubmit = null;
        target.mTvUnsupportSign = null;
        target.mLaySelectCity = null;
    }
}

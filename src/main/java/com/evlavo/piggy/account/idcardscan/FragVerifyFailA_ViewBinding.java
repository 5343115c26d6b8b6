/*
 * Connects FragVerifyFailA's two text views to views in a given layout and later releases them.
 * The constructor looks up both ids in source as TextViews, and unbind sets the fields back to
 * null.
 */
package com.evlavo.piggy.account.idcardscan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;

public class FragVerifyFailA_ViewBinding implements Unbinder {
    private FragVerifyFailA target;

    public FragVerifyFailA_ViewBinding(FragVerifyFailA target, View source) {
        this.target = target;
        target.mTvIdCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_idcard_info, "field 'mTvIdCardInfo'", TextView.class);
        target.mTvIdUploadInfo = Utils.findRequiredViewAsType(source, R.id.tv_upload_info, "field 'mTvIdUploadInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        FragVerifyFailA target = this.target;
        // A second unbind call throws instead of clearing again, because the first call already
        // set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvIdCardInfo = null;
        target.mTvIdUploadInfo = null;
    }
}

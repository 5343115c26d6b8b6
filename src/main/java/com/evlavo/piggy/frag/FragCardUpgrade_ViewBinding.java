/*
 * Wires FragCardUpgrade's five annotated view fields to views in the inflated layout by id,
 * failing at once if a required view is missing or has the wrong type. Unbind clears the fields
 * again.
 */
package com.evlavo.piggy.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;

public class FragCardUpgrade_ViewBinding implements Unbinder {
    private FragCardUpgrade target;

    public FragCardUpgrade_ViewBinding(FragCardUpgrade target, View source) {
        this.target = target;

        target.mIvCardLogo = Utils.findRequiredViewAsType(source, R.id.iv_bankcard_icon, "field 'mIvCardLogo'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_name, "field 'mTvName'", TextView.class);
        target.mTvAcctSuffix = Utils.findRequiredViewAsType(source, R.id.iv_bankcard_acct, "field 'mTvAcctSuffix'", TextView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_tip, "field 'mTvTip'", TextView.class);
        target.mItemContain = Utils.findRequiredViewAsType(source, R.id.lay_item_contain, "field 'mItemContain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FragCardUpgrade target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the layout's views.
        target.mIvCardLogo = null;
        target.mTvName = null;
        target.mTvAcctSuffix = null;
        target.mTvTip = null;
        target.mItemContain = null;
    }
}

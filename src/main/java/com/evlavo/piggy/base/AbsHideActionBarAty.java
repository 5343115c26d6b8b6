/*
 * An activity base whose only change is returning the base_layout_hide_actionbar layout id.
 */
package com.evlavo.piggy.base;

import evlavo.android.piggy.R;

public class AbsHideActionBarAty extends AbsPiggyAty {
    @Override
    protected int getLayoutId() {
        return R.layout.base_layout_hide_actionbar;
    }
}

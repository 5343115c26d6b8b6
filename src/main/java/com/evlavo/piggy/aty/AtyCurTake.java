/*
 * Hosts the FragCurTake screen: on a fresh launch it starts that fragment with the launching
 * intent's extras, and it turns swipe-back off.
 */
package com.evlavo.piggy.aty;

import android.os.Bundle;

import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.frag.FragCurTake;

/**
 * 宝多取现
 */

public class AtyCurTake extends AbsPiggyAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when restoring from saved state.
        if (savedInstanceState == null) {
            startFragment(FragCurTake.class.getName(), getIntent().getExtras());
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }
}

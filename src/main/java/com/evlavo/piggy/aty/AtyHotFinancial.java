/*
 * Shows FragDiscover as its only page, pushed with the intent extras on a fresh launch. The guard
 * check, result dispatch and destroy cleanup follow the same steps as the other hosts in this
 * package.
 */
package com.evlavo.piggy.aty;

import android.content.Intent;
import android.os.Bundle;

import com.evlavo.activitycache.ActivityGuard;
import com.evlavo.android.result.ResultDispatcher;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.frag.FragDiscover;

/**
 * tab 首页，热门理财
 */
public class AtyHotFinancial extends AbsPiggyAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A true return from the guard skips the fragment push, so only the base onCreate runs.
        if (ActivityGuard.getInstance().onActivityCreated(this, savedInstanceState)) {
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            pushFragment(FragDiscover.class.getName(), getIntent().getExtras());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results the dispatcher consumes never reach the base class.
        if (ResultDispatcher.dispatchResult(this, requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onDestroy() {
        ResultDispatcher.clearListeners(this);
        ActivityGuard.getInstance().onActivityStopped(this);
        super.onDestroy();
    }
}

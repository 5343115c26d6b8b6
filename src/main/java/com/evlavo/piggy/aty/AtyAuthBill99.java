/*
 * Activity whose only page is FragAuthBill991, built from the launch extras. Creation is first
 * offered to ActivityGuard and results first to ResultDispatcher; onDestroy clears this activity's
 * result listeners and reports it to ActivityGuard before the base teardown.
 */
package com.evlavo.piggy.aty;

import android.content.Intent;
import android.os.Bundle;

import com.evlavo.activitycache.ActivityGuard;
import com.evlavo.android.result.ResultDispatcher;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.frag.FragAuthBill991;

public class AtyAuthBill99 extends AbsPiggyAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A true return means ActivityGuard took over this creation, so only super.onCreate runs
        // and no page is pushed.
        if (ActivityGuard.getInstance().onActivityCreated(this, savedInstanceState)) {
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        if (null == savedInstanceState) {
            pushFragment(FragAuthBill991.class.getName(), getIntent().getExtras());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ResultDispatcher.dispatchResult(this, requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        ResultDispatcher.clearListeners(this);
        ActivityGuard.getInstance().onActivityStopped(this);
        super.onDestroy();
    }
}

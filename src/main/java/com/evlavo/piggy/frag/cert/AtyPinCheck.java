/*
 * Host activity for FragPinCheck: on a fresh start it clears the title and pushes that fragment
 * with the launch intent's extras. It registers with ActivityGuard on create, unregisters on
 * destroy, and offers activity results to ResultDispatcher first.
 */
package com.evlavo.piggy.frag.cert;

import android.content.Intent;
import android.os.Bundle;

import com.evlavo.activitycache.ActivityGuard;
import com.evlavo.android.result.ResultDispatcher;
import com.evlavo.piggy.base.AbsPiggyAty;

public class AtyPinCheck extends AbsPiggyAty {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (ActivityGuard.getInstance().onActivityCreated(this, savedInstanceState)) {
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // On recreation savedInstanceState is non-null, so the fragment is not pushed a second
        // time.
        if (savedInstanceState == null) {
            setTitle("");
            pushFragment(FragPinCheck.class.getName(), getIntent().getExtras());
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

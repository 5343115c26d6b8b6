/*
 * Hosts whichever fragment the launching intent names. On a fresh launch, onCreate pushes the
 * class in IT_FRAG_NAME with all intent extras as its arguments. onResume titles the page from
 * IT_NAME unless the top fragment is an AbsPiggyFrag. Creation is gated by ActivityGuard, which
 * onDestroy pairs with onActivityStopped, and results go to ResultDispatcher before the base
 * class.
 */
package com.evlavo.piggy.aty;

import android.content.Intent;
import android.os.Bundle;

import com.evlavo.activitycache.ActivityGuard;
import com.evlavo.android.result.ResultDispatcher;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.base.AbsPiggyFrag;

public class AtyFrag extends AbsPiggyAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When the guard returns true, only the base onCreate runs and no fragment is pushed.
        if(ActivityGuard.getInstance().onActivityCreated(this,savedInstanceState)){
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("IT_FRAG_NAME");
        // Pushed only when there is no saved state, so a recreated activity does not stack a
        // second copy.
        if (savedInstanceState == null) {
            pushFragment(name, getIntent().getExtras());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; an empty or missing IT_NAME leaves the title as it is.
        if (!(findCurrentFragment() instanceof AbsPiggyFrag)) {
            initToolbar();
        }
    }

    @Override
    public boolean isPageVisible() {
        return false;
    }

    private void initToolbar() {
        String name = getIntent().getStringExtra("IT_NAME");
        if (StrUtils.isEmpty(name)) {
            return;
        }
        setTitle2(name);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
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

/*
 * Hosts the in-app browser by pushing FragWebView with the launching intent's extras, and routes
 * activity results through ResultDispatcher before the default handling.
 */
package com.evlavo.piggy.aty;

import android.content.Intent;
import android.os.Bundle;

import com.evlavo.activity.cache.core.ActivityCacheGuard;
import com.evlavo.android.result.ResultDispatcher;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.frag.FragWebView;

/**
 * 系统内部浏览器<br>
 *
 */
public class AtyWebView extends AbsPiggyAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When the cache guard reports true, only the base onCreate runs and no fragment is
        // pushed.
        if (ActivityCacheGuard.getInstance().onActivityCreated(this, savedInstanceState)) {
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so pushing again would stack a duplicate.
        if(savedInstanceState == null){
            setTitle("");
            pushFragment(FragWebView.class.getName(), getIntent().getExtras());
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
        ActivityCacheGuard.getInstance().onActivityStopped(this);
        super.onDestroy();
    }
}

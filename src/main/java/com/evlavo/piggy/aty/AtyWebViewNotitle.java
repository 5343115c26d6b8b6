/*
 * Same in-app browser as AtyWebView, pushing FragWebView with the intent extras, but it also hides
 * the support action bar whenever setup is not skipped by the cache guard.
 */
package com.evlavo.piggy.aty;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.evlavo.activity.cache.core.ActivityCacheGuard;
import com.evlavo.android.result.ResultDispatcher;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.frag.FragWebView;

/**
 * 系统内部浏览器<br>
 * 无 标题栏
 *
 */
public class AtyWebViewNotitle extends AbsPiggyAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (ActivityCacheGuard.getInstance().onActivityCreated(this, savedInstanceState)) {
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        if(savedInstanceState == null){
            setTitle("");
            pushFragment(FragWebView.class.getName(), getIntent().getExtras());
        }
        // Runs outside the savedInstanceState check so the bar is hidden again after a recreation,
        // not just on first launch.
        hideActionBar();
    }

    protected void hideActionBar() {
        // Any exception from fetching or hiding the bar is caught and only its class name logged,
        // so creation continues without the bar change.
        try {
            ActionBar supportActionBar = getSupportActionBar();

            if (supportActionBar != null) {
                supportActionBar.hide();
            }
        } catch (Exception e) {
            LogUtils.d("buildActionBarSimple", e.getClass().getSimpleName());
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
        // Dispatcher listeners registered for this activity are cleared before the base teardown
        // runs.
        ResultDispatcher.clearListeners(this);
        ActivityCacheGuard.getInstance().onActivityStopped(this);
        super.onDestroy();
    }
}

/*
 * Activity without an action bar that shows FragWebView with the launch extras and then tints the
 * page's WebView. Creation is first offered to ActivityGuard and results first to
 * ResultDispatcher; onDestroy removes this activity from both before the base teardown.
 */
package com.evlavo.piggy.aty;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.evlavo.activitycache.ActivityGuard;
import com.evlavo.android.result.ResultDispatcher;
import com.evlavo.lib.aty.AbsFrag;
import com.evlavo.piggy.base.AbsHideActionBarAty;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.frag.FragWebView;

public class AtyAlertWebView extends AbsHideActionBarAty {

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
            setTitle("");
            pushFragment(FragWebView.class.getName(), getIntent().getExtras());
            // Posted rather than called directly, so initToolbar runs after onCreate returns, once
            // pushFragment has had a chance to add the fragment.
            AppPiggy.getApp().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    initToolbar();
                }
            });
        }
    }

	private void initToolbar() {
		// Does nothing when the current fragment is not a FragWebView or its WebView is still
		// null.
		AbsFrag frag = getCurrentFragment();
		if (frag != null&&frag instanceof FragWebView) {
			WebView mWebView = ((FragWebView)frag).getWebView();
			// 0x30000000 is an ARGB colour: black at alpha 0x30, which is 48 of 255, about 19
			// percent opaque.
			if(mWebView!=null) mWebView.setBackgroundColor(0x30000000);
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

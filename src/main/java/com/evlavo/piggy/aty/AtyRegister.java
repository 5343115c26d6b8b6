/*
 * Shows the captcha login page FragLoginWithCaptcha, with the intent extras as arguments, on a
 * fresh launch. Unlike the other hosts, onDestroy also hides the input method after the base
 * teardown.
 */
package com.evlavo.piggy.aty;

import android.content.Intent;
import android.os.Bundle;

import com.evlavo.activitycache.ActivityGuard;
import com.evlavo.android.result.ResultDispatcher;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.frag.acctnew.account.FragLoginWithCaptcha;

/**
 * <b>功能：</b>注册界面
 *
 */
public class AtyRegister extends AbsPiggyAty {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If the guard returns true, no fragment is pushed.
        if(ActivityGuard.getInstance().onActivityCreated(this,savedInstanceState)){
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            pushFragment(FragLoginWithCaptcha.class.getName(), getIntent().getExtras());
        }
    }
    @Override protected void onDestroy() {

        ResultDispatcher.clearListeners(this);
        ActivityGuard.getInstance().onActivityStopped(this);
        super.onDestroy();
        // Runs last, after the listeners are cleared and the base class has been destroyed.
        SysUtils.hideIme(this);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results consumed by the dispatcher stop here.
        if (ResultDispatcher.dispatchResult(this, requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

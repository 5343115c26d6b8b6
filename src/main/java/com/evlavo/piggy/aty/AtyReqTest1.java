/*
 * First of three test screens that chain result requests. A button click here starts AtyReqTest2
 * for result code 1, which starts AtyReqTest3 the same way. AtyReqTest3 then returns here with the
 * clear-top flag, and lifecycle calls are logged so the path back can be followed.
 */
package com.evlavo.piggy.aty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evlavo.activitycache.ActivityGuard;
import com.evlavo.android.result.ResultDispatcher;
import com.evlavo.piggy.base.AbsPiggyAty;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.NewWeChatPwdView;

public class AtyReqTest1 extends AbsPiggyAty {

    private NewWeChatPwdView wechatPwdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(ActivityGuard.getInstance().onActivityCreated(this,savedInstanceState)){
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_test1);
        log(TAG, "onCreate--"+getIntent());
        wechatPwdView = (NewWeChatPwdView) findViewById(R.id.testview);
    }

    /**
     * Reached when an intent is delivered to the running instance instead of a new one being
     * created; the log shows which path a relaunch took.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        log(TAG, "onNewIntent");
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ResultDispatcher.dispatchResult(this, requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        log(TAG, "onActivityResult");
    }

    @Override
    public void onXmlBtClick(View v) {
        super.onXmlBtClick(v);
        // Request code 1 is the same code AtyReqTest2 uses for its own child.
        Intent i= new Intent(this,AtyReqTest2.class);
        startActivityForResult(i,1);


    }

    @Override protected void onDestroy() {
        ResultDispatcher.clearListeners(this);
        ActivityGuard.getInstance().onActivityStopped(this);
        super.onDestroy();
    }
}
